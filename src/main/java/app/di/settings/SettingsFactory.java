package app.di.settings;

import app.insights.InsightsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new CalteVioTracker around whatever InsightsTracker the provider returns
 * for that call.
 */
public final class SettingsFactory implements Factory<CalteVioTracker> {
  private final Provider<InsightsTracker> provider;

  public SettingsFactory(Provider<InsightsTracker> provider) {
    this.provider = provider;
  }

  public static SettingsFactory create(Provider<InsightsTracker> provider) {
    return new SettingsFactory(provider);
  }

  public static CalteVioTracker newInstance(InsightsTracker insightsTracker) {
    return new CalteVioTracker(insightsTracker);
  }

  @Override
  public CalteVioTracker get() {
    return newInstance(provider.get());
  }
}
