package app.security.keystore;

import android.content.Context;

import app.config3.FeatureFlags;

/**
 * Builds DeviceIntegrityChecker from a Context and the FeatureFlags supplied by
 * settingsStoreProvider. The arguments are passed by position in that order.
 */
public final class SettingsCryptoFactory implements factory.Factory<DeviceIntegrityChecker> {
  private final provider.Provider<Context> contextProvider;

  private final provider.Provider<FeatureFlags> settingsStoreProvider;

  public SettingsCryptoFactory(provider.Provider<Context> contextProvider,
      provider.Provider<FeatureFlags> settingsStoreProvider) {
    this.contextProvider = contextProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  public static SettingsCryptoFactory create(provider.Provider<Context> contextProvider,
      provider.Provider<FeatureFlags> settingsStoreProvider) {
    return new SettingsCryptoFactory(contextProvider, settingsStoreProvider);
  }

  public static DeviceIntegrityChecker newInstance(Context context, FeatureFlags featureFlags) {
    return new DeviceIntegrityChecker(context, featureFlags);
  }

  @Override
  public DeviceIntegrityChecker get() {
    // Both providers are resolved on every call, so each get() yields a new checker.
    return newInstance(contextProvider.get(), settingsStoreProvider.get());
  }
}
