/*
 * Builds PrefetchInsightsRepository instances for dependency injection. The constructor or of()
 * stores two Providers. Each get() pulls an InsightsRepository and a LightningInfoStore from them
 * and hands both to create(), which constructs a new repository. create() can also be called
 * directly with ready instances.
 */
package account.prefetch;

import app.auth.state.LightningInfoStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposedProvider implements Factory<PrefetchInsightsRepository> {
  private final Provider<InsightsRepository> firstProvider;

  private final Provider<LightningInfoStore> secondProvider;

  public ComposedProvider(Provider<InsightsRepository> firstProvider,
      Provider<LightningInfoStore> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ComposedProvider of(Provider<InsightsRepository> firstProvider,
      Provider<LightningInfoStore> secondProvider) {
    return new ComposedProvider(firstProvider, secondProvider);
  }

  public static PrefetchInsightsRepository create(InsightsRepository insightsRepository,
      LightningInfoStore lightningInfoStore) {
    return new PrefetchInsightsRepository(insightsRepository, lightningInfoStore);
  }

  @Override
  public PrefetchInsightsRepository get() {
    // The Providers are queried on every call rather than once at construction, and create()
    // always uses new, so each get() returns a distinct repository.
    return create(firstProvider.get(), secondProvider.get());
  }
}
