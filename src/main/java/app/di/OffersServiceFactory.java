/*
 * Dagger factory that supplies a SignInPresenter from ServiceModule.createSignInPresenter. The
 * sign-in analytics and the biometrics helper are resolved on each get().
 */
package app.di;

import app.biometrics.BiometricsUtil;
import app.signin.SignInAnalytics;
import app.signin.SignInPresenter;

public final class OffersServiceFactory implements dagger.internal.Factory<SignInPresenter> {
  private final ServiceModule module;

  private final javax.inject.Provider<SignInAnalytics> signInAnalyticsProvider;

  /**
   * Like the analytics provider, this is only stored here and is queried in get().
   */
  private final javax.inject.Provider<BiometricsUtil> biometricsUtilProvider;

  public OffersServiceFactory(ServiceModule module,
      javax.inject.Provider<SignInAnalytics> signInAnalyticsProvider,
      javax.inject.Provider<BiometricsUtil> biometricsUtilProvider) {
    this.module = module;
    this.signInAnalyticsProvider = signInAnalyticsProvider;
    this.biometricsUtilProvider = biometricsUtilProvider;
  }

  @Override
  public SignInPresenter get() {
    // Analytics is resolved before the biometrics helper, following argument order; if either
    // provider throws, the module is not called.
    return provideOffersService(module, signInAnalyticsProvider.get(), biometricsUtilProvider.get());
  }

  public static OffersServiceFactory create(ServiceModule module,
      javax.inject.Provider<SignInAnalytics> signInAnalyticsProvider,
      javax.inject.Provider<BiometricsUtil> biometricsUtilProvider) {
    return new OffersServiceFactory(module, signInAnalyticsProvider, biometricsUtilProvider);
  }

  /**
   * Static path for callers holding resolved dependencies. The result passes through dagger.internal.Preconditions.e.
   */
  public static SignInPresenter provideOffersService(ServiceModule instance,
      SignInAnalytics signInAnalytics, BiometricsUtil biometricsUtil) {
    // Throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSignInPresenter(signInAnalytics, biometricsUtil));
  }
}
