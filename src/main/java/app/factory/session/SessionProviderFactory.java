/*
 * Dagger factory that calls its one provider on every get() and wraps the PhoenixSessionService it
 * returns in a new SessionRepository. That service is the type PhoenixServiceFactory builds, and
 * nothing is cached here.
 */
package app.factory.session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionProviderFactory implements Factory<SessionRepository> {
  private final Provider<PhoenixSessionService> provider;

  public SessionProviderFactory(Provider<PhoenixSessionService> provider) {
    this.provider = provider;
  }

  public static SessionProviderFactory create(Provider<PhoenixSessionService> provider) {
    return new SessionProviderFactory(provider);
  }

  public static SessionRepository newInstance(PhoenixSessionService phoenixSessionService) {
    return new SessionRepository(phoenixSessionService);
  }

  @Override
  public SessionRepository get() {
    return newInstance(provider.get());
  }
}
