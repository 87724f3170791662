package com.mivaria.nova.login.profile.network;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Each get() reads the current EnvironmentClientFactory and builds a new
 * ProfileUpdateApi.ApiProvider. No instance is kept between calls, so callers get separate
 * objects.
 */
public final class ProfileUpdateApiProvider implements b_2<ProfileUpdateApi.ApiProvider> {
  private final a_2<EnvironmentClientFactory> retrofitProvider;

  public ProfileUpdateApiProvider(a_2<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ProfileUpdateApiProvider create(
      a_2<EnvironmentClientFactory> retrofitProvider) {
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
