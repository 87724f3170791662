/*
 * Dagger factory for LightningInfoStore: get pulls a PreferenceStore from the wrapped provider on
 * every call and hands it to newInstance, which constructs a new store each time, and which
 * callers holding a store can also call directly.
 */
package app.auth.state;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutopayStatusFactory implements Factory<LightningInfoStore> {
  private final Provider<PreferenceStore> provider;

  public AutopayStatusFactory(Provider<PreferenceStore> provider) {
    this.provider = provider;
  }

  public static AutopayStatusFactory create(Provider<PreferenceStore> provider) {
    return new AutopayStatusFactory(provider);
  }

  public static LightningInfoStore newInstance(PreferenceStore securityPreference) {
    return new LightningInfoStore(securityPreference);
  }

  @Override
  public LightningInfoStore get() {
    return newInstance(provider.get());
  }
}
