package com.mivaria.nova.more.network;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Each get() reads the current EnvironmentClientFactory and builds a new SettingsApiFactory. No
 * instance is kept between calls.
 */
public final class SettingsApiProvider implements b_2<SettingsApi.SettingsApiFactory> {
  private final a_2<EnvironmentClientFactory> retrofitProvider;

  public SettingsApiProvider(a_2<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static SettingsApiProvider create(a_2<EnvironmentClientFactory> retrofitProvider) {
    return new SettingsApiProvider(retrofitProvider);
  }

  public static SettingsApi.SettingsApiFactory newInstance(EnvironmentClientFactory retrofit) {
    return new SettingsApi.SettingsApiFactory(retrofit);
  }

  @Override
  public SettingsApi.SettingsApiFactory get() {
    return newInstance(retrofitProvider.get());
  }
}
