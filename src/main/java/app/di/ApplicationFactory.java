/*
 * Dagger factory that hands out the Application held by AppModule, read through getApplication on
 * each get().
 */
package app.di;

import android.app.Application;

public final class ApplicationFactory implements dagger.internal.Factory<Application> {
  private final AppModule appModule;

  public ApplicationFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Application get() {
    return provideApplication(appModule);
  }

  /**
   * The module's value passes through dagger.internal.Preconditions.e.
   */
  public static Application provideApplication(AppModule instance) {
    // Throws NullPointerException if getApplication returns null; otherwise returns it unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getApplication());
  }

  public static ApplicationFactory create(AppModule appModule) {
    return new ApplicationFactory(appModule);
  }
}
