// Stand-in for the Adobe Experience Platform Mobile SDK (ACP 1.x), not served by any registry.
// Nothing is sent anywhere: tracked states and actions go to the log; start calls back at once.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public final class MobileCore {
    private static final String TAG = "MobileCore";

    private MobileCore() {
    }

    public static void setApplication(Application app) {
    }

    public static void start(AdobeCallback<Object> callback) {
        if (callback != null) {
            callback.call(null);
        }
    }

    public static void configureWithAppID(String id) {
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }

    public static void trackState(String state, Map<String, String> contextData) {
        Log.i(TAG, "state " + state + " " + contextData);
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        Log.i(TAG, "action " + action + " " + contextData);
    }
}
