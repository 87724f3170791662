package app.di;

import com.mivaria.nova.domain.renriria.network.RenriRiaRepository;
import com.mivaria.nova.renriria.RenriRiaSignUpPresenter;

import app.device.DeviceInfo;
import app.renriria.RenriRiaAnalytics;
import app.network.ConnectivityChecker;
import app.storage.JsonCache;
import auth.oauth.OAuthStateManager;
import mp.b_2;
import mp.d;
import uq.a_2;

/**
 * Supplies an RenriRiaSignUpPresenter from six providers. The module builds it and this class
 * keeps no instance, so any reuse lies in the module or the providers.
 */
public final class RenriRiaFactory2 implements b_2<RenriRiaSignUpPresenter> {
  private final ServiceModule module;

  private final a_2<RenriRiaAnalytics> provider;

  private final a_2<OAuthStateManager> provider2;

  private final a_2<RenriRiaRepository> provider3;

  private final a_2<DeviceInfo> provider4;

  private final a_2<ConnectivityChecker> provider5;

  private final a_2<JsonCache> provider6;

  public RenriRiaFactory2(ServiceModule module, a_2<RenriRiaAnalytics> provider,
      a_2<OAuthStateManager> provider2, a_2<RenriRiaRepository> provider3,
      a_2<DeviceInfo> provider4, a_2<ConnectivityChecker> provider5,
      a_2<JsonCache> provider6) {
    // Providers are only stored here. None is read until get(), so a null one fails there with a
    // NullPointerException.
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

  public static RenriRiaFactory2 create(ServiceModule module,
      a_2<RenriRiaAnalytics> provider, a_2<OAuthStateManager> provider2,
      a_2<RenriRiaRepository> provider3, a_2<DeviceInfo> provider4,
      a_2<ConnectivityChecker> provider5, a_2<JsonCache> provider6) {
    return new RenriRiaFactory2(module, provider, provider2, provider3, provider4, provider5, provider6);
  }

  public static RenriRiaSignUpPresenter provideRenriRia(ServiceModule instance,
      RenriRiaAnalytics renriRiaAnalytics, OAuthStateManager oAuthStateManager,
      RenriRiaRepository renriRiaRepository, DeviceInfo deviceInfo,
      ConnectivityChecker connectivityChecker, JsonCache jsonCache) {
    return d.e(instance.createRenriRiaSignUpPresenter(renriRiaAnalytics, oAuthStateManager, renriRiaRepository, deviceInfo, connectivityChecker, jsonCache));
  }
}
