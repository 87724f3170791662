package app.network3;

import app.network.ConnectivityChecker;

/**
 * Supplies a ConnectivityInterceptor built on the ConnectivityChecker, which newInstance receives
 * as backendService.
 */
public final class ErrorMapperFactory implements dagger.internal.Factory<ConnectivityInterceptor> {
  private final javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider;

  public ErrorMapperFactory(javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  public static ErrorMapperFactory create(javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new ErrorMapperFactory(connectivityCheckerProvider);
  }

  public static ConnectivityInterceptor newInstance(ConnectivityChecker backendService) {
    return new ConnectivityInterceptor(backendService);
  }

  @Override
  public ConnectivityInterceptor get() {
    // A new interceptor is created on every call.
    return newInstance(connectivityCheckerProvider.get());
  }
}
