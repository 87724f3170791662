/*
 * Feeds seven provider-resolved dependencies into ServiceModule.createRenriRiaSignUpPresenter to
 * build a RenriRiaPresenter. The constructor and create() only store the module and the providers,
 * so none of the dependencies is needed while the factory is built. Each get() resolves every
 * provider again in argument order and calls the module once. Whether the resulting presenter or
 * its parts are shared is up to the module and the providers.
 */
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
 * Supplies an RenriRiaPresenter through ServiceModule.createRenriRiaSignUpPresenter. Seven dependencies,
 * including OAuth state, connectivity, device info and a JSON cache, are resolved only when get()
 * runs.
 */
public final class RenriRiaFactory implements dagger.internal.Factory<RenriRiaPresenter> {
  /**
   * The same module object serves every get(); it is not resolved through a provider.
   */
  private final ServiceModule module;

  private final javax.inject.Provider<OAuthStateManager> oAuthStateManagerProvider;

  private final javax.inject.Provider<RenriRiaAnalytics> renriRiaAnalyticsProvider;

  private final javax.inject.Provider<RenriRiaRepository> renriRiaRepositoryProvider;

  private final javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final javax.inject.Provider<DeviceInfo> deviceInfoProvider;

  private final javax.inject.Provider<FormValidator> formValidatorProvider;

  /**
   * Last of the seven providers; the fields follow the parameter order of provideRenriRia.
   */
  private final javax.inject.Provider<JsonCache> jsonCacheProvider;

  public RenriRiaFactory(ServiceModule module,
      javax.inject.Provider<OAuthStateManager> oAuthStateManagerProvider,
      javax.inject.Provider<RenriRiaAnalytics> renriRiaAnalyticsProvider,
      javax.inject.Provider<RenriRiaRepository> renriRiaRepositoryProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<DeviceInfo> deviceInfoProvider, javax.inject.Provider<FormValidator> formValidatorProvider,
      javax.inject.Provider<JsonCache> jsonCacheProvider) {
    // These are plain assignments: a null provider is accepted here and only fails when get()
    // calls it.
    this.module = module;
    this.oAuthStateManagerProvider = oAuthStateManagerProvider;
    this.renriRiaAnalyticsProvider = renriRiaAnalyticsProvider;
    this.renriRiaRepositoryProvider = renriRiaRepositoryProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.formValidatorProvider = formValidatorProvider;
    this.jsonCacheProvider = jsonCacheProvider;
  }

  @Override
  public RenriRiaPresenter get() {
    // Arguments are evaluated left to right, so OAuth state is resolved first and the JSON cache
    // last. A provider that throws stops the providers after it, and the module is not called.
    return provideRenriRia(module, oAuthStateManagerProvider.get(), renriRiaAnalyticsProvider.get(), renriRiaRepositoryProvider.get(), connectivityCheckerProvider.get(), deviceInfoProvider.get(), formValidatorProvider.get(), jsonCacheProvider.get());
  }

  public static RenriRiaFactory create(ServiceModule module,
      javax.inject.Provider<OAuthStateManager> oAuthStateManagerProvider,
      javax.inject.Provider<RenriRiaAnalytics> renriRiaAnalyticsProvider,
      javax.inject.Provider<RenriRiaRepository> renriRiaRepositoryProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<DeviceInfo> deviceInfoProvider, javax.inject.Provider<FormValidator> formValidatorProvider,
      javax.inject.Provider<JsonCache> jsonCacheProvider) {
    // Static equivalent of the constructor, taking the same arguments in the same order.
    return new RenriRiaFactory(module, oAuthStateManagerProvider, renriRiaAnalyticsProvider, renriRiaRepositoryProvider, connectivityCheckerProvider, deviceInfoProvider, formValidatorProvider, jsonCacheProvider);
  }

  /**
   * Static path for callers holding resolved dependencies. The module's result passes through
   * dagger.internal.Preconditions.e before it is returned.
   */
  public static RenriRiaPresenter provideRenriRia(ServiceModule instance,
      OAuthStateManager oAuthStateManager, RenriRiaAnalytics renriRiaAnalytics,
      RenriRiaRepository renriRiaRepository, ConnectivityChecker connectivityChecker,
      DeviceInfo deviceInfo, FormValidator formValidator, JsonCache jsonCache) {
    // Throws NullPointerException if createRenriRiaSignUpPresenter returns null; otherwise returns
    // the presenter unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRenriRiaSignUpPresenter(oAuthStateManager, renriRiaAnalytics, renriRiaRepository, connectivityChecker, deviceInfo, formValidator, jsonCache));
  }
}
