/*
 * Supplies LoginFlowResolver instances for dependency injection. It stores Providers of
 * MarvelAuthState, OAuthStateManager and BiometricsUtil. Each get() pulls one of each and passes
 * them to create(), which builds a new resolver. create() can also be used directly with ready
 * instances.
 */
package app.factory3;

import app.auth.model.MarvelAuthState;
import app.biometrics.BiometricsUtil;

import auth.oauth.OAuthStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsViewProvider implements Factory<LoginFlowResolver> {
  /**
   * Field names do not match what they supply: serviceProvider gives the auth state,
   * accountProvider the state manager and analyticsProvider the biometrics utility. get() relies
   * on this mapping.
   */
  private final Provider<MarvelAuthState> serviceProvider;

  private final Provider<OAuthStateManager> accountProvider;

  private final Provider<BiometricsUtil> analyticsProvider;

  public ContactsViewProvider(Provider<MarvelAuthState> serviceProvider,
      Provider<OAuthStateManager> accountProvider, Provider<BiometricsUtil> analyticsProvider) {
    this.serviceProvider = serviceProvider;
    this.accountProvider = accountProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ContactsViewProvider of(Provider<MarvelAuthState> serviceProvider,
      Provider<OAuthStateManager> accountProvider, Provider<BiometricsUtil> analyticsProvider) {
    return new ContactsViewProvider(serviceProvider, accountProvider, analyticsProvider);
  }

  public static LoginFlowResolver create(MarvelAuthState authState, OAuthStateManager stateManager,
      BiometricsUtil biometricsUtil) {
    return new LoginFlowResolver(authState, stateManager, biometricsUtil);
  }

  @Override
  public LoginFlowResolver get() {
    return create(serviceProvider.get(), accountProvider.get(), analyticsProvider.get());
  }
}
