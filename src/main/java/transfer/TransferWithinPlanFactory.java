package transfer;

import app.analytics.transfer.TransferStartAnalytics;

import app.errors6.ErrorDictionary;

import app.format.AccountNumberFormatter;

import app.network.ConnectivityChecker;

import app.storage.JsonCache;

import app.transfer.model.TransferAccountsResolver;

import app.util.ResourceStringProvider;

import com.mivaria.nova.transfers.accountdetailstransfer.transferwithinplan.TransferWithinPlanPresenter;

import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository;

import mp.b_2;

import uq.a_2;

/**
 * Builds a new TransferWithinPlanPresenter on each get(), fetching all eight dependencies from
 * their providers every time.
 */
public final class TransferWithinPlanFactory implements b_2<TransferWithinPlanPresenter> {
    private final a_2<TransferRepository> transferRepositoryProvider;
    private final a_2<TransferAccountsResolver> resolverProvider;
    private final a_2<JsonCache> jsonCacheProvider;
    private final a_2<ConnectivityChecker> connectivityCheckerProvider;
    private final a_2<AccountNumberFormatter> accountNumberFormatterProvider;
    private final a_2<TransferStartAnalytics> analyticsProvider;
    private final a_2<ErrorDictionary> errorDictionaryProvider;
    private final a_2<ResourceStringProvider> resourceStringProvider;

    public TransferWithinPlanFactory(a_2<TransferRepository> transferRepositoryProvider, a_2<TransferAccountsResolver> resolverProvider, a_2<JsonCache> jsonCacheProvider, a_2<ConnectivityChecker> connectivityCheckerProvider, a_2<AccountNumberFormatter> accountNumberFormatterProvider, a_2<TransferStartAnalytics> analyticsProvider, a_2<ErrorDictionary> errorDictionaryProvider, a_2<ResourceStringProvider> resourceStringProvider) {
        this.transferRepositoryProvider = transferRepositoryProvider;
        this.resolverProvider = resolverProvider;
        this.jsonCacheProvider = jsonCacheProvider;
        this.connectivityCheckerProvider = connectivityCheckerProvider;
        this.accountNumberFormatterProvider = accountNumberFormatterProvider;
        this.analyticsProvider = analyticsProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.resourceStringProvider = resourceStringProvider;
    }

    /**
     * Static entry point equivalent to the constructor. It takes the providers in the same order
     * as newInstance's parameters.
     */
    public static TransferWithinPlanFactory create(a_2<TransferRepository> transferRepositoryProvider, a_2<TransferAccountsResolver> resolverProvider, a_2<JsonCache> jsonCacheProvider, a_2<ConnectivityChecker> connectivityCheckerProvider, a_2<AccountNumberFormatter> accountNumberFormatterProvider, a_2<TransferStartAnalytics> analyticsProvider, a_2<ErrorDictionary> errorDictionaryProvider, a_2<ResourceStringProvider> resourceStringProvider) {
        return new TransferWithinPlanFactory(transferRepositoryProvider, resolverProvider, jsonCacheProvider, connectivityCheckerProvider, accountNumberFormatterProvider, analyticsProvider, errorDictionaryProvider, resourceStringProvider);
    }

    /**
     * Builds the presenter directly from already-resolved instances and bypasses the providers.
     * The argument order must stay in step with the presenter's constructor.
     */
    public static TransferWithinPlanPresenter newInstance(TransferRepository transferRepository, TransferAccountsResolver transferAccountsResolver, JsonCache jsonCache, ConnectivityChecker connectivityChecker, AccountNumberFormatter accountNumberFormatter, TransferStartAnalytics transferStartAnalytics, ErrorDictionary errorDictionary, ResourceStringProvider resourceStringProvider) {
        return new TransferWithinPlanPresenter(transferRepository, transferAccountsResolver, jsonCache, connectivityChecker, accountNumberFormatter, transferStartAnalytics, errorDictionary, resourceStringProvider);
    }

    @Override // mp.b_2
    public TransferWithinPlanPresenter get() {
        // Arguments are evaluated left to right: the repository provider is queried first and the
        // string provider last. If one throws, the providers after it are never asked.
        return newInstance(this.transferRepositoryProvider.get(), this.resolverProvider.get(), this.jsonCacheProvider.get(), this.connectivityCheckerProvider.get(), this.accountNumberFormatterProvider.get(), this.analyticsProvider.get(), this.errorDictionaryProvider.get(), this.resourceStringProvider.get());
    }
}
