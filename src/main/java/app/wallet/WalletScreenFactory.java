/*
 * Builds WalletWarningPresenter instances for Dagger from WalletAnalytics and feature flags. Both
 * providers are resolved each time get() runs, so every call returns a fresh presenter.
 */
package app.wallet;

import app.config3.FeatureFlags;

import com.mivaria.nova.wallet.WalletWarningPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletScreenFactory implements Factory<WalletWarningPresenter> {
  private final Provider<WalletAnalytics> first;
  
  private final Provider<FeatureFlags> second;
  
  public WalletScreenFactory(Provider<WalletAnalytics> provider, Provider<FeatureFlags> provider2) {
    this.first = provider;
    this.second = provider2;
  }
  
  public static WalletScreenFactory create(Provider<WalletAnalytics> provider,
      Provider<FeatureFlags> provider2) {
    return new WalletScreenFactory(provider, provider2);
  }
  
  /**
   * Analytics first, flags second, matching the WalletWarningPresenter constructor; get() resolves
   * the providers in the same order.
   */
  public static WalletWarningPresenter newInstance(WalletAnalytics walletAnalytics,
      FeatureFlags featureFlags) {
    return new WalletWarningPresenter(walletAnalytics, featureFlags);
  }
  @Override
  public WalletWarningPresenter get() {
    return newInstance(first.get(), second.get());
  }
}
