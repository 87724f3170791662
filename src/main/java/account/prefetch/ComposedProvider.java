package account.prefetch;

import app.auth.state.LightningInfoStore;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new PrefetchInsightsRepository, so instances are never shared between calls.
 */
public final class ComposedProvider implements b_2<PrefetchInsightsRepository> {
  private final a_2<InsightsRepository> firstProvider;

  private final a_2<LightningInfoStore> secondProvider;

  public ComposedProvider(a_2<InsightsRepository> firstProvider,
      a_2<LightningInfoStore> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ComposedProvider of(a_2<InsightsRepository> firstProvider,
      a_2<LightningInfoStore> secondProvider) {
    return new ComposedProvider(firstProvider, secondProvider);
  }

  public static PrefetchInsightsRepository create(InsightsRepository insightsRepository,
      LightningInfoStore lightningInfoStore) {
    return new PrefetchInsightsRepository(insightsRepository, lightningInfoStore);
  }

  @Override
  public PrefetchInsightsRepository get() {
    // Both dependencies are fetched at call time, the first before the second, in the order the
    // constructor takes them.
    return create(firstProvider.get(), secondProvider.get());
  }
}
