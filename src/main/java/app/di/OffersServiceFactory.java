package app.di;

import app.biometrics.BiometricsUtil;
import app.signin.SignInAnalytics;
import app.signin.SignInPresenter;

/**
 * Supplies a SignInPresenter from ServiceModule. Analytics and BiometricsUtil are resolved at each
 * get() call.
 */
public final class OffersServiceFactory implements mp.b_2<SignInPresenter> {
  private final ServiceModule module;

  private final uq.a_2<SignInAnalytics> signInAnalyticsProvider;

  private final uq.a_2<BiometricsUtil> biometricsUtilProvider;

  /**
   * Only stores the module and the providers; nothing is resolved here.
   */
  public OffersServiceFactory(ServiceModule module,
      uq.a_2<SignInAnalytics> signInAnalyticsProvider,
      uq.a_2<BiometricsUtil> biometricsUtilProvider) {
    this.module = module;
    this.signInAnalyticsProvider = signInAnalyticsProvider;
    this.biometricsUtilProvider = biometricsUtilProvider;
  }

  @Override
  public SignInPresenter get() {
    return provideOffersService(module, signInAnalyticsProvider.get(), biometricsUtilProvider.get());
  }

  public static OffersServiceFactory create(ServiceModule module,
      uq.a_2<SignInAnalytics> signInAnalyticsProvider,
      uq.a_2<BiometricsUtil> biometricsUtilProvider) {
    return new OffersServiceFactory(module, signInAnalyticsProvider, biometricsUtilProvider);
  }

  /**
   * Static path for callers holding resolved dependencies. The result passes through mp.d.e.
   */
  public static SignInPresenter provideOffersService(ServiceModule instance,
      SignInAnalytics signInAnalytics, BiometricsUtil biometricsUtil) {
    return mp.d.e(instance.createSignInPresenter(signInAnalytics, biometricsUtil));
  }
}
