// Stand-in for the survey SDK's entry point (vendor SDK, not served by any registry): the calls
// ZalbetiaManager makes. Nothing is sent or shown.
package com.zalbetia.digital.mobilesdk;

import android.app.Application;

public final class ZalbetiaDigital {
    private ZalbetiaDigital() {
    }

    public static void init(Application app) {
    }

    public static void stopSDK() {
    }

    public static void resumeSDK() {
    }

    public static void enableIntercept(boolean enabled) {
    }

    public static void clearAndDisconnect() {
    }

    public static void setCustomParameter(String key, Object value) {
    }

    public static void setFormListener(Runnable listener) {
    }
}
