/*
 * Supplies OAuthHealthChecker objects, each wrapping the OAuthService the provider returns at the
 * time get runs. create only stores the provider, and every get call returns a new checker.
 */
package auth;

public final class PassportSessionFactory implements dagger.internal.Factory<OAuthHealthChecker> {
  private final javax.inject.Provider<OAuthService> providesPassportAuthServiceProvider;

  public PassportSessionFactory(javax.inject.Provider<OAuthService> providesPassportAuthServiceProvider) {
    this.providesPassportAuthServiceProvider = providesPassportAuthServiceProvider;
  }

  public static PassportSessionFactory create(javax.inject.Provider<OAuthService> providesPassportAuthServiceProvider) {
    return new PassportSessionFactory(providesPassportAuthServiceProvider);
  }

  /**
   * Direct path for callers that already hold an OAuthService.
   */
  public static OAuthHealthChecker newInstance(OAuthService authService) {
    return new OAuthHealthChecker(authService);
  }

  @Override
  public OAuthHealthChecker get() {
    return newInstance(providesPassportAuthServiceProvider.get());
  }
}
