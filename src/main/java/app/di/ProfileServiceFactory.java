/*
 * Wires OAuth state and an analytics tracker into ServiceModule.createBraraVioManageViewModel. The
 * constructor and create() only store the module and two providers. Each get() asks both providers
 * again, OAuth state first, and calls the module once.
 */
package app.di;

import app.accounts.di.BraraVioAnalyticsTracker;
import app.braravio.manage.BraraVioManageViewModel;
import auth.oauth.OAuthStateManager;

/**
 * Supplies a BraraVioManageViewModel from ServiceModule. The OAuth state and the analytics
 * tracker are resolved when get() runs.
 */
public final class ProfileServiceFactory implements dagger.internal.Factory<BraraVioManageViewModel> {
  private final ServiceModule module;

  private final javax.inject.Provider<OAuthStateManager> oAuthStateProvider;

  private final javax.inject.Provider<BraraVioAnalyticsTracker> braraVioAnalyticsProvider;

  public ProfileServiceFactory(ServiceModule module, javax.inject.Provider<OAuthStateManager> oAuthStateProvider,
      javax.inject.Provider<BraraVioAnalyticsTracker> braraVioAnalyticsProvider) {
    this.module = module;
    this.oAuthStateProvider = oAuthStateProvider;
    this.braraVioAnalyticsProvider = braraVioAnalyticsProvider;
  }

  @Override
  public BraraVioManageViewModel get() {
    // If the OAuth provider throws, the tracker provider is never queried and no view model is
    // built.
    return provideProfileService(module, oAuthStateProvider.get(), braraVioAnalyticsProvider.get());
  }

  public static ProfileServiceFactory create(ServiceModule module,
      javax.inject.Provider<OAuthStateManager> oAuthStateProvider,
      javax.inject.Provider<BraraVioAnalyticsTracker> braraVioAnalyticsProvider) {
    // Static equivalent of the constructor.
    return new ProfileServiceFactory(module, oAuthStateProvider, braraVioAnalyticsProvider);
  }

  /**
   * Static path for callers holding resolved dependencies. The result passes through dagger.internal.Preconditions.e.
   */
  public static BraraVioManageViewModel provideProfileService(ServiceModule instance,
      OAuthStateManager oAuthStateManager, BraraVioAnalyticsTracker braraVioAnalytics) {
    // Throws NullPointerException if the module returns null; otherwise returns the view model
    // unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createBraraVioManageViewModel(oAuthStateManager, braraVioAnalytics));
  }
}
