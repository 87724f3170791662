package com.mivaria.nova.common.oauth.network.biometrics;

import app.network4.EnvironmentClientFactory;

/**
 * Each get() builds a new BiometricAuthApiHolder from whatever EnvironmentClientFactory the
 * provider returns at that moment.
 */
public final class BiometricAuthApiProvider implements mp.b_2<BiometricAuthApi.BiometricAuthApiHolder> {
  private final uq.a_2<EnvironmentClientFactory> provider;

  public BiometricAuthApiProvider(uq.a_2<EnvironmentClientFactory> provider) {
    this.provider = provider;
  }

  public static BiometricAuthApiProvider create(
      uq.a_2<EnvironmentClientFactory> provider) {
    return new BiometricAuthApiProvider(provider);
  }

  /**
   * get() goes through here, so a change to construction applies to both paths.
   */
  public static BiometricAuthApi.BiometricAuthApiHolder newInstance(EnvironmentClientFactory api) {
    return new BiometricAuthApi.BiometricAuthApiHolder(api);
  }

  @Override
  public BiometricAuthApi.BiometricAuthApiHolder get() {
    return newInstance(provider.get());
  }
}
