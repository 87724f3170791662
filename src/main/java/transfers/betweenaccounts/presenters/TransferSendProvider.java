/*
 * Supplies TransferSubmitPresenter. The constructor and create store three Providers; get()
 * resolves the transfer repository, error dictionary and transfer analytics in that order and
 * passes them to newInstance. Nothing is cached, so every call to get() builds a new presenter.
 */
package transfers.betweenaccounts.presenters;

import app.di.factory.TransferAnalytics;

import app.errors6.ErrorDictionary;

import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferSendProvider implements Factory<TransferSubmitPresenter> {

    private final Provider<TransferRepository> transferRepositoryProvider;

    private final Provider<ErrorDictionary> errorDictionaryProvider;

    private final Provider<TransferAnalytics> transferAnalyticsProvider;

    public TransferSendProvider(
            Provider<TransferRepository> transferRepositoryProvider,
            Provider<ErrorDictionary> errorDictionaryProvider,
            Provider<TransferAnalytics> transferAnalyticsProvider) {
        this.transferRepositoryProvider = transferRepositoryProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.transferAnalyticsProvider = transferAnalyticsProvider;
    }

    public static TransferSendProvider create(
            Provider<TransferRepository> transferRepositoryProvider,
            Provider<ErrorDictionary> errorDictionaryProvider,
            Provider<TransferAnalytics> transferAnalyticsProvider) {
        return new TransferSendProvider(transferRepositoryProvider, errorDictionaryProvider,
                transferAnalyticsProvider);
    }

    /**
     * Arguments reach the constructor by position: repository, error dictionary, analytics. Each
     * has a distinct type, so a reordering mistake fails to compile.
     */
    public static TransferSubmitPresenter newInstance(TransferRepository transferRepository,
            ErrorDictionary errorDictionary,
            TransferAnalytics transferAnalytics) {
        return new TransferSubmitPresenter(transferRepository, errorDictionary, transferAnalytics);
    }

    @Override
    public TransferSubmitPresenter get() {
        // All three Providers are asked before construction, so an exception from any of them
        // means no presenter is built.
        return newInstance(transferRepositoryProvider.get(), errorDictionaryProvider.get(),
                transferAnalyticsProvider.get());
    }
}
