package app.inject.repository;

import com.mivaria.nova.details.rewards.network.AccountRewardsClient;

import app.config3.FeatureFlags;

import app.errors6.ErrorDictionary;

import app.format.CurrencyFormatter;

import app.network.ConnectivityChecker;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new RewardsInfoPresenter from six providers. Each provider is queried once
 * per call, left to right, and nothing is cached.
 */
public final class RewardsFactory implements b_2<RewardsInfoPresenter> {
    private final a_2<AccountDetailsAnalytics> repositoryProvider;
    private final a_2<CurrencyFormatter> sessionProvider;
    private final a_2<AccountRewardsClient> networkProvider;
    private final a_2<ConnectivityChecker> storageProvider;
    private final a_2<FeatureFlags> cacheProvider;
    private final a_2<ErrorDictionary> tokenProvider;

    public RewardsFactory(a_2<AccountDetailsAnalytics> provider, a_2<CurrencyFormatter> provider2, a_2<AccountRewardsClient> provider3, a_2<ConnectivityChecker> provider4, a_2<FeatureFlags> provider5, a_2<ErrorDictionary> provider6) {
        this.repositoryProvider = provider;
        this.sessionProvider = provider2;
        this.networkProvider = provider3;
        this.storageProvider = provider4;
        this.cacheProvider = provider5;
        this.tokenProvider = provider6;
    }

    public static RewardsFactory create(a_2<AccountDetailsAnalytics> provider, a_2<CurrencyFormatter> provider2, a_2<AccountRewardsClient> provider3, a_2<ConnectivityChecker> provider4, a_2<FeatureFlags> provider5, a_2<ErrorDictionary> provider6) {
        return new RewardsFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Argument order mirrors the RewardsInfoPresenter constructor, with analytics first and the
     * error dictionary last. All six types differ, so a misordered call fails to compile instead
     * of swapping values.
     */
    public static RewardsInfoPresenter newInstance(AccountDetailsAnalytics accountDetailsAnalytics, CurrencyFormatter currencyFormatter, AccountRewardsClient accountRewardsClient, ConnectivityChecker connectivityChecker, FeatureFlags featureFlags, ErrorDictionary errorDictionary) {
        return new RewardsInfoPresenter(accountDetailsAnalytics, currencyFormatter, accountRewardsClient, connectivityChecker, featureFlags, errorDictionary);
    }

    @Override
    public RewardsInfoPresenter get() {
        return newInstance(repositoryProvider.get(), sessionProvider.get(), networkProvider.get(), storageProvider.get(), cacheProvider.get(), tokenProvider.get());
    }
}
