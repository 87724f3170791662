/*
 * Supplies InsightsLoader instances to Dagger, each constructed around the InsightsRepository that
 * the provider returns during get().
 */
package app.caltevio.insights;

import account.prefetch.InsightsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletStoreFactory implements Factory<InsightsLoader> {
  private final Provider<InsightsRepository> first;
  
  public WalletStoreFactory(Provider<InsightsRepository> provider) {
    this.first = provider;
  }
  
  public static WalletStoreFactory create(Provider<InsightsRepository> provider) {
    return new WalletStoreFactory(provider);
  }
  
  /**
   * Static route that constructs the loader from a repository already in hand.
   */
  public static InsightsLoader newInstance(InsightsRepository insightsRepository) {
    return new InsightsLoader(insightsRepository);
  }
  @Override
  public InsightsLoader get() {
    return newInstance(first.get());
  }
}
