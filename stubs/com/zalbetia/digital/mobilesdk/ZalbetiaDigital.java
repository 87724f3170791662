// Stand-in for the survey SDK's entry point (vendor SDK, not served by any registry). Nothing is
// sent or shown: it keeps whether it was started, is running and may intercept, and the custom
// parameters.
package com.zalbetia.digital.mobilesdk;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public final class ZalbetiaDigital {
    private static Application application;
    private static boolean running;
    private static boolean interceptEnabled;
    private static final Map<String, Object> customParameters = new HashMap<>();
    private static Runnable formListener;

    private ZalbetiaDigital() {
    }

    public static void init(Application app) {
        application = app;
        running = true;
    }

    public static void stopSDK() {
        running = false;
    }

    public static void resumeSDK() {
        running = application != null;
    }

    public static void enableIntercept(boolean enabled) {
        interceptEnabled = enabled;
    }

    public static void clearAndDisconnect() {
        customParameters.clear();
    }

    public static void setCustomParameter(String key, Object value) {
        customParameters.put(key, value);
    }

    public static void setFormListener(Runnable listener) {
        formListener = listener;
    }
}
