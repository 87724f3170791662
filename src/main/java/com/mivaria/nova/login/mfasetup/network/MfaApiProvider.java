package com.mivaria.nova.login.mfasetup.network;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Each get() reads the current EnvironmentClientFactory and builds a new MfaApi.MfaApiProvider. No
 * instance is kept between calls.
 */
public final class MfaApiProvider implements b_2<MfaApi.MfaApiProvider> {
  private final a_2<EnvironmentClientFactory> retrofitProvider;

  public MfaApiProvider(a_2<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MfaApiProvider create(a_2<EnvironmentClientFactory> retrofitProvider) {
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
