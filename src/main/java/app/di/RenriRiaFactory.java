package app.di;

import app.device.DeviceInfo;
import app.di.pricing.FormValidator;
import app.renriria.RenriRiaAnalytics;
import app.network.ConnectivityChecker;
import app.storage.JsonCache;
import auth.oauth.OAuthStateManager;
import com.mivaria.nova.domain.renriria.network.RenriRiaRepository;
import com.mivaria.nova.renriria.RenriRiaPresenter;

/**
 * Supplies an RenriRiaPresenter through ServiceModule.createRenriRia. Seven dependencies,
 * including OAuth state, connectivity, device info and a JSON cache, are resolved only when get()
 * runs.
 */
public final class RenriRiaFactory implements mp.b_2<RenriRiaPresenter> {
  private final ServiceModule module;

  private final uq.a_2<OAuthStateManager> oAuthStateManagerProvider;

  private final uq.a_2<RenriRiaAnalytics> renriRiaAnalyticsProvider;

  private final uq.a_2<RenriRiaRepository> renriRiaRepositoryProvider;

  private final uq.a_2<ConnectivityChecker> connectivityCheckerProvider;

  private final uq.a_2<DeviceInfo> deviceInfoProvider;

  private final uq.a_2<FormValidator> formValidatorProvider;

  private final uq.a_2<JsonCache> jsonCacheProvider;

  /**
   * Only stores the module and the providers. Nothing is resolved here, so this factory can exist
   * before the repository or cache is ready.
   */
  public RenriRiaFactory(ServiceModule module,
      uq.a_2<OAuthStateManager> oAuthStateManagerProvider,
      uq.a_2<RenriRiaAnalytics> renriRiaAnalyticsProvider,
      uq.a_2<RenriRiaRepository> renriRiaRepositoryProvider,
      uq.a_2<ConnectivityChecker> connectivityCheckerProvider,
      uq.a_2<DeviceInfo> deviceInfoProvider, uq.a_2<FormValidator> formValidatorProvider,
      uq.a_2<JsonCache> jsonCacheProvider) {
    this.module = module;
    this.oAuthStateManagerProvider = oAuthStateManagerProvider;
    this.renriRiaAnalyticsProvider = renriRiaAnalyticsProvider;
    this.renriRiaRepositoryProvider = renriRiaRepositoryProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.formValidatorProvider = formValidatorProvider;
    this.jsonCacheProvider = jsonCacheProvider;
  }

  /**
   * Calls every provider's get() on each call, in parameter order. All seven types differ, so a
   * swapped argument fails to compile.
   */
  @Override
  public RenriRiaPresenter get() {
    return provideRenriRia(module, oAuthStateManagerProvider.get(), renriRiaAnalyticsProvider.get(), renriRiaRepositoryProvider.get(), connectivityCheckerProvider.get(), deviceInfoProvider.get(), formValidatorProvider.get(), jsonCacheProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same argument order.
   */
  public static RenriRiaFactory create(ServiceModule module,
      uq.a_2<OAuthStateManager> oAuthStateManagerProvider,
      uq.a_2<RenriRiaAnalytics> renriRiaAnalyticsProvider,
      uq.a_2<RenriRiaRepository> renriRiaRepositoryProvider,
      uq.a_2<ConnectivityChecker> connectivityCheckerProvider,
      uq.a_2<DeviceInfo> deviceInfoProvider, uq.a_2<FormValidator> formValidatorProvider,
      uq.a_2<JsonCache> jsonCacheProvider) {
    return new RenriRiaFactory(module, oAuthStateManagerProvider, renriRiaAnalyticsProvider, renriRiaRepositoryProvider, connectivityCheckerProvider, deviceInfoProvider, formValidatorProvider, jsonCacheProvider);
  }

  /**
   * Static path for callers holding resolved dependencies. The module's result passes through
   * mp.d.e before it is returned.
   */
  public static RenriRiaPresenter provideRenriRia(ServiceModule instance,
      OAuthStateManager oAuthStateManager, RenriRiaAnalytics renriRiaAnalytics,
      RenriRiaRepository renriRiaRepository, ConnectivityChecker connectivityChecker,
      DeviceInfo deviceInfo, FormValidator formValidator, JsonCache jsonCache) {
    return mp.d.e(instance.createRenriRia(oAuthStateManager, renriRiaAnalytics, renriRiaRepository, connectivityChecker, deviceInfo, formValidator, jsonCache));
  }
}
