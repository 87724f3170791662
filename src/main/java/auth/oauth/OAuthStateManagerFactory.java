package auth.oauth;

import app.preferences.PreferenceStore;

import mp.b_2;

import uq.a_2;

/**
 * Builds an OAuthStateManager backed by a PreferenceStore.
 */
public final class OAuthStateManagerFactory implements b_2<OAuthStateManager> {
  private final a_2<PreferenceStore> provider;

  public OAuthStateManagerFactory(a_2<PreferenceStore> provider) {
    this.provider = provider;
  }

  public static OAuthStateManagerFactory create(a_2<PreferenceStore> provider) {
    return new OAuthStateManagerFactory(provider);
  }

  public static OAuthStateManager newInstance(PreferenceStore securityPreference) {
    return new OAuthStateManager(securityPreference);
  }

  @Override
  public OAuthStateManager get() {
    // Each call constructs a new manager from the store the provider returns at that moment.
    return newInstance(provider.get());
  }
}
