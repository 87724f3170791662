package com.mivaria.nova.login.dcv.network;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Each get() reads the current EnvironmentClientFactory and builds a new DcvApi.ApiProvider. No
 * instance is kept between calls.
 */
public final class DcvApiProvider implements b_2<DcvApi.ApiProvider> {
  private final a_2<EnvironmentClientFactory> retrofitProvider;

  public DcvApiProvider(a_2<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static DcvApiProvider create(a_2<EnvironmentClientFactory> retrofitProvider) {
    return new DcvApiProvider(retrofitProvider);
  }

  public static DcvApi.ApiProvider newInstance(EnvironmentClientFactory retrofit) {
    return new DcvApi.ApiProvider(retrofit);
  }

  @Override
  public DcvApi.ApiProvider get() {
    return newInstance(retrofitProvider.get());
  }
}
