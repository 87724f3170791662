/*
 * Dagger factory that builds a ProfileUpdateApi.ApiProvider from the EnvironmentClientFactory held
 * by its injected provider. create only wraps the provider. get resolves that provider on every
 * call and passes the result to newInstance, so each get returns a new ApiProvider object.
 */
package com.mivaria.nova.login.profile.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUpdateApiProvider implements Factory<ProfileUpdateApi.ApiProvider> {
  private final Provider<EnvironmentClientFactory> retrofitProvider;

  public ProfileUpdateApiProvider(Provider<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ProfileUpdateApiProvider create(
      Provider<EnvironmentClientFactory> retrofitProvider) {
    return new ProfileUpdateApiProvider(retrofitProvider);
  }

  public static ProfileUpdateApi.ApiProvider newInstance(EnvironmentClientFactory retrofit) {
    return new ProfileUpdateApi.ApiProvider(retrofit);
  }

  @Override
  public ProfileUpdateApi.ApiProvider get() {
    return newInstance(retrofitProvider.get());
  }
}
