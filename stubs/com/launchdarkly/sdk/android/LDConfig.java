// Stand-in for the LaunchDarkly Android client SDK (com.launchdarkly:launchdarkly-android-client-sdk,
// not served by Maven Central): the client configuration the app builds; the stand-in client needs
// none of it.
package com.launchdarkly.sdk.android;

public final class LDConfig {

    private LDConfig() {
    }

    public static final class Builder {

        public Builder mobileKey(String mobileKey) {
            return this;
        }

        public LDConfig build() {
            return new LDConfig();
        }
    }
}
