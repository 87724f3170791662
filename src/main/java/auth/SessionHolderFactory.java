package auth;

/**
 * Supplies a ServiceHealthChecker wrapping the AuthService from marvelAuthProvider.
 */
public final class SessionHolderFactory implements mp.Factory<ServiceHealthChecker> {
  private final uq.Provider<AuthService> marvelAuthProvider;

  public SessionHolderFactory(uq.Provider<AuthService> marvelAuthProvider) {
    this.marvelAuthProvider = marvelAuthProvider;
  }

  public static SessionHolderFactory create(uq.Provider<AuthService> marvelAuthProvider) {
    return new SessionHolderFactory(marvelAuthProvider);
  }

  public static ServiceHealthChecker newInstance(AuthService authService) {
    return new ServiceHealthChecker(authService);
  }

  @Override
  public ServiceHealthChecker get() {
    // Creates a new checker per call, with no caching here.
    return newInstance(marvelAuthProvider.get());
  }
}
