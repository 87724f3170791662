package app.transfer.send;

import com.mivaria.nova.domain.emt.pending.EmtPendingRepository;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository;

import mp.b_2;

import uq.a_2;

public final class SendOperationFactory implements b_2<PendingTransferRepository> {
  private final a_2<TransferRepository> sendServiceProvider;

  private final a_2<EmtPendingRepository> pendingProvider;

  public SendOperationFactory(a_2<TransferRepository> sendServiceProvider,
      a_2<EmtPendingRepository> pendingProvider) {
    this.sendServiceProvider = sendServiceProvider;
    this.pendingProvider = pendingProvider;
  }

  public static SendOperationFactory create(a_2<TransferRepository> sendServiceProvider,
      a_2<EmtPendingRepository> pendingProvider) {
    return new SendOperationFactory(sendServiceProvider, pendingProvider);
  }

  /**
   * Arguments go to the constructor in this order; keep the two in step.
   */
  public static PendingTransferRepository newInstance(TransferRepository sendService,
      EmtPendingRepository pending) {
    return new PendingTransferRepository(sendService, pending);
  }

  /**
   * Both providers are asked on every call, so each result holds whatever instances they return at
   * that moment. Nothing is cached here.
   */
  @Override
  public PendingTransferRepository get() {
    return newInstance(sendServiceProvider.get(), pendingProvider.get());
  }
}
