package app.di.settings;

import app.insights.InsightsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new CalteVioTracker around whatever InsightsTracker the provider returns
 * for that call.
 */
public final class SettingsFactory implements b_2<CalteVioTracker> {
  private final a_2<InsightsTracker> provider;

  public SettingsFactory(a_2<InsightsTracker> provider) {
    this.provider = provider;
  }

  public static SettingsFactory create(a_2<InsightsTracker> provider) {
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
