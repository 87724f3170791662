/*
 * Dagger factory that supplies a SessionState by calling AppModule.provideAppConfig on each get().
 */
package app.di;

import app.session4.SessionState;

public final class HttpClientFactory implements dagger.internal.Factory<SessionState> {
  private final AppModule appModule;

  public HttpClientFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public SessionState get() {
    return provideHttpClient(appModule);
  }

  /**
   * Static equivalent of the constructor.
   */
  public static HttpClientFactory create(AppModule appModule) {
    return new HttpClientFactory(appModule);
  }

  /**
   * The module's value passes through dagger.internal.Preconditions.e.
   */
  public static SessionState provideHttpClient(AppModule instance) {
    // Throws NullPointerException if provideAppConfig returns null; otherwise returns its value as
    // is.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppConfig());
  }
}
