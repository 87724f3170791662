/*
 * Builds a BiometricDialog.Builder, the nested builder type, around one BiometricsUtil, making a
 * new builder on each get().
 */
package app.biometrics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionStateFactory implements Factory<BiometricDialog.Builder> {
    private final Provider<BiometricsUtil> biometricsUtilProvider;

    public SessionStateFactory(Provider<BiometricsUtil> biometricsUtilProvider) {
        this.biometricsUtilProvider = biometricsUtilProvider;
    }

    public static SessionStateFactory create(Provider<BiometricsUtil> biometricsUtilProvider) {
        return new SessionStateFactory(biometricsUtilProvider);
    }

    public static BiometricDialog.Builder newInstance(BiometricsUtil biometricsUtil) {
        return new BiometricDialog.Builder(biometricsUtil);
    }

    @Override // dagger.internal.Factory
    public BiometricDialog.Builder get() {
        // The BiometricsUtil provider is asked on every call; whether each builder gets the same
        // instance depends on that provider.
        return newInstance(this.biometricsUtilProvider.get());
    }
}
