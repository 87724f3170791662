/*
 * Dagger factory that creates a new PilotFlagsManager on each get() from a PreferenceStore and the
 * TwoStepVerificationSettings. The PreferenceStore arrives through the field named gatewayProvider
 * and becomes the constructor's first argument; the settings become its second.
 */
package app.network4;

import dagger.internal.Factory;

import app.preferences.PreferenceStore;

import app.providers.TwoStepVerificationSettings;

import javax.inject.Provider;

public final class HandlerFactory implements Factory<PilotFlagsManager> {
  private final Provider<PreferenceStore> gatewayProvider;
  private final Provider<TwoStepVerificationSettings> settingsProvider;

  public HandlerFactory(Provider<PreferenceStore> gatewayProvider, Provider<TwoStepVerificationSettings> settingsProvider) {
    this.gatewayProvider = gatewayProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PilotFlagsManager get() {
    return newInstance(gatewayProvider.get(), settingsProvider.get());
  }

  public static HandlerFactory create(Provider<PreferenceStore> gatewayProvider, Provider<TwoStepVerificationSettings> settingsProvider) {
    return new HandlerFactory(gatewayProvider, settingsProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; no provider is touched.
   */
  public static PilotFlagsManager newInstance(PreferenceStore gateway, TwoStepVerificationSettings settings) {
    return new PilotFlagsManager(gateway, settings);
  }
}
