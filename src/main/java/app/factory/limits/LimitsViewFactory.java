/*
 * Dagger factory for OnboardingPresenter, whose single dependency is an OnboardingAnalytics, the
 * type LimitsFactory in this package builds. get() resolves the provider and constructs a new
 * presenter on each call.
 */
package app.factory.limits;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitsViewFactory implements Factory<OnboardingPresenter> {
  private final Provider<OnboardingAnalytics> source;

  public LimitsViewFactory(Provider<OnboardingAnalytics> source) {
    this.source = source;
  }

  public static LimitsViewFactory create(Provider<OnboardingAnalytics> source) {
    return new LimitsViewFactory(source);
  }

  public static OnboardingPresenter newInstance(OnboardingAnalytics source) {
    return new OnboardingPresenter(source);
  }

  @Override
  public OnboardingPresenter get() {
    return newInstance(source.get());
  }
}
