// Stand-in for the cheque-capture SDK's logger (com.zenrivik, a vendor SDK no registry serves):
// the members the SDK files in the tree call, writing to Android's log.
package com.zenrivik.util;

import android.util.Log;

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
