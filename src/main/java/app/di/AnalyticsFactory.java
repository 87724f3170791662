package app.di;

import android.app.Application;

import app.ui3.AppSettings;

/**
 * Supplies AppSettings from AppModule.provideCacheStore, passing the Application resolved at each
 * get() call.
 */
public final class AnalyticsFactory implements mp.b_2<AppSettings> {
  private final AppModule appModule;

  private final uq.a_2<Application> applicationProvider;

  public AnalyticsFactory(AppModule appModule, uq.a_2<Application> applicationProvider) {
    this.appModule = appModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppSettings get() {
    return provideAnalytics(appModule, applicationProvider.get());
  }

  /**
   * The module's result passes through mp.d.e.
   */
  public static AppSettings provideAnalytics(AppModule instance, Application application) {
    return mp.d.e(instance.provideCacheStore(application));
  }

  public static AnalyticsFactory create(AppModule module,
      uq.a_2<Application> applicationProvider) {
    return new AnalyticsFactory(module, applicationProvider);
  }
}
