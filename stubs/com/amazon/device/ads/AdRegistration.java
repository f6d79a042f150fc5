package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads registration (an ad service, not rebuilt here): keeps the
 * app key and the test and logging flags it is given.
 */
public class AdRegistration {
    static String appKey = null;
    static boolean testing = false;
    static boolean logging = false;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void enableTesting(boolean enabled) {
        testing = enabled;
    }

    public static void enableLogging(boolean enabled) {
        logging = enabled;
    }
}
