// Stand-in for Firebase Remote Config's fetch handler (firebase-config, not served by Maven
// Central): the default minimum interval between fetches, twelve hours as the library has it.
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;

    private ConfigFetchHandler() {
    }
}
