/*
 * Chooses a pair of base hosts once, in the static initializer, according to TEST_SERVER.
 */
package com.obmevia.controller.http;

public class HttpApi {
    public static boolean TEST_SERVER = false;
    public static String BASE_INNER_HOST;
    public static String BASE_HOST;

    static {
        // TEST_SERVER is read only when the class initializes, so changing it later does not
        // change either host.
        if (TEST_SERVER) {
            BASE_INNER_HOST = "https://sd-inner-api.service.example";
            BASE_HOST = "https://sd-apis.service.example";
        } else {
            BASE_INNER_HOST = "https://inner-api.service.example";
            BASE_HOST = "https://apis.service.example";
        }
    }
}
