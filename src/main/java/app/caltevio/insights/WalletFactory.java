/*
 * Provides InsightDetailFetcher objects to Dagger, each built on the InsightsRepository resolved
 * from the provider when get() runs.
 */
package app.caltevio.insights;

import account.prefetch.InsightsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletFactory implements Factory<InsightDetailFetcher> {
  private final Provider<InsightsRepository> first;
  
  public WalletFactory(Provider<InsightsRepository> provider) {
    this.first = provider;
  }
  
  public static WalletFactory create(Provider<InsightsRepository> provider) {
    return new WalletFactory(provider);
  }
  
  /**
   * Builds the fetcher from an existing repository without going through any provider.
   */
  public static InsightDetailFetcher newInstance(InsightsRepository insightsRepository) {
    return new InsightDetailFetcher(insightsRepository);
  }
  @Override
  public InsightDetailFetcher get() {
    return newInstance(first.get());
  }
}
