package app.di;

import android.app.Application;

/**
 * Supplies the Application from AppModule; each get() asks the module again.
 */
public final class ApplicationFactory implements mp.b_2<Application> {
  private final AppModule appModule;

  public ApplicationFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Application get() {
    return provideApplication(appModule);
  }

  /**
   * The module's value passes through mp.d.e.
   */
  public static Application provideApplication(AppModule instance) {
    return mp.d.e(instance.getApplication());
  }

  public static ApplicationFactory create(AppModule appModule) {
    return new ApplicationFactory(appModule);
  }
}
