package app.inject.screen;

import account.prefetch.InsightsRepository;

import accounts.ui.TransactionDetailsTracker;

import app.factory.receipt.RemittanceDetailsRepository;

import mp.b_2;

import uq.a_2;

/**
 * Each get() yields a new ModifyNotePresenter. Its three providers are each asked once per call,
 * in constructor order.
 */
public final class ScreenFactory implements b_2<ModifyNotePresenter> {
    private final a_2<RemittanceDetailsRepository> entityProvider;
    private final a_2<InsightsRepository> detailsProvider;
    private final a_2<TransactionDetailsTracker> statusProvider;

    public ScreenFactory(a_2<RemittanceDetailsRepository> provider, a_2<InsightsRepository> provider2, a_2<TransactionDetailsTracker> provider3) {
        this.entityProvider = provider;
        this.detailsProvider = provider2;
        this.statusProvider = provider3;
    }

    public static ScreenFactory create(a_2<RemittanceDetailsRepository> provider, a_2<InsightsRepository> provider2, a_2<TransactionDetailsTracker> provider3) {
        return new ScreenFactory(provider, provider2, provider3);
    }

    /**
     * Static, so a caller that already holds the three dependencies can build the presenter
     * without going through providers.
     */
    public static ModifyNotePresenter newInstance(RemittanceDetailsRepository remittanceDetailsRepository, InsightsRepository insightsRepository, TransactionDetailsTracker transactionDetailsTracker) {
        return new ModifyNotePresenter(remittanceDetailsRepository, insightsRepository, transactionDetailsTracker);
    }

    @Override
    public ModifyNotePresenter get() {
        return newInstance(entityProvider.get(), detailsProvider.get(), statusProvider.get());
    }
}
