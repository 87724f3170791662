package app.auth.state;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an AutopayStatus backed by a PreferenceStore.
 */
public final class AutopayStatusFactory implements Factory<AutopayStatus> {
  private final Provider<PreferenceStore> provider;

  public AutopayStatusFactory(Provider<PreferenceStore> provider) {
    this.provider = provider;
  }

  public static AutopayStatusFactory create(Provider<PreferenceStore> provider) {
    return new AutopayStatusFactory(provider);
  }

  public static AutopayStatus newInstance(PreferenceStore securityPreference) {
    return new AutopayStatus(securityPreference);
  }

  @Override
  public AutopayStatus get() {
    // Each call builds a new instance from the store the provider returns at that moment.
    return newInstance(provider.get());
  }
}
