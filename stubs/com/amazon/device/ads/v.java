package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads registration (an ad service, not rebuilt here): keeps the
 * app key and the test and logging flags it is given.
 */
public class v {
    static String appKey = null;
    static boolean testing = false;
    static boolean logging = false;

    public static void a(String key) {
        appKey = key;
    }

    public static void a(boolean enabled) {
        testing = enabled;
    }

    public static void b(boolean enabled) {
        logging = enabled;
    }
}
