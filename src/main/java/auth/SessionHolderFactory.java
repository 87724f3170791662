/*
 * Supplies ServiceHealthChecker objects, each wrapping the AuthService its provider returns when
 * get runs. Every get call yields a new checker, and create only stores the provider.
 */
package auth;

public final class SessionHolderFactory implements dagger.internal.Factory<ServiceHealthChecker> {
  private final javax.inject.Provider<AuthService> marvelAuthProvider;

  public SessionHolderFactory(javax.inject.Provider<AuthService> marvelAuthProvider) {
    this.marvelAuthProvider = marvelAuthProvider;
  }

  public static SessionHolderFactory create(javax.inject.Provider<AuthService> marvelAuthProvider) {
    return new SessionHolderFactory(marvelAuthProvider);
  }

  public static ServiceHealthChecker newInstance(AuthService authService) {
    return new ServiceHealthChecker(authService);
  }

  @Override
  public ServiceHealthChecker get() {
    return newInstance(marvelAuthProvider.get());
  }
}
