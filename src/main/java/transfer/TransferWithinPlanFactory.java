/*
 * Builds a TransferWithinPlanPresenter from eight collaborators: a TransferRepository, a
 * TransferAccountsResolver, a JsonCache, a connectivity checker, an account number formatter,
 * transfer start analytics, an error dictionary and a string provider. The constructor or create()
 * stores the providers, and they are only resolved when get() runs. get() forwards the values
 * through newInstance() to the presenter's constructor and yields a new presenter per call. The
 * presenter type is imported from another package rather than declared here.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it serves as a Provider of TransferWithinPlanPresenter.
 */
public final class TransferWithinPlanFactory implements Factory<TransferWithinPlanPresenter> {
    private final Provider<TransferRepository> transferRepositoryProvider;
    /**
     * Holds a TransferAccountsResolver; analyticsProvider below holds TransferStartAnalytics
     * specifically.
     */
    private final Provider<TransferAccountsResolver> resolverProvider;
    private final Provider<JsonCache> jsonCacheProvider;
    private final Provider<ConnectivityChecker> connectivityCheckerProvider;
    private final Provider<AccountNumberFormatter> accountNumberFormatterProvider;
    private final Provider<TransferStartAnalytics> analyticsProvider;
    private final Provider<ErrorDictionary> errorDictionaryProvider;
    private final Provider<ResourceStringProvider> resourceStringProvider;

    /**
     * Stores all eight providers as given; none is checked for null or asked for a value here.
     */
    public TransferWithinPlanFactory(Provider<TransferRepository> transferRepositoryProvider, Provider<TransferAccountsResolver> resolverProvider, Provider<JsonCache> jsonCacheProvider, Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<AccountNumberFormatter> accountNumberFormatterProvider, Provider<TransferStartAnalytics> analyticsProvider, Provider<ErrorDictionary> errorDictionaryProvider, Provider<ResourceStringProvider> resourceStringProvider) {
        this.transferRepositoryProvider = transferRepositoryProvider;
        this.resolverProvider = resolverProvider;
        this.jsonCacheProvider = jsonCacheProvider;
        this.connectivityCheckerProvider = connectivityCheckerProvider;
        this.accountNumberFormatterProvider = accountNumberFormatterProvider;
        this.analyticsProvider = analyticsProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.resourceStringProvider = resourceStringProvider;
    }

    public static TransferWithinPlanFactory create(Provider<TransferRepository> transferRepositoryProvider, Provider<TransferAccountsResolver> resolverProvider, Provider<JsonCache> jsonCacheProvider, Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<AccountNumberFormatter> accountNumberFormatterProvider, Provider<TransferStartAnalytics> analyticsProvider, Provider<ErrorDictionary> errorDictionaryProvider, Provider<ResourceStringProvider> resourceStringProvider) {
        return new TransferWithinPlanFactory(transferRepositoryProvider, resolverProvider, jsonCacheProvider, connectivityCheckerProvider, accountNumberFormatterProvider, analyticsProvider, errorDictionaryProvider, resourceStringProvider);
    }

    /**
     * Takes ready instances. The eight parameter types differ, so a reordered call will not
     * compile rather than swapping collaborators.
     */
    public static TransferWithinPlanPresenter newInstance(TransferRepository transferRepository, TransferAccountsResolver transferAccountsResolver, JsonCache jsonCache, ConnectivityChecker connectivityChecker, AccountNumberFormatter accountNumberFormatter, TransferStartAnalytics transferStartAnalytics, ErrorDictionary errorDictionary, ResourceStringProvider resourceStringProvider) {
        return new TransferWithinPlanPresenter(transferRepository, transferAccountsResolver, jsonCache, connectivityChecker, accountNumberFormatter, transferStartAnalytics, errorDictionary, resourceStringProvider);
    }

    @Override // dagger.internal.Factory
    public TransferWithinPlanPresenter get() {
        // Java evaluates these arguments left to right, so the repository is asked first and the
        // string provider last. An exception from one provider stops the build and leaves the
        // later providers unasked. Returned values go to the presenter without null checks.
        return newInstance(this.transferRepositoryProvider.get(), this.resolverProvider.get(), this.jsonCacheProvider.get(), this.connectivityCheckerProvider.get(), this.accountNumberFormatterProvider.get(), this.analyticsProvider.get(), this.errorDictionaryProvider.get(), this.resourceStringProvider.get());
    }
}
