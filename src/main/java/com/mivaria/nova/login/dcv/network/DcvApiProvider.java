/*
 * Dagger factory that builds a DcvApi.ApiProvider from the EnvironmentClientFactory held by its
 * injected provider. create only wraps the provider. get resolves it on every call and hands it to
 * newInstance, so each get returns a new ApiProvider object.
 */
package com.mivaria.nova.login.dcv.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DcvApiProvider implements Factory<DcvApi.ApiProvider> {
  private final Provider<EnvironmentClientFactory> retrofitProvider;

  public DcvApiProvider(Provider<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static DcvApiProvider create(Provider<EnvironmentClientFactory> retrofitProvider) {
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
