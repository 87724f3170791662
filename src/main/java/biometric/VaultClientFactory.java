/*
 * Wraps a single AnalyticsTracker into a new BiometricAnalytics on each get() call. This is the
 * type ServiceBundleFactory receives through its settingsProvider.
 */
package biometric;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VaultClientFactory implements Factory<BiometricAnalytics> {
    /**
     * vaultProvider holds the analytics tracker, not a vault, and is resolved once per get() call.
     */
    private final Provider<analytics.AnalyticsTracker> vaultProvider;

    public VaultClientFactory(Provider<analytics.AnalyticsTracker> provider) {
        this.vaultProvider = provider;
    }

    public static VaultClientFactory create(Provider<analytics.AnalyticsTracker> provider) {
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
