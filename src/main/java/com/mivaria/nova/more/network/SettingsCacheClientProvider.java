/*
 * Dagger factory for SettingsCacheClient. get resolves the SettingsApiFactory provider on every
 * call and passes it to newInstance. Each get therefore builds a new client, which also generates
 * its own sensor data.
 */
package com.mivaria.nova.more.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsCacheClientProvider implements Factory<SettingsCacheClient> {
  private final Provider<SettingsApi.SettingsApiFactory> apiProvider;

  public SettingsCacheClientProvider(Provider<SettingsApi.SettingsApiFactory> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static SettingsCacheClientProvider create(
      Provider<SettingsApi.SettingsApiFactory> apiProvider) {
    return new SettingsCacheClientProvider(apiProvider);
  }

  public static SettingsCacheClient newInstance(SettingsApi.SettingsApiFactory apiFactory) {
    return new SettingsCacheClient(apiFactory);
  }

  @Override
  public SettingsCacheClient get() {
    return newInstance(apiProvider.get());
  }
}
