/*
 * Dagger factory that supplies an ExpiryTimeCalculator by calling AppModule.provideFeatureToggles
 * on each get().
 */
package app.di;

import app.ui2.ExpiryTimeCalculator;

public final class PreferencesFactory implements dagger.internal.Factory<ExpiryTimeCalculator> {
  private final AppModule appModule;

  public PreferencesFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public ExpiryTimeCalculator get() {
    return providePreferences(appModule);
  }

  /**
   * Static equivalent of the constructor.
   */
  public static PreferencesFactory create(AppModule appModule) {
    return new PreferencesFactory(appModule);
  }

  /**
   * The module's value passes through dagger.internal.Preconditions.e.
   */
  public static ExpiryTimeCalculator providePreferences(AppModule instance) {
    // Throws NullPointerException if provideFeatureToggles returns null; otherwise returns it
    // unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFeatureToggles());
  }
}
