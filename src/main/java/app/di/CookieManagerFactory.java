/*
 * Dagger factory that supplies the CookieManager from AppModule.provideCookieManager, asking the
 * module again on each get(). Whether the same instance comes back each time depends on the
 * module.
 */
package app.di;

import android.webkit.CookieManager;

public final class CookieManagerFactory implements dagger.internal.Factory<CookieManager> {
  private final AppModule appModule;

  public CookieManagerFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public CookieManager get() {
    return provideCookieManager(appModule);
  }

  /**
   * The module's value passes through dagger.internal.Preconditions.e.
   */
  public static CookieManager provideCookieManager(AppModule instance) {
    // Throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCookieManager());
  }

  public static CookieManagerFactory create(AppModule appModule) {
    return new CookieManagerFactory(appModule);
  }
}
