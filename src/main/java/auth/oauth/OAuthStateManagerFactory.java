/*
 * Dagger factory for OAuthStateManager: every get call asks the wrapped provider for a
 * PreferenceStore and constructs a new manager around it through newInstance, which callers can
 * also use directly with a store in hand.
 */
package auth.oauth;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OAuthStateManagerFactory implements Factory<OAuthStateManager> {
  private final Provider<PreferenceStore> provider;

  public OAuthStateManagerFactory(Provider<PreferenceStore> provider) {
    this.provider = provider;
  }

  public static OAuthStateManagerFactory create(Provider<PreferenceStore> provider) {
    return new OAuthStateManagerFactory(provider);
  }

  public static OAuthStateManager newInstance(PreferenceStore securityPreference) {
    return new OAuthStateManager(securityPreference);
  }

  @Override
  public OAuthStateManager get() {
    return newInstance(provider.get());
  }
}
