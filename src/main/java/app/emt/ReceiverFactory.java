package app.emt;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

public final class ReceiverFactory implements b_2<EmtAnalyticsTracker> {
  private final a_2<AnalyticsTracker> repositoryProvider;

  public ReceiverFactory(a_2<AnalyticsTracker> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ReceiverFactory create(a_2<AnalyticsTracker> repositoryProvider) {
    return new ReceiverFactory(repositoryProvider);
  }

  public static EmtAnalyticsTracker newInstance(AnalyticsTracker repository) {
    return new EmtAnalyticsTracker(repository);
  }

  @Override
  public EmtAnalyticsTracker get() {
    // A new tracker is built on every call, around whatever AnalyticsTracker the provider returns
    // at that moment.
    return newInstance(repositoryProvider.get());
  }
}
