// Stand-in for the survey SDK's entry point (vendor SDK, not served by any registry): the calls
// ZalbetiaManager makes. Nothing is sent or shown: an intercept, while enabled, goes to the app's
// own prompt (its custom intercept listener) with the form aimed at by the "feature" parameter.
package com.zalbetia.digital.mobilesdk;

import android.app.Application;

public final class ZalbetiaDigital {
    /** The app's own prompt for an intercept, given the form's id. */
    public interface CustomInterceptListener {
        void onIntercept(String formId);
    }

    private static boolean interceptEnabled;
    private static Object feature;

    private ZalbetiaDigital() {
    }

    public static void init(Application app) {
    }

    public static void stopSDK() {
    }

    public static void resumeSDK() {
    }

    public static void enableIntercept(boolean enabled) {
        interceptEnabled = enabled;
    }

    public static void clearAndDisconnect() {
        feature = null;
    }

    public static void setCustomParameter(String key, Object value) {
        if ("feature".equals(key)) {
            feature = value;
        }
    }

    public static void setCustomInterceptListener(CustomInterceptListener listener) {
        if (interceptEnabled && feature != null) {
            listener.onIntercept(String.valueOf(feature));
        }
    }

    /** Accepted would show the form, which the stand-in does not. */
    public static void triggerIntercept(String formId, MDInterceptActionType actionType) {
    }

    public static void setFormListener(Runnable listener) {
    }
}
