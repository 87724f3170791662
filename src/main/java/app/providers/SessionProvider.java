package app.providers;

import app.preferences.PreferenceStore;

public final class SessionProvider implements mp.b_2<TwoStepVerificationSettings> {
  private final uq.a_2<PreferenceStore> provider;

  public SessionProvider(uq.a_2<PreferenceStore> provider) {
    this.provider = provider;
  }

  public static SessionProvider of(uq.a_2<PreferenceStore> provider) {
    return new SessionProvider(provider);
  }

  /**
   * Creates a new TwoStepVerificationSettings on every call, so get() never returns a shared
   * instance.
   */
  public static TwoStepVerificationSettings provide(PreferenceStore prefs) {
    return new TwoStepVerificationSettings(prefs);
  }

  @Override public TwoStepVerificationSettings get() {
    return provide(provider.get());
  }
}
