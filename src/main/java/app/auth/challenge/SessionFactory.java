/*
 * Wraps the AuthRepository returned by the source provider into a new RequiredUpdatesChecker on
 * every get() call. The constructor and of() only store the provider, and create() builds a
 * checker from a repository the caller already has.
 */
package app.auth.challenge;

import app.auth.oauth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<RequiredUpdatesChecker> {
  private final Provider<AuthRepository> source;

  public SessionFactory(Provider<AuthRepository> source) {
    this.source = source;
  }

  public static SessionFactory of(Provider<AuthRepository> source) {
    return new SessionFactory(source);
  }

  public static RequiredUpdatesChecker create(AuthRepository repository) {
    return new RequiredUpdatesChecker(repository);
  }

  @Override
  public RequiredUpdatesChecker get() {
    return create(source.get());
  }
}
