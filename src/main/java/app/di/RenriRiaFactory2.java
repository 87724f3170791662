/*
 * Adapts ServiceModule.createRenriRiaManagePresenter to Dagger's Factory. The module and six
 * providers are fixed at construction. Each get resolves the providers, and the static
 * provideRenriRia forwards the values to the module in the order analytics, OAuth state,
 * repository, device info, connectivity checker, cache, then rejects a null result. The static
 * method can also be called with ready values, skipping the providers.
 */
package app.di;

import com.mivaria.nova.domain.renriria.network.RenriRiaRepository;
import com.mivaria.nova.renriria.RenriRiaSignUpPresenter;

import app.device.DeviceInfo;
import app.renriria.RenriRiaAnalytics;
import app.network.ConnectivityChecker;
import app.storage.JsonCache;
import auth.oauth.OAuthStateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an RenriRiaSignUpPresenter from six providers. The module builds it and this class
 * keeps no instance, so any reuse lies in the module or the providers.
 */
public final class RenriRiaFactory2 implements Factory<RenriRiaSignUpPresenter> {
  private final ServiceModule module;

  private final Provider<RenriRiaAnalytics> provider;

  private final Provider<OAuthStateManager> provider2;

  private final Provider<RenriRiaRepository> provider3;

  private final Provider<DeviceInfo> provider4;

  private final Provider<ConnectivityChecker> provider5;

  /**
   * The cache provider comes last. The OAuth state manager is second, after analytics, whereas
   * RenriRiaViewModelFactory puts device info second.
   */
  private final Provider<JsonCache> provider6;

  /**
   * Stores all seven arguments as given; a null provider surfaces only when get calls it.
   */
  public RenriRiaFactory2(ServiceModule module, Provider<RenriRiaAnalytics> provider,
      Provider<OAuthStateManager> provider2, Provider<RenriRiaRepository> provider3,
      Provider<DeviceInfo> provider4, Provider<ConnectivityChecker> provider5,
      Provider<JsonCache> provider6) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
  }

  @Override
  public RenriRiaSignUpPresenter get() {
    // Reads each provider exactly once per call, in the parameter order of provideRenriRia.
    return provideRenriRia(module, provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get());
  }

  /**
   * create takes the same seven arguments in the same order and only forwards them.
   */
  public static RenriRiaFactory2 create(ServiceModule module,
      Provider<RenriRiaAnalytics> provider, Provider<OAuthStateManager> provider2,
      Provider<RenriRiaRepository> provider3, Provider<DeviceInfo> provider4,
      Provider<ConnectivityChecker> provider5, Provider<JsonCache> provider6) {
    return new RenriRiaFactory2(module, provider, provider2, provider3, provider4, provider5, provider6);
  }

  public static RenriRiaSignUpPresenter provideRenriRia(ServiceModule instance,
      RenriRiaAnalytics renriRiaAnalytics, OAuthStateManager oAuthStateManager,
      RenriRiaRepository renriRiaRepository, DeviceInfo deviceInfo,
      ConnectivityChecker connectivityChecker, JsonCache jsonCache) {
    // NullPointerException is thrown here if createRenriRiaManagePresenter returns null, so get
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.createRenriRiaManagePresenter(renriRiaAnalytics, oAuthStateManager, renriRiaRepository, deviceInfo, connectivityChecker, jsonCache));
  }
}
