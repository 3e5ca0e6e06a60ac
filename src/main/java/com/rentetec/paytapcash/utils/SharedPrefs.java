package com.rentetec.paytapcash.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentetec.paytapcash.PayTapCash;

/**
 * Static access to the app's one private preferences file, including the user's points.
 */
public class SharedPrefs {
    private static final String PREFS_NAME = "PayTapCash";
    private static final String KEY_POINTS = "points";

    private SharedPrefs() {
    }

    /**
     * Looked up on each call, so a new Application instance is always the one used.
     */
    public static SharedPreferences getSharedPref() {
        return PayTapCash.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, never null.
        return getSharedPref().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply writes to disk later, but the new value can be read at once.
        getSharedPref().edit().putString(key, value).apply();
    }

    public static int getInteger(String key) {
        // A missing key reads as 0, which looks the same as a stored 0.
        return getSharedPref().getInt(key, 0);
    }

    public static void putInteger(String key, int value) {
        getSharedPref().edit().putInt(key, value).apply();
    }

    public static void removeKey(String key) {
        getSharedPref().edit().remove(key).apply();
    }

    public static int getPoints() {
        return getInteger(KEY_POINTS);
    }

    public static void setPoints(int points) {
        putInteger(KEY_POINTS, points);
    }

    public static void addPoints(int points) {
        // Read then write: call from one thread at a time, or an addition can be lost. A sum past
        // Integer.MAX_VALUE wraps to a negative number.
        setPoints(getPoints() + points);
    }
}
