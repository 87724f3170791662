/*
 * Creates a ModifyNotePresenter from a RemittanceDetailsRepository, an InsightsRepository and a
 * TransactionDetailsTracker. The constructor and create store the three providers as given. Each
 * get() pulls one value from each provider, in that order, and hands them to newInstance.
 */
package app.inject.screen;

import account.prefetch.InsightsRepository;

import accounts.ui.TransactionDetailsTracker;

import app.factory.receipt.RemittanceDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenFactory implements Factory<ModifyNotePresenter> {
    /**
     * The field names (entity, details, status) do not follow the types; go by each field's
     * declared Provider type.
     */
    private final Provider<RemittanceDetailsRepository> entityProvider;
    private final Provider<InsightsRepository> detailsProvider;
    private final Provider<TransactionDetailsTracker> statusProvider;

    public ScreenFactory(Provider<RemittanceDetailsRepository> provider, Provider<InsightsRepository> provider2, Provider<TransactionDetailsTracker> provider3) {
        this.entityProvider = provider;
        this.detailsProvider = provider2;
        this.statusProvider = provider3;
    }

    public static ScreenFactory create(Provider<RemittanceDetailsRepository> provider, Provider<InsightsRepository> provider2, Provider<TransactionDetailsTracker> provider3) {
        return new ScreenFactory(provider, provider2, provider3);
    }

    /**
     * Lets callers that already hold all three dependencies skip the providers. Each call returns
     * a new presenter.
     */
    public static ModifyNotePresenter newInstance(RemittanceDetailsRepository remittanceDetailsRepository, InsightsRepository insightsRepository, TransactionDetailsTracker transactionDetailsTracker) {
        return new ModifyNotePresenter(remittanceDetailsRepository, insightsRepository, transactionDetailsTracker);
    }

    @Override
    public ModifyNotePresenter get() {
        return newInstance(entityProvider.get(), detailsProvider.get(), statusProvider.get());
    }
}
