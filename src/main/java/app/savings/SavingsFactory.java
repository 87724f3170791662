/*
 * Provides the app.savings SavingsDetailsRepository to Dagger. Each instance wraps the
 * network-package repository of the same simple name, resolved from the provider on get().
 */
package app.savings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavingsFactory implements Factory<SavingsDetailsRepository> {
  /**
   * Fully qualified because this package's own SavingsDetailsRepository has the same simple name;
   * the unqualified name everywhere in this class means the app.savings type.
   */
  private final Provider<com.mivaria.nova.details.savings.network.SavingsDetailsRepository> first;
  
  public SavingsFactory(
      Provider<com.mivaria.nova.details.savings.network.SavingsDetailsRepository> provider) {
    this.first = provider;
  }
  
  public static SavingsFactory create(
      Provider<com.mivaria.nova.details.savings.network.SavingsDetailsRepository> provider) {
    return new SavingsFactory(provider);
  }
  
  public static SavingsDetailsRepository newInstance(com.mivaria.nova.details.savings.network.SavingsDetailsRepository savingsDetailsRepository) {
    return new SavingsDetailsRepository(savingsDetailsRepository);
  }
  @Override
  public SavingsDetailsRepository get() {
    return newInstance(first.get());
  }
}
