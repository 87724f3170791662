/*
 * Dagger factory that returns a new SessionApi.SessionApiHolder on each get, built around the
 * EnvironmentClientFactory the injected provider supplies; SessionRepositoryProvider passes this
 * holder to SessionService as its first dependency.
 */
package com.mivaria.nova.common.oauth.network;

import app.network4.EnvironmentClientFactory;

public final class SessionApiProvider implements dagger.internal.Factory<SessionApi.SessionApiHolder> {
  private final javax.inject.Provider<EnvironmentClientFactory> provider;

  public SessionApiProvider(javax.inject.Provider<EnvironmentClientFactory> provider) {
    this.provider = provider;
  }

  public static SessionApiProvider create(javax.inject.Provider<EnvironmentClientFactory> provider) {
    return new SessionApiProvider(provider);
  }

  public static SessionApi.SessionApiHolder newInstance(EnvironmentClientFactory api) {
    return new SessionApi.SessionApiHolder(api);
  }

  @Override
  public SessionApi.SessionApiHolder get() {
    return newInstance(provider.get());
  }
}
