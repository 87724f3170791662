package biometric;

import mp.b_2;
import uq.a_2;

/**
 * Builds BiometricAnalytics around a single tracker, creating a new instance on every get().
 */
public final class VaultClientFactory implements b_2<BiometricAnalytics> {
    private final a_2<analytics.AnalyticsTracker> vaultProvider;

    public VaultClientFactory(a_2<analytics.AnalyticsTracker> provider) {
        this.vaultProvider = provider;
    }

    public static VaultClientFactory create(a_2<analytics.AnalyticsTracker> provider) {
        return new VaultClientFactory(provider);
    }

    public static BiometricAnalytics newInstance(analytics.AnalyticsTracker vault) {
        return new BiometricAnalytics(vault);
    }

    @Override
    public BiometricAnalytics get() {
        return newInstance(this.vaultProvider.get());
    }
}
