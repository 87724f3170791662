/*
 * Supplies an InvalidCertificateWarningScreen built by
 * ServiceModule.createInvalidCertificateWarningScreen from a health repository, an OAuth health
 * checker, a service health checker and warning analytics. The module and four providers are fixed
 * at construction. Each get resolves every provider once and hands the values to the static
 * provideLogin, which calls the module and null-checks the result.
 */
package app.di;

import app.health.HealthRepository;
import auth.OAuthHealthChecker;
import auth.ServiceHealthChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.client.InvalidCertificateWarningAnalytics;
import app.inject.client.InvalidCertificateWarningScreen;
import javax.inject.Provider;

public final class LoginFactory implements Factory<InvalidCertificateWarningScreen> {
  private final ServiceModule module;

  private final Provider<HealthRepository> provider;

  /**
   * Two distinct health checker types are injected, OAuth first and service second, and the module
   * receives them in that same order.
   */
  private final Provider<OAuthHealthChecker> provider2;

  private final Provider<ServiceHealthChecker> provider3;

  private final Provider<InvalidCertificateWarningAnalytics> provider4;

  public LoginFactory(ServiceModule module, Provider<HealthRepository> provider,
      Provider<OAuthHealthChecker> provider2, Provider<ServiceHealthChecker> provider3,
      Provider<InvalidCertificateWarningAnalytics> provider4) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
  }

  @Override
  public InvalidCertificateWarningScreen get() {
    return provideLogin(module, provider.get(), provider2.get(), provider3.get(), provider4.get());
  }

  public static InvalidCertificateWarningScreen provideLogin(ServiceModule instance,
      HealthRepository healthRepository, OAuthHealthChecker oauthHealthChecker,
      ServiceHealthChecker serviceHealthChecker,
      InvalidCertificateWarningAnalytics analytics) {
    // NullPointerException is raised here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createInvalidCertificateWarningScreen(healthRepository, oauthHealthChecker, serviceHealthChecker, analytics));
  }

  /**
   * create forwards its arguments unchanged to the constructor.
   */
  public static LoginFactory create(ServiceModule module, Provider<HealthRepository> provider,
      Provider<OAuthHealthChecker> provider2, Provider<ServiceHealthChecker> provider3,
      Provider<InvalidCertificateWarningAnalytics> provider4) {
    return new LoginFactory(module, provider, provider2, provider3, provider4);
  }
}
