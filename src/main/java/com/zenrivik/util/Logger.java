package com.zenrivik.util;

import android.util.Log;

/**
 * The capture code's logging: tags made from a class name, messages written to Android's log.
 */
public final class Logger {

    private Logger() {
    }

    public static String makeLogTag(String name) {
        return "zenrivik." + name;
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
