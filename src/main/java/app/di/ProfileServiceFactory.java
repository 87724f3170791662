package app.di;

import app.accounts.di.BraraVioAnalyticsTracker;
import app.braravio.manage.BraraVioManageViewModel;
import auth.oauth.OAuthStateManager;

/**
 * Supplies a BraraVioManageViewModel from ServiceModule. The OAuth state and the analytics
 * tracker are resolved when get() runs.
 */
public final class ProfileServiceFactory implements mp.b_2<BraraVioManageViewModel> {
  private final ServiceModule module;

  private final uq.a_2<OAuthStateManager> oAuthStateProvider;

  private final uq.a_2<BraraVioAnalyticsTracker> braraVioAnalyticsProvider;

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public ProfileServiceFactory(ServiceModule module, uq.a_2<OAuthStateManager> oAuthStateProvider,
      uq.a_2<BraraVioAnalyticsTracker> braraVioAnalyticsProvider) {
    this.module = module;
    this.oAuthStateProvider = oAuthStateProvider;
    this.braraVioAnalyticsProvider = braraVioAnalyticsProvider;
  }

  @Override
  public BraraVioManageViewModel get() {
    return provideProfileService(module, oAuthStateProvider.get(), braraVioAnalyticsProvider.get());
  }

  public static ProfileServiceFactory create(ServiceModule module,
      uq.a_2<OAuthStateManager> oAuthStateProvider,
      uq.a_2<BraraVioAnalyticsTracker> braraVioAnalyticsProvider) {
    return new ProfileServiceFactory(module, oAuthStateProvider, braraVioAnalyticsProvider);
  }

  /**
   * Static path for callers holding resolved dependencies. The result passes through mp.d.e.
   */
  public static BraraVioManageViewModel provideProfileService(ServiceModule instance,
      OAuthStateManager oAuthStateManager, BraraVioAnalyticsTracker braraVioAnalytics) {
    return mp.d.e(instance.createBraraVioManageViewModel(oAuthStateManager, braraVioAnalytics));
  }
}
