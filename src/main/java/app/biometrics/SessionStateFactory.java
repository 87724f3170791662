package app.biometrics;

import mp.b_2;

import uq.a_2;

/**
 * Each get() returns a fresh BiometricDialog.Builder, bound to whichever BiometricsUtil the
 * provider returns at that moment.
 */
public final class SessionStateFactory implements b_2<BiometricDialog.Builder> {
    private final a_2<BiometricsUtil> biometricsUtilProvider;

    public SessionStateFactory(a_2<BiometricsUtil> biometricsUtilProvider) {
        this.biometricsUtilProvider = biometricsUtilProvider;
    }

    public static SessionStateFactory create(a_2<BiometricsUtil> biometricsUtilProvider) {
        return new SessionStateFactory(biometricsUtilProvider);
    }

    public static BiometricDialog.Builder newInstance(BiometricsUtil biometricsUtil) {
        return new BiometricDialog.Builder(biometricsUtil);
    }

    @Override // mp.b_2
    public BiometricDialog.Builder get() {
        return newInstance(this.biometricsUtilProvider.get());
    }
}
