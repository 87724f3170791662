package app.di;

import app.health.HealthRepository;
import auth.OAuthHealthChecker;
import auth.ServiceHealthChecker;
import mp.b_2;
import mp.d;
import app.inject.client.InvalidCertificateWarningAnalytics;
import app.inject.client.InvalidCertificateWarningScreen;
import uq.a_2;

/**
 * Supplies an InvalidCertificateWarningScreen, which the module builds from a health repository,
 * two health checkers and analytics.
 */
public final class LoginFactory implements b_2<InvalidCertificateWarningScreen> {
  private final ServiceModule module;

  private final a_2<HealthRepository> provider;

  private final a_2<OAuthHealthChecker> provider2;

  private final a_2<ServiceHealthChecker> provider3;

  private final a_2<InvalidCertificateWarningAnalytics> provider4;

  public LoginFactory(ServiceModule module, a_2<HealthRepository> provider,
      a_2<OAuthHealthChecker> provider2, a_2<ServiceHealthChecker> provider3,
      a_2<InvalidCertificateWarningAnalytics> provider4) {
    // Providers are only stored; resolution waits for get().
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
  }

  @Override
  public InvalidCertificateWarningScreen get() {
    // Each call reads all four providers once, in provideLogin parameter order. OAuthHealthChecker
    // and ServiceHealthChecker are separate types and must not be swapped.
    return provideLogin(module, provider.get(), provider2.get(), provider3.get(), provider4.get());
  }

  public static InvalidCertificateWarningScreen provideLogin(ServiceModule instance,
      HealthRepository healthRepository, OAuthHealthChecker oauthHealthChecker,
      ServiceHealthChecker serviceHealthChecker,
      InvalidCertificateWarningAnalytics analytics) {
    return d.e(instance.createInvalidCertificateWarningScreen(healthRepository, oauthHealthChecker, serviceHealthChecker, analytics));
  }

  public static LoginFactory create(ServiceModule module, a_2<HealthRepository> provider,
      a_2<OAuthHealthChecker> provider2, a_2<ServiceHealthChecker> provider3,
      a_2<InvalidCertificateWarningAnalytics> provider4) {
    return new LoginFactory(module, provider, provider2, provider3, provider4);
  }
}
