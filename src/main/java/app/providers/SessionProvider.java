/*
 * Dagger factory that creates a new TwoStepVerificationSettings on every get() call. get() takes
 * the PreferenceStore from the injected provider and passes it to the static provide method, which
 * does the construction.
 */
package app.providers;

import app.preferences.PreferenceStore;

public final class SessionProvider implements dagger.internal.Factory<TwoStepVerificationSettings> {
  private final javax.inject.Provider<PreferenceStore> provider;

  public SessionProvider(javax.inject.Provider<PreferenceStore> provider) {
    this.provider = provider;
  }

  public static SessionProvider of(javax.inject.Provider<PreferenceStore> provider) {
    return new SessionProvider(provider);
  }

  public static TwoStepVerificationSettings provide(PreferenceStore prefs) {
    return new TwoStepVerificationSettings(prefs);
  }

  @Override public TwoStepVerificationSettings get() {
    return provide(provider.get());
  }
}
