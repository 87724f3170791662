/*
 * Builds a PendingTransferRepository from a between-accounts TransferRepository and an
 * EmtPendingRepository. Both providers are stored at construction and resolved only in get(),
 * which passes the pair through newInstance, so each call yields a separate repository object.
 */
package app.transfer.send;

import com.mivaria.nova.domain.emt.pending.EmtPendingRepository;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendOperationFactory implements Factory<PendingTransferRepository> {
  private final Provider<TransferRepository> sendServiceProvider;

  private final Provider<EmtPendingRepository> pendingProvider;

  public SendOperationFactory(Provider<TransferRepository> sendServiceProvider,
      Provider<EmtPendingRepository> pendingProvider) {
    this.sendServiceProvider = sendServiceProvider;
    this.pendingProvider = pendingProvider;
  }

  public static SendOperationFactory create(Provider<TransferRepository> sendServiceProvider,
      Provider<EmtPendingRepository> pendingProvider) {
    return new SendOperationFactory(sendServiceProvider, pendingProvider);
  }

  /**
   * Argument order is transfer repository first, pending EMT repository second, matching the
   * PendingTransferRepository constructor.
   */
  public static PendingTransferRepository newInstance(TransferRepository sendService,
      EmtPendingRepository pending) {
    return new PendingTransferRepository(sendService, pending);
  }

  @Override
  public PendingTransferRepository get() {
    return newInstance(sendServiceProvider.get(), pendingProvider.get());
  }
}
