// Stand-in for Firebase Performance Monitoring's RemoteConfigManager (firebase-perf, not served by Maven
// Central): the process-wide instance the app's perf module hands on; it holds nothing.
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
