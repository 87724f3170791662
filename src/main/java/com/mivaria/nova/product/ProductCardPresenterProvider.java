/*
 * Dagger factory that builds an AccountPresenter from four injected providers. get resolves each
 * provider at call time and passes the results, in constructor order, to newPresenter.
 * newPresenter calls the AccountPresenter constructor directly, so every get returns a new
 * presenter. create is the static way to build the factory, and newPresenter lets callers build a
 * presenter from instances they already hold.
 */
package com.mivaria.nova.product;

import app.accounts.tracking.AccountsAnalytics;
import app.config3.FeatureFlags;
import app.dashboard.SceneCardPresenter;
import app.format.AccountNumberFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductCardPresenterProvider implements Factory<AccountPresenter> {

    /**
     * The fields follow the constructor's argument order: account number formatter, feature flags,
     * analytics, then scene card presenter. get reads them in that same order.
     */
    private final Provider<AccountNumberFormatter> settingsProvider;
    private final Provider<FeatureFlags> repositoryProvider;
    private final Provider<AccountsAnalytics> formatterProvider;
    private final Provider<SceneCardPresenter> resourcesProvider;

    public ProductCardPresenterProvider(
            Provider<AccountNumberFormatter> settingsProvider,
            Provider<FeatureFlags> repositoryProvider,
            Provider<AccountsAnalytics> formatterProvider,
            Provider<SceneCardPresenter> resourcesProvider
    ) {
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.formatterProvider = formatterProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public AccountPresenter get() {
        return newPresenter(
                settingsProvider.get(),
                repositoryProvider.get(),
                formatterProvider.get(),
                resourcesProvider.get()
        );
    }

    public static ProductCardPresenterProvider create(
            Provider<AccountNumberFormatter> settingsProvider,
            Provider<FeatureFlags> repositoryProvider,
            Provider<AccountsAnalytics> formatterProvider,
            Provider<SceneCardPresenter> resourcesProvider
    ) {
        return new ProductCardPresenterProvider(
                settingsProvider,
                repositoryProvider,
                formatterProvider,
                resourcesProvider
        );
    }

    /**
     * The arguments go through positionally, so their order must match the AccountPresenter
     * constructor.
     */
    public static AccountPresenter newPresenter(
            AccountNumberFormatter settings,
            FeatureFlags repository,
            AccountsAnalytics formatter,
            SceneCardPresenter resources
    ) {
        return new AccountPresenter(
                settings,
                repository,
                formatter,
                resources
        );
    }

}
