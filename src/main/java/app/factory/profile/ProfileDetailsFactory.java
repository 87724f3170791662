/*
 * Dagger factory that builds a DmmInsightsTeaser from feature flags, a TeaserItemMapper and a
 * ResourceStringProvider. create() captures the three providers. get() resolves them and calls
 * newInstance(), which passes them to the DmmInsightsTeaser constructor in the same order, so each
 * get() call returns a separate teaser.
 */
package app.factory.profile;

import app.config3.FeatureFlags;

import app.insights.TeaserItemMapper;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileDetailsFactory implements Factory<DmmInsightsTeaser> {
  /**
   * The field names do not match the types. profileSource yields FeatureFlags, accountSource the
   * TeaserItemMapper and settingsSource the ResourceStringProvider.
   */
  private final Provider<FeatureFlags> profileSource;

  private final Provider<TeaserItemMapper> accountSource;

  private final Provider<ResourceStringProvider> settingsSource;

  public ProfileDetailsFactory(Provider<FeatureFlags> profileSource,
      Provider<TeaserItemMapper> accountSource,
      Provider<ResourceStringProvider> settingsSource) {
    this.profileSource = profileSource;
    this.accountSource = accountSource;
    this.settingsSource = settingsSource;
  }

  public static ProfileDetailsFactory create(Provider<FeatureFlags> profileSource,
      Provider<TeaserItemMapper> accountSource,
      Provider<ResourceStringProvider> settingsSource) {
    return new ProfileDetailsFactory(profileSource, accountSource, settingsSource);
  }

  public static DmmInsightsTeaser newInstance(FeatureFlags profileSource,
      TeaserItemMapper accountSource, ResourceStringProvider settingsSource) {
    return new DmmInsightsTeaser(profileSource, accountSource, settingsSource);
  }

  @Override
  public DmmInsightsTeaser get() {
    return newInstance(profileSource.get(), accountSource.get(), settingsSource.get());
  }
}
