/*
 * Declares an empty class that has no members and no behavior.
 */
package com.obmevia.controller.store.local.sharepre;

public class DevicePreferencesStore {
}
