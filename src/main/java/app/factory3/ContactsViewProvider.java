package app.factory3;

import app.auth.model.MarvelAuthState;
import app.biometrics.BiometricsUtil;

import auth.oauth.OAuthStateManager;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new LoginFlowResolver. The field names do not match the types they hold.
 */
public final class ContactsViewProvider implements b_2<LoginFlowResolver> {
  private final a_2<MarvelAuthState> serviceProvider;

  private final a_2<OAuthStateManager> accountProvider;

  private final a_2<BiometricsUtil> analyticsProvider;

  public ContactsViewProvider(a_2<MarvelAuthState> serviceProvider,
      a_2<OAuthStateManager> accountProvider, a_2<BiometricsUtil> analyticsProvider) {
    this.serviceProvider = serviceProvider;
    this.accountProvider = accountProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ContactsViewProvider of(a_2<MarvelAuthState> serviceProvider,
      a_2<OAuthStateManager> accountProvider, a_2<BiometricsUtil> analyticsProvider) {
    return new ContactsViewProvider(serviceProvider, accountProvider, analyticsProvider);
  }

  public static LoginFlowResolver create(MarvelAuthState authState, OAuthStateManager stateManager,
      BiometricsUtil biometricsUtil) {
    return new LoginFlowResolver(authState, stateManager, biometricsUtil);
  }

  @Override
  public LoginFlowResolver get() {
    // Arguments go in LoginFlowResolver constructor order: auth state, state manager, biometrics
    // util.
    return create(serviceProvider.get(), accountProvider.get(), analyticsProvider.get());
  }
}
