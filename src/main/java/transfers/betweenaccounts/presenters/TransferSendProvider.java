package transfers.betweenaccounts.presenters;

import app.di.factory.TransferAnalytics;

import app.errors6.ErrorDictionary;

import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository;

import mp.b_2;

import uq.a_2;

/**
 * Builds TransferSubmitPresenter from the transfer repository, the error dictionary and the
 * transfer analytics, passed in that order.
 */
public final class TransferSendProvider implements b_2<TransferSubmitPresenter> {

    private final a_2<TransferRepository> transferRepositoryProvider;

    private final a_2<ErrorDictionary> errorDictionaryProvider;

    private final a_2<TransferAnalytics> transferAnalyticsProvider;

    public TransferSendProvider(
            a_2<TransferRepository> transferRepositoryProvider,
            a_2<ErrorDictionary> errorDictionaryProvider,
            a_2<TransferAnalytics> transferAnalyticsProvider) {
        this.transferRepositoryProvider = transferRepositoryProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.transferAnalyticsProvider = transferAnalyticsProvider;
    }

    public static TransferSendProvider create(
            a_2<TransferRepository> transferRepositoryProvider,
            a_2<ErrorDictionary> errorDictionaryProvider,
            a_2<TransferAnalytics> transferAnalyticsProvider) {
        return new TransferSendProvider(transferRepositoryProvider, errorDictionaryProvider,
                transferAnalyticsProvider);
    }

    public static TransferSubmitPresenter newInstance(TransferRepository transferRepository,
            ErrorDictionary errorDictionary,
            TransferAnalytics transferAnalytics) {
        return new TransferSubmitPresenter(transferRepository, errorDictionary, transferAnalytics);
    }

    /**
     * Resolves the three providers on every call and returns a new presenter. An exception from
     * any provider propagates before construction.
     */
    @Override
    public TransferSubmitPresenter get() {
        return newInstance(transferRepositoryProvider.get(), errorDictionaryProvider.get(),
                transferAnalyticsProvider.get());
    }
}
