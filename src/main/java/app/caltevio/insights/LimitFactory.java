/*
 * Assembles InsightsSeenTracker instances for Dagger from an ISO date-time formatter, the
 * account.prefetch InsightsRepository and the SeenInsightsRepository. All three are held as
 * providers and resolved only when get() is called.
 */
package app.caltevio.insights;

import account.prefetch.InsightsRepository;

import app.format.IsoDateTimeFormat;

import budget.ui.SeenInsightsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitFactory implements Factory<InsightsSeenTracker> {
  private final Provider<IsoDateTimeFormat> first;
  
  /**
   * Two repository types from different packages feed the tracker: this one is imported from
   * account.prefetch, the next from budget.ui.
   */
  private final Provider<InsightsRepository> second;
  
  private final Provider<SeenInsightsRepository> third;
  
  public LimitFactory(Provider<IsoDateTimeFormat> provider,
      Provider<InsightsRepository> provider2, Provider<SeenInsightsRepository> provider3) {
    this.first = provider;
    this.second = provider2;
    this.third = provider3;
  }
  
  public static LimitFactory create(Provider<IsoDateTimeFormat> provider,
      Provider<InsightsRepository> provider2, Provider<SeenInsightsRepository> provider3) {
    return new LimitFactory(provider, provider2, provider3);
  }
  
  public static InsightsSeenTracker newInstance(IsoDateTimeFormat isoDateTimeFormat,
      InsightsRepository insightsRepository, SeenInsightsRepository seenInsightsRepository) {
    return new InsightsSeenTracker(isoDateTimeFormat, insightsRepository, seenInsightsRepository);
  }
  @Override
  public InsightsSeenTracker get() {
    // Providers are resolved in constructor order (formatter, insights repository, seen
    // repository), which matches the parameters of newInstance.
    return newInstance(first.get(), second.get(), third.get());
  }
}
