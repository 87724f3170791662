// Stand-in for Firebase Performance Monitoring's ConfigResolver (firebase-perf, not served by Maven
// Central): the process-wide instance the app's perf module hands on; it holds nothing.
package com.google.firebase.perf.config;

public final class ConfigResolver {
    private static final ConfigResolver INSTANCE = new ConfigResolver();

    private ConfigResolver() {
    }

    public static ConfigResolver getInstance() {
        return INSTANCE;
    }
}
