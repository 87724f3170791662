// Stand-in for the LaunchDarkly Android client SDK (not served by Maven Central): no flag service
// is reachable, so every variation answers the caller's fallback; identify keeps the user.
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.LDUser;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class LDClient {
    private LDUser user;

    private LDClient(LDUser user) {
        this.user = user;
    }

    public static LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds) {
        return new LDClient(user);
    }

    public Future<Void> identify(LDUser user) {
        this.user = user;
        return CompletableFuture.completedFuture(null);
    }

    public void flush() {
    }

    public int intVariation(String flagKey, int fallback) {
        return fallback;
    }

    public String stringVariation(String flagKey, String fallback) {
        return fallback;
    }

    public boolean boolVariation(String flagKey, boolean fallback) {
        return fallback;
    }
}
