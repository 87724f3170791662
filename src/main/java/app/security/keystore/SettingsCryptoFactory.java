/*
 * Dagger factory that builds a DeviceIntegrityChecker from a Context and a FeatureFlags instance.
 * Both providers are queried on every get(), so each call builds a new checker from whatever the
 * providers return at that moment.
 */
package app.security.keystore;

import android.content.Context;

import app.config3.FeatureFlags;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsCryptoFactory implements Factory<DeviceIntegrityChecker> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the FeatureFlags passed as the second constructor argument.
   */
  private final Provider<FeatureFlags> settingsStoreProvider;

  public SettingsCryptoFactory(Provider<Context> contextProvider,
      Provider<FeatureFlags> settingsStoreProvider) {
    this.contextProvider = contextProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  public static SettingsCryptoFactory create(Provider<Context> contextProvider,
      Provider<FeatureFlags> settingsStoreProvider) {
    return new SettingsCryptoFactory(contextProvider, settingsStoreProvider);
  }

  /**
   * Argument order must match the DeviceIntegrityChecker constructor: context first, then feature
   * flags.
   */
  public static DeviceIntegrityChecker newInstance(Context context, FeatureFlags featureFlags) {
    return new DeviceIntegrityChecker(context, featureFlags);
  }

  @Override
  public DeviceIntegrityChecker get() {
    return newInstance(contextProvider.get(), settingsStoreProvider.get());
  }
}
