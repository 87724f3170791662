/*
 * Dagger factory for RemittanceDetailsRepository, built from a TransactionDetailsService and a
 * ResourceStringProvider. get() resolves both providers and calls newInstance(), so each call
 * constructs a new repository.
 */
package app.factory.receipt;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptFactory implements Factory<RemittanceDetailsRepository> {
  /**
   * sessionSource supplies the TransactionDetailsService, which has no import and so resolves from
   * this package. The gateway field supplies the ResourceStringProvider.
   */
  private final Provider<TransactionDetailsService> sessionSource;

  private final Provider<ResourceStringProvider> gateway;

  public ReceiptFactory(Provider<TransactionDetailsService> sessionSource,
      Provider<ResourceStringProvider> gateway) {
    this.sessionSource = sessionSource;
    this.gateway = gateway;
  }

  public static ReceiptFactory create(Provider<TransactionDetailsService> sessionSource,
      Provider<ResourceStringProvider> gateway) {
    return new ReceiptFactory(sessionSource, gateway);
  }

  public static RemittanceDetailsRepository newInstance(TransactionDetailsService sessionSource,
      ResourceStringProvider gateway) {
    return new RemittanceDetailsRepository(sessionSource, gateway);
  }

  @Override
  public RemittanceDetailsRepository get() {
    return newInstance(sessionSource.get(), gateway.get());
  }
}
