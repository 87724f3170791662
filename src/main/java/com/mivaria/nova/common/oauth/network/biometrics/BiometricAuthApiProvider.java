/*
 * Dagger factory that gives a new BiometricAuthApi.BiometricAuthApiHolder on every get, wrapping
 * the EnvironmentClientFactory its provider returns at that call; BiometricRepositoryProvider
 * passes this holder type as the first input to BiometricRepository.
 */
package com.mivaria.nova.common.oauth.network.biometrics;

import app.network4.EnvironmentClientFactory;

public final class BiometricAuthApiProvider implements dagger.internal.Factory<BiometricAuthApi.BiometricAuthApiHolder> {
  private final javax.inject.Provider<EnvironmentClientFactory> provider;

  public BiometricAuthApiProvider(javax.inject.Provider<EnvironmentClientFactory> provider) {
    this.provider = provider;
  }

  public static BiometricAuthApiProvider create(
      javax.inject.Provider<EnvironmentClientFactory> provider) {
    return new BiometricAuthApiProvider(provider);
  }

  public static BiometricAuthApi.BiometricAuthApiHolder newInstance(EnvironmentClientFactory api) {
    return new BiometricAuthApi.BiometricAuthApiHolder(api);
  }

  @Override
  public BiometricAuthApi.BiometricAuthApiHolder get() {
    return newInstance(provider.get());
  }
}
