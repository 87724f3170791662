package app.di.profile;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new AppUpgradePresenter, passing whatever AppUpgradeAnalytics the provider
 * returns for that call.
 */
public final class ProfileViewModelFactory implements b_2<AppUpgradePresenter> {
  private final a_2<AppUpgradeAnalytics> provider;

  public ProfileViewModelFactory(a_2<AppUpgradeAnalytics> provider) {
    this.provider = provider;
  }

  public static ProfileViewModelFactory create(a_2<AppUpgradeAnalytics> provider) {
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
