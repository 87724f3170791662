/*
 * Builds a new InsuranceDetailsRepository on each get() around the CreditorInsuranceRepository
 * that the source provider returns at that moment. The constructor and of() only store the
 * provider, and create() takes a repository the caller already holds.
 */
package app.insurance;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailFactory implements Factory<InsuranceDetailsRepository> {
  private final Provider<CreditorInsuranceRepository> source;

  public DetailFactory(Provider<CreditorInsuranceRepository> source) {
    this.source = source;
  }

  public static DetailFactory of(Provider<CreditorInsuranceRepository> source) {
    return new DetailFactory(source);
  }

  public static InsuranceDetailsRepository create(CreditorInsuranceRepository repository) {
    return new InsuranceDetailsRepository(repository);
  }

  @Override
  public InsuranceDetailsRepository get() {
    return create(source.get());
  }
}
