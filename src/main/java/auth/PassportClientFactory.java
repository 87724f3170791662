/*
 * Builds OAuthService objects from a PassportApi provider and a CodeVerifier provider. get
 * resolves both on every call and returns a new service through newInstance. CodeVerifier is what
 * ApiConfigFactory produces, and OAuthService is in turn what PassportSessionFactory needs to
 * build an OAuthHealthChecker.
 */
package auth;

import com.mivaria.nova.common.oauth.network.PassportApi;

public final class PassportClientFactory implements dagger.internal.Factory<OAuthService> {
  private final javax.inject.Provider<PassportApi> providesPassportApiProvider;

  /**
   * Supplies the CodeVerifier passed as the service's second argument.
   */
  private final javax.inject.Provider<CodeVerifier> passportConfigModelProvider;

  public PassportClientFactory(
      javax.inject.Provider<PassportApi> providesPassportApiProvider,
      javax.inject.Provider<CodeVerifier> passportConfigModelProvider) {
    this.providesPassportApiProvider = providesPassportApiProvider;
    this.passportConfigModelProvider = passportConfigModelProvider;
  }

  public static PassportClientFactory create(
      javax.inject.Provider<PassportApi> providesPassportApiProvider,
      javax.inject.Provider<CodeVerifier> passportConfigModelProvider) {
    return new PassportClientFactory(providesPassportApiProvider, passportConfigModelProvider);
  }

  public static OAuthService newInstance(PassportApi api, CodeVerifier config) {
    return new OAuthService(api, config);
  }

  @Override
  public OAuthService get() {
    return newInstance(providesPassportApiProvider.get(), passportConfigModelProvider.get());
  }
}
