/*
 * Produces a ScotiaRewardsInfoPresenter from six dependencies: AccountDetailsAnalytics,
 * CurrencyFormatter, AccountRewardsClient, ConnectivityChecker, FeatureFlags and ErrorDictionary.
 * get() resolves all six providers on every call and passes them by position to newInstance, which
 * calls the presenter constructor.
 */
package app.inject.repository;

import com.mivaria.nova.details.rewards.network.AccountRewardsClient;

import app.config3.FeatureFlags;

import app.errors6.ErrorDictionary;

import app.format.CurrencyFormatter;

import app.network.ConnectivityChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsFactory implements Factory<ScotiaRewardsInfoPresenter> {
    /**
     * Field names do not match their types. sessionProvider yields the CurrencyFormatter,
     * networkProvider the rewards client, storageProvider the ConnectivityChecker, and
     * tokenProvider the ErrorDictionary.
     */
    private final Provider<AccountDetailsAnalytics> repositoryProvider;
    private final Provider<CurrencyFormatter> sessionProvider;
    private final Provider<AccountRewardsClient> networkProvider;
    private final Provider<ConnectivityChecker> storageProvider;
    private final Provider<FeatureFlags> cacheProvider;
    private final Provider<ErrorDictionary> tokenProvider;

    public RewardsFactory(Provider<AccountDetailsAnalytics> provider, Provider<CurrencyFormatter> provider2, Provider<AccountRewardsClient> provider3, Provider<ConnectivityChecker> provider4, Provider<FeatureFlags> provider5, Provider<ErrorDictionary> provider6) {
        this.repositoryProvider = provider;
        this.sessionProvider = provider2;
        this.networkProvider = provider3;
        this.storageProvider = provider4;
        this.cacheProvider = provider5;
        this.tokenProvider = provider6;
    }

    /**
     * Works the same as the constructor. The six providers must come in the same order, with
     * analytics first and ErrorDictionary last.
     */
    public static RewardsFactory create(Provider<AccountDetailsAnalytics> provider, Provider<CurrencyFormatter> provider2, Provider<AccountRewardsClient> provider3, Provider<ConnectivityChecker> provider4, Provider<FeatureFlags> provider5, Provider<ErrorDictionary> provider6) {
        return new RewardsFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static ScotiaRewardsInfoPresenter newInstance(AccountDetailsAnalytics accountDetailsAnalytics, CurrencyFormatter currencyFormatter, AccountRewardsClient accountRewardsClient, ConnectivityChecker connectivityChecker, FeatureFlags featureFlags, ErrorDictionary errorDictionary) {
        return new ScotiaRewardsInfoPresenter(accountDetailsAnalytics, currencyFormatter, accountRewardsClient, connectivityChecker, featureFlags, errorDictionary);
    }

    @Override
    public ScotiaRewardsInfoPresenter get() {
        // Providers are read left to right. An exception from any of them stops the chain before
        // the presenter is built, and the remaining providers are not called.
        return newInstance(repositoryProvider.get(), sessionProvider.get(), networkProvider.get(), storageProvider.get(), cacheProvider.get(), tokenProvider.get());
    }
}
