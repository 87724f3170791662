package app.auth.state;

import app.preferences.PreferenceStore;

import mp.b_2;

import uq.a_2;

/**
 * Builds an AutopayStatus backed by a PreferenceStore.
 */
public final class AutopayStatusFactory implements b_2<AutopayStatus> {
  private final a_2<PreferenceStore> provider;

  public AutopayStatusFactory(a_2<PreferenceStore> provider) {
    this.provider = provider;
  }

  public static AutopayStatusFactory create(a_2<PreferenceStore> provider) {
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
