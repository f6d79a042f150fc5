/*
 * Keeps one process-wide SharedPreferences handle for the private file
 * "com.dorsanor.bt_explorer_preferences" and exposes typed getters and setters over it. Getters
 * return the caller's default when a key is absent, and each setter opens an editor and commits a
 * single value.
 */
package com.dorsanor.facade;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Convenience class for loading and saving common preferences.
 */
public final class AppPreferences {
    private SharedPreferences prefs = null;
    /**
     * volatile lets the unsynchronized first check see a fully constructed instance, and lock
     * guards the second check so only one instance is ever built.
     */
    private static volatile AppPreferences instance = null;
    private static Object lock = new Object();

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("com.dorsanor.bt_explorer_preferences",
                Context.MODE_PRIVATE);
    }

    /**
     * Only the context from the first call is used; later calls return the existing instance and
     * ignore ctx.
     */
    public static AppPreferences getInstance(Context ctx) {
        if (AppPreferences.instance == null) {
            synchronized (lock) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences(ctx);
                }
            }
        }

        return AppPreferences.instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit() writes synchronously on the calling thread, so the value is on disk before the
        // method returns.
        editor.commit();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void setLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public float getAppVersion() {
        // Returns 0f until saveAppVersion has run once.
        return prefs.getFloat("app_version", 0f);
    }

    public void saveAppVersion() {
        // Stores a fixed 3.2f under "app_version", the same key getAppVersion reads.
        final float BTFTP_VERSION = 3.2f;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("app_version", BTFTP_VERSION);
        editor.commit();
    }
}
