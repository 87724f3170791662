package account.prefetch;

import mp.b_2;

import uq.a_2;

/**
 * Each get() returns a new InsightsRepository wrapping whatever DmmRepository is fetched at that
 * moment.
 */
public final class SingleProvider implements b_2<InsightsRepository> {
  private final a_2<DmmRepository> provider;

  public SingleProvider(a_2<DmmRepository> provider) {
    this.provider = provider;
  }

  public static SingleProvider of(a_2<DmmRepository> provider) {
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
