/*
 * Assembles an SsmAccountViewModel from nine providers: an OptInItemFactory, an
 * AccountDisplayMapper, an AccountOptInViewModel, a DmmOptInPresenter, an InsightsPrefetchStore,
 * two error handlers, FeatureFlags and an InsightsTracker. The constructor and create only store
 * the providers. Nothing is resolved until get(), which reads each provider once and passes the
 * nine values by position to newInstance.
 */
package app.inject.details;

import app.config3.FeatureFlags;

import app.mimevan.InsightsPrefetchStore;

import app.di.network.AccountDisplayMapper;
import app.di.network.AccountOptInViewModel;

import app.dmm.DmmErrorHandler;
import app.dmm.DmmOptInPresenter;

import app.insights.InsightsTracker;

import app.optin.OptInErrorHandler;
import app.optin.OptInItemFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsFactory implements Factory<SsmAccountViewModel> {
    /**
     * Field names do not follow the types they hold. For example, clientProvider supplies the
     * OptInItemFactory and cacheProvider supplies the FeatureFlags, so match fields by type when
     * editing.
     */
    private final Provider<OptInItemFactory> clientProvider;
    private final Provider<AccountDisplayMapper> detailsProvider;
    private final Provider<AccountOptInViewModel> statusProvider;
    private final Provider<DmmOptInPresenter> dataProvider;
    private final Provider<InsightsPrefetchStore> mapperProvider;
    private final Provider<DmmErrorHandler> storageProvider;
    private final Provider<OptInErrorHandler> eventProvider;
    private final Provider<FeatureFlags> cacheProvider;
    private final Provider<InsightsTracker> repositoryProvider;

    /**
     * Each parameter is a Provider of a different type, and Provider generics are invariant.
     * Swapping two arguments here or in create therefore fails to compile instead of wiring the
     * wrong dependency.
     */
    public DetailsFactory(Provider<OptInItemFactory> provider, Provider<AccountDisplayMapper> provider2, Provider<AccountOptInViewModel> provider3, Provider<DmmOptInPresenter> provider4, Provider<InsightsPrefetchStore> provider5, Provider<DmmErrorHandler> provider6, Provider<OptInErrorHandler> provider7, Provider<FeatureFlags> provider8, Provider<InsightsTracker> provider9) {
        this.clientProvider = provider;
        this.detailsProvider = provider2;
        this.statusProvider = provider3;
        this.dataProvider = provider4;
        this.mapperProvider = provider5;
        this.storageProvider = provider6;
        this.eventProvider = provider7;
        this.cacheProvider = provider8;
        this.repositoryProvider = provider9;
    }

    public static DetailsFactory create(Provider<OptInItemFactory> provider, Provider<AccountDisplayMapper> provider2, Provider<AccountOptInViewModel> provider3, Provider<DmmOptInPresenter> provider4, Provider<InsightsPrefetchStore> provider5, Provider<DmmErrorHandler> provider6, Provider<OptInErrorHandler> provider7, Provider<FeatureFlags> provider8, Provider<InsightsTracker> provider9) {
        return new DetailsFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static SsmAccountViewModel newInstance(OptInItemFactory optInItemFactory, AccountDisplayMapper accountDisplayMapper, AccountOptInViewModel accountOptInViewModel, DmmOptInPresenter dmmOptInPresenter, InsightsPrefetchStore insightsPrefetchStore, DmmErrorHandler dmmErrorHandler, OptInErrorHandler optInErrorHandler, FeatureFlags featureFlags, InsightsTracker insightsTracker) {
        return new SsmAccountViewModel(optInItemFactory, accountDisplayMapper, accountOptInViewModel, dmmOptInPresenter, insightsPrefetchStore, dmmErrorHandler, optInErrorHandler, featureFlags, insightsTracker);
    }

    @Override
    public SsmAccountViewModel get() {
        // Providers are called left to right, from OptInItemFactory to InsightsTracker. If one
        // throws, the providers after it are not called and no view model is created.
        return newInstance(clientProvider.get(), detailsProvider.get(), statusProvider.get(), dataProvider.get(), mapperProvider.get(), storageProvider.get(), eventProvider.get(), cacheProvider.get(), repositoryProvider.get());
    }
}
