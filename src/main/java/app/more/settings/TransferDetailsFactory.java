/*
 * Dagger factory that builds a new PrivacyMenuBuilder on each get() from a MoreAnalytics and a
 * FeatureFlags; gatewayProvider supplies the analytics and storageProvider the flags, resolved in
 * that order.
 */
package app.more.settings;

import app.config3.FeatureFlags;

import app.more.MoreAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferDetailsFactory implements Factory<PrivacyMenuBuilder> {
  private final Provider<MoreAnalytics> gatewayProvider;
  private final Provider<FeatureFlags> storageProvider;

  public TransferDetailsFactory(Provider<MoreAnalytics> gatewayProvider,
      Provider<FeatureFlags> storageProvider) {
    this.gatewayProvider = gatewayProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PrivacyMenuBuilder get() {
    return newInstance(gatewayProvider.get(), storageProvider.get());
  }

  public static TransferDetailsFactory create(Provider<MoreAnalytics> gatewayProvider,
      Provider<FeatureFlags> storageProvider) {
    return new TransferDetailsFactory(gatewayProvider, storageProvider);
  }

  /**
   * Lets generated components construct the builder directly from dependencies they have already
   * resolved, bypassing the providers.
   */
  public static PrivacyMenuBuilder newInstance(MoreAnalytics analytics,
      FeatureFlags featureFlags) {
    return new PrivacyMenuBuilder(analytics, featureFlags);
  }
}
