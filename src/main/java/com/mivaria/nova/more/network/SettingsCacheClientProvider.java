package com.mivaria.nova.more.network;

import mp.b_2;

import uq.a_2;

/**
 * Each get() makes a new SettingsCacheClient. Every client generates its own sensor data at
 * construction.
 */
public final class SettingsCacheClientProvider implements b_2<SettingsCacheClient> {
  private final a_2<SettingsApi.SettingsApiFactory> apiProvider;

  public SettingsCacheClientProvider(a_2<SettingsApi.SettingsApiFactory> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static SettingsCacheClientProvider create(
      a_2<SettingsApi.SettingsApiFactory> apiProvider) {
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
