// Stand-in for the LaunchDarkly Android client SDK (not served by Maven Central). No flag service is
// reachable, so each variation answers from the bank stand-in's data file ("flags": remote key to
// value), and the caller's fallback for a key that isn't there.
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.google.gson.JsonElement;
import com.launchdarkly.sdk.LDUser;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import bank.BankServer;

public final class LDClient {

    private LDClient() {
    }

    public static LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds) {
        return new LDClient();
    }

    public Future<Void> identify(LDUser user) {
        return CompletableFuture.completedFuture(null);
    }

    public void flush() {
    }

    public int intVariation(String flagKey, int fallback) {
        JsonElement value = BankServer.flags().get(flagKey);
        return value == null ? fallback : value.getAsInt();
    }

    public String stringVariation(String flagKey, String fallback) {
        JsonElement value = BankServer.flags().get(flagKey);
        return value == null ? fallback : value.getAsString();
    }

    public boolean boolVariation(String flagKey, boolean fallback) {
        JsonElement value = BankServer.flags().get(flagKey);
        return value == null ? fallback : value.getAsBoolean();
    }
}
