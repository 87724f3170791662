/*
 * Supplies SessionTimer instances to dependency injection from a SessionState provider and a
 * TimeProvider provider. Each get call pulls one value from both providers and passes them to
 * newInstance, while create only wraps the providers. Whether separate timers share a SessionState
 * depends on how that provider is bound.
 */
package app.session;

import app.sessionclock.SessionState;
import app.sessionclock.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionTimerFactory implements Factory<SessionTimer> {
  private final Provider<SessionState> sessionStateProvider;

  private final Provider<TimeProvider> timeProviderFactory;

  public SessionTimerFactory(Provider<SessionState> sessionStateProvider,
      Provider<TimeProvider> timeProviderFactory) {
    this.sessionStateProvider = sessionStateProvider;
    this.timeProviderFactory = timeProviderFactory;
  }

  @Override
  public SessionTimer get() {
    // Both providers are queried on every call, so each get returns a new SessionTimer.
    return newInstance(sessionStateProvider.get(), timeProviderFactory.get());
  }

  public static SessionTimerFactory create(Provider<SessionState> sessionStateProvider,
      Provider<TimeProvider> timeProviderFactory) {
    return new SessionTimerFactory(sessionStateProvider, timeProviderFactory);
  }

  public static SessionTimer newInstance(SessionState sessionState, TimeProvider timeProvider) {
    return new SessionTimer(sessionState, timeProvider);
  }
}
