/*
 * Dagger factory that builds a SettingsApi.SettingsApiFactory from the EnvironmentClientFactory
 * held by its injected provider. create only wraps the provider. get resolves that provider on
 * every call and passes the result to newInstance, so each get returns a new factory object.
 */
package com.mivaria.nova.more.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsApiProvider implements Factory<SettingsApi.SettingsApiFactory> {
  private final Provider<EnvironmentClientFactory> retrofitProvider;

  public SettingsApiProvider(Provider<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static SettingsApiProvider create(Provider<EnvironmentClientFactory> retrofitProvider) {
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
