package app.network3;

import app.network.ConnectivityChecker;

/**
 * Supplies a ConnectivityInterceptor built on the ConnectivityChecker, which newInstance receives
 * as backendService.
 */
public final class ErrorMapperFactory implements mp.Factory<ConnectivityInterceptor> {
  private final uq.Provider<ConnectivityChecker> connectivityCheckerProvider;

  public ErrorMapperFactory(uq.Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  public static ErrorMapperFactory create(uq.Provider<ConnectivityChecker> connectivityCheckerProvider) {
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
