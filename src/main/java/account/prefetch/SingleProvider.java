/*
 * Supplies InsightsRepository instances: get() asks the stored DmmRepository Provider for an
 * instance on each call and passes it to create(), which wraps it in a new repository.
 */
package account.prefetch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleProvider implements Factory<InsightsRepository> {
  private final Provider<DmmRepository> provider;

  public SingleProvider(Provider<DmmRepository> provider) {
    this.provider = provider;
  }

  public static SingleProvider of(Provider<DmmRepository> provider) {
    return new SingleProvider(provider);
  }

  public static InsightsRepository create(DmmRepository dmmRepository) {
    return new InsightsRepository(dmmRepository);
  }

  @Override
  public InsightsRepository get() {
    return create(provider.get());
  }
}
