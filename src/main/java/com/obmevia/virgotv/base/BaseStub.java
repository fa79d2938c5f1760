package com.obmevia.virgotv.base;

/**
 * Empty package-private class with no members.
 */
class BaseStub {
}
