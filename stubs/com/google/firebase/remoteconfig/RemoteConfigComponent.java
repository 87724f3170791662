// Stand-in for Firebase Remote Config's component (firebase-config, not served by Maven Central):
// only named as a provider's type.
package com.google.firebase.remoteconfig;

public final class RemoteConfigComponent {
    private RemoteConfigComponent() {
    }
}
