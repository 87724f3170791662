/*
 * Builds InsightsPresenter instances for Dagger from three providers: feature flags, a teaser item
 * mapper and an insights tracker. get() resolves all three afresh on every call and hands the
 * values to newInstance.
 */
package app.caltevio.insights;

import app.config3.FeatureFlags;

import app.insights.InsightsTracker;

import app.insights.TeaserItemMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountFactory implements Factory<InsightsPresenter> {
  private final Provider<FeatureFlags> first;
  
  private final Provider<TeaserItemMapper> second;
  
  private final Provider<InsightsTracker> third;
  
  public AccountFactory(Provider<FeatureFlags> provider, Provider<TeaserItemMapper> provider2,
      Provider<InsightsTracker> provider3) {
    this.first = provider;
    this.second = provider2;
    this.third = provider3;
  }
  
  public static AccountFactory create(Provider<FeatureFlags> provider,
      Provider<TeaserItemMapper> provider2, Provider<InsightsTracker> provider3) {
    return new AccountFactory(provider, provider2, provider3);
  }
  
  public static InsightsPresenter newInstance(FeatureFlags featureFlags,
      TeaserItemMapper teaserItemMapper, InsightsTracker insightsTracker) {
    return new InsightsPresenter(featureFlags, teaserItemMapper, insightsTracker);
  }
  @Override
  public InsightsPresenter get() {
    // Each call asks all three providers for a value, so the presenter receives whatever each
    // provider yields at that moment, and every call returns a new presenter.
    return newInstance(first.get(), second.get(), third.get());
  }
}
