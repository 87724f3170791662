/*
 * Supplies MarvelAuthState objects through Dagger's Factory contract: get() resolves the
 * PreferenceStore provider on every call, then newInstance returns a new MarvelAuthState.
 */
package app.auth.model;

import app.preferences.PreferenceStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileFactory implements Factory<MarvelAuthState> {
  private final Provider<PreferenceStore> sourceProvider;

  public ProfileFactory(Provider<PreferenceStore> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ProfileFactory create(Provider<PreferenceStore> sourceProvider) {
    return new ProfileFactory(sourceProvider);
  }

  public static MarvelAuthState newInstance(PreferenceStore preferenceStore) {
    return new MarvelAuthState();
  }

  @Override
  public MarvelAuthState get() {
    return newInstance(sourceProvider.get());
  }
}
