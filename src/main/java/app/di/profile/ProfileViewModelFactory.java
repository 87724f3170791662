/*
 * Produces a new AppUpgradePresenter on each get(), passing it the AppUpgradeAnalytics the
 * provider returns at that moment, which is the type ProfileModelFactory builds. newInstance()
 * skips the provider for callers that already hold an instance.
 */
package app.di.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModelFactory implements Factory<AppUpgradePresenter> {
  private final Provider<AppUpgradeAnalytics> provider;

  public ProfileViewModelFactory(Provider<AppUpgradeAnalytics> provider) {
    this.provider = provider;
  }

  public static ProfileViewModelFactory create(Provider<AppUpgradeAnalytics> provider) {
    return new ProfileViewModelFactory(provider);
  }

  public static AppUpgradePresenter newInstance(AppUpgradeAnalytics analytics) {
    return new AppUpgradePresenter(analytics);
  }

  @Override
  public AppUpgradePresenter get() {
    return newInstance(provider.get());
  }
}
