/*
 * Dagger factory that builds an MfaApi.MfaApiProvider from the EnvironmentClientFactory held by
 * its injected provider. create only wraps the provider. get resolves it on every call and hands
 * it to newInstance, so each get returns a new MfaApiProvider object.
 */
package com.mivaria.nova.login.mfasetup.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MfaApiProvider implements Factory<MfaApi.MfaApiProvider> {
  private final Provider<EnvironmentClientFactory> retrofitProvider;

  public MfaApiProvider(Provider<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MfaApiProvider create(Provider<EnvironmentClientFactory> retrofitProvider) {
    return new MfaApiProvider(retrofitProvider);
  }

  public static MfaApi.MfaApiProvider newInstance(EnvironmentClientFactory retrofit) {
    return new MfaApi.MfaApiProvider(retrofit);
  }

  @Override
  public MfaApi.MfaApiProvider get() {
    return newInstance(retrofitProvider.get());
  }
}
