package com.obmevia.virgotv.common.customview;

/**
 * Empty package-private class with no members.
 */
class CustomViewStub {
}
