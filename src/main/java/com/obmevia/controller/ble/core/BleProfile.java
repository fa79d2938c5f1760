/*
 * Holds the UUIDs for the two supported device profiles; onServicesDiscovered accepts a service
 * from either set and then the matching write and notify characteristics.
 */
package com.obmevia.controller.ble.core;

import java.util.UUID;

public class BleProfile {

    public static class Characteristic {
        /**
         * These three, like the fff0 service, use 16-bit IDs inside the standard Bluetooth base
         * UUID.
         */
        public final static UUID UUID_MOVEIT_CHARACTERISTIC_WRITE =
                UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
        public final static UUID UUID_MOVEIT_CHARACTERISTIC_NOTIFY =
                UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
        public final static UUID UUID_MOVEIT_CHARACTERISTIC_WRITE_V2 =
                UUID.fromString("49535343-8841-43f4-a8d4-ecbe34729bb3");
        public final static UUID UUID_MOVEIT_CHARACTERISTIC_NOTIFY_V2 =
                UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616");

    }

    public static class Service {
        public final static UUID UUID_MOVEIT_SERVICE =
                UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
        public final static UUID UUID_MOVEIT_SERVICE_V2 =
                UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455");

    }

}
