/*
 * Assembles SignInFlow objects from nine providers. The constructor and create() only store the
 * providers; each get() calls every provider once, in field order, and passes the nine values by
 * position to the SignInFlow constructor through newInstance. AuthRepository and OAuthAuthorizer
 * are the same types that OffersControllerFactory and OffersPresenterFactory build.
 */
package app.auth.oauth;

import analytics.FirebaseEventLogger;

import app.auth.challenge.ChallengeFlowHandler;
import app.auth.model.MarvelAuthState;
import app.auth.state.LightningInfoStore;
import app.factory3.LoginFlowResolver;

import app.twostep.TwoStepPushRepository;

import auth.oauth.OAuthStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersScreenFactory implements Factory<SignInFlow> {
  private final Provider<AuthRepository> controllerSource;

  private final Provider<OAuthStateManager> clientSource;

  private final Provider<MarvelAuthState> sessionSource;

  private final Provider<LoginFlowResolver> tokenSource;

  private final Provider<FirebaseEventLogger> cookieSource;

  private final Provider<LightningInfoStore> configSource;

  private final Provider<OAuthAuthorizer> presenterSource;

  private final Provider<ChallengeFlowHandler> routerSource;

  private final Provider<TwoStepPushRepository> navigatorSource;

  /**
   * Holds the providers without calling them, so every dependency is created only when get() runs.
   */
  public OffersScreenFactory(Provider<AuthRepository> controllerSource,
      Provider<OAuthStateManager> clientSource, Provider<MarvelAuthState> sessionSource,
      Provider<LoginFlowResolver> tokenSource, Provider<FirebaseEventLogger> cookieSource,
      Provider<LightningInfoStore> configSource, Provider<OAuthAuthorizer> presenterSource,
      Provider<ChallengeFlowHandler> routerSource, Provider<TwoStepPushRepository> navigatorSource) {
    this.controllerSource = controllerSource;
    this.clientSource = clientSource;
    this.sessionSource = sessionSource;
    this.tokenSource = tokenSource;
    this.cookieSource = cookieSource;
    this.configSource = configSource;
    this.presenterSource = presenterSource;
    this.routerSource = routerSource;
    this.navigatorSource = navigatorSource;
  }

  public static OffersScreenFactory create(Provider<AuthRepository> controllerSource,
      Provider<OAuthStateManager> clientSource, Provider<MarvelAuthState> sessionSource,
      Provider<LoginFlowResolver> tokenSource, Provider<FirebaseEventLogger> cookieSource,
      Provider<LightningInfoStore> configSource, Provider<OAuthAuthorizer> presenterSource,
      Provider<ChallengeFlowHandler> routerSource, Provider<TwoStepPushRepository> navigatorSource) {
    return new OffersScreenFactory(controllerSource, clientSource, sessionSource, tokenSource, cookieSource, configSource, presenterSource, routerSource, navigatorSource);
  }

  /**
   * Values map onto SignInFlow's constructor by position only; adding or reordering a dependency
   * means changing the fields, the constructor, create(), newInstance and get() together, going by
   * the declared types rather than the parameter names.
   */
  public static SignInFlow newInstance(AuthRepository controller,
      OAuthStateManager client, MarvelAuthState tracker, LoginFlowResolver resolver,
      FirebaseEventLogger cookieAdapter, LightningInfoStore accountCache,
      OAuthAuthorizer presenter, ChallengeFlowHandler router, TwoStepPushRepository navigator) {
    return new SignInFlow(controller, client, tracker, resolver, cookieAdapter, accountCache, presenter, router, navigator);
  }

  @Override
  public SignInFlow get() {
    // Returns a new SignInFlow on every call, with one fresh request to each provider.
    return newInstance(controllerSource.get(), clientSource.get(), sessionSource.get(), tokenSource.get(), cookieSource.get(), configSource.get(), presenterSource.get(), routerSource.get(), navigatorSource.get());
  }
}
