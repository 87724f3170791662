/*
 * Dagger factory that supplies an AppSettings by passing the resolved Application to
 * AppModule.provideCacheStore on each get().
 */
package app.di;

import android.app.Application;

import app.ui3.AppSettings;

public final class AnalyticsFactory implements dagger.internal.Factory<AppSettings> {
  private final AppModule appModule;

  private final javax.inject.Provider<Application> applicationProvider;

  public AnalyticsFactory(AppModule appModule, javax.inject.Provider<Application> applicationProvider) {
    this.appModule = appModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppSettings get() {
    return provideAnalytics(appModule, applicationProvider.get());
  }

  /**
   * The module's result passes through dagger.internal.Preconditions.e.
   */
  public static AppSettings provideAnalytics(AppModule instance, Application application) {
    // Throws NullPointerException when provideCacheStore returns null, so a missing value fails
    // here rather than later in the object that receives it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCacheStore(application));
  }

  /**
   * Static equivalent of the constructor.
   */
  public static AnalyticsFactory create(AppModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new AnalyticsFactory(module, applicationProvider);
  }
}
