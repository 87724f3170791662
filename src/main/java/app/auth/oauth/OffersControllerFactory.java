/*
 * Builds AuthRepository objects for dagger. The six providers given at construction are held
 * unchanged, and each get() pulls one value from every provider and passes them, in the same
 * order, to the AuthRepository constructor through newInstance.
 */
package app.auth.oauth;

import app.auth.model.MarvelAuthState;

import auth.AuthService;
import auth.OAuthService;
import auth.SessionService;

import auth.oauth.JwtCodec;

import login.profile.password.PasswordUpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersControllerFactory implements Factory<AuthRepository> {
  private final Provider<OAuthService> sessionSource;

  private final Provider<AuthService> tokenSource;

  private final Provider<MarvelAuthState> cookieSource;

  private final Provider<SessionService> repositorySource;

  private final Provider<JwtCodec> analyticsSource;

  private final Provider<PasswordUpdateRepository> clockSource;

  /**
   * Only stores the providers; none is called until get(), so creating the factory creates no
   * dependency.
   */
  public OffersControllerFactory(Provider<OAuthService> sessionSource,
      Provider<AuthService> tokenSource, Provider<MarvelAuthState> cookieSource,
      Provider<SessionService> repositorySource, Provider<JwtCodec> analyticsSource,
      Provider<PasswordUpdateRepository> clockSource) {
    this.sessionSource = sessionSource;
    this.tokenSource = tokenSource;
    this.cookieSource = cookieSource;
    this.repositorySource = repositorySource;
    this.analyticsSource = analyticsSource;
    this.clockSource = clockSource;
  }

  public static OffersControllerFactory create(Provider<OAuthService> sessionSource,
      Provider<AuthService> tokenSource, Provider<MarvelAuthState> cookieSource,
      Provider<SessionService> repositorySource, Provider<JwtCodec> analyticsSource,
      Provider<PasswordUpdateRepository> clockSource) {
    return new OffersControllerFactory(sessionSource, tokenSource, cookieSource, repositorySource,
        analyticsSource, clockSource);
  }

  /**
   * Arguments reach the AuthRepository constructor by position, so their order here must match
   * that constructor; match them by their declared types, since the parameter and field names do
   * not follow those types.
   */
  public static AuthRepository newInstance(OAuthService sessionService,
      AuthService tokenService, MarvelAuthState cookieService, SessionService analyticsService,
      JwtCodec captureService, PasswordUpdateRepository clockService) {
    return new AuthRepository(sessionService, tokenService, cookieService, analyticsService, captureService, clockService);
  }

  @Override
  public AuthRepository get() {
    // A new AuthRepository is built on every call, and each provider is asked once per call;
    // whether dependencies are shared between calls is up to those providers.
    return newInstance(sessionSource.get(), tokenSource.get(), cookieSource.get(), repositorySource.get(), analyticsSource.get(), clockSource.get());
  }
}
