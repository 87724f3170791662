/*
 * Supplies OAuthAuthorizer objects: get() asks the AuthRepository provider and the
 * OAuthStateManager provider for one value each and hands them, in that order, to the
 * OAuthAuthorizer constructor.
 */
package app.auth.oauth;

import auth.oauth.OAuthStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersPresenterFactory implements Factory<OAuthAuthorizer> {
  private final Provider<AuthRepository> controllerSource;

  private final Provider<OAuthStateManager> clientSource;

  public OffersPresenterFactory(Provider<AuthRepository> controllerSource,
      Provider<OAuthStateManager> clientSource) {
    this.controllerSource = controllerSource;
    this.clientSource = clientSource;
  }

  public static OffersPresenterFactory create(Provider<AuthRepository> controllerSource,
      Provider<OAuthStateManager> clientSource) {
    return new OffersPresenterFactory(controllerSource, clientSource);
  }

  /**
   * Lets callers that already hold both dependencies build the same object without providers.
   */
  public static OAuthAuthorizer newInstance(AuthRepository authController, OAuthStateManager oAuthClient) {
    return new OAuthAuthorizer(authController, oAuthClient);
  }

  @Override
  public OAuthAuthorizer get() {
    // Nothing is cached here; each call builds a fresh OAuthAuthorizer.
    return newInstance(controllerSource.get(), clientSource.get());
  }
}
