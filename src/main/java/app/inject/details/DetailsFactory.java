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

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new SsmAccountViewModel. The nine providers are each queried once per call,
 * left to right in constructor order, and nothing is cached.
 */
public final class DetailsFactory implements b_2<SsmAccountViewModel> {
    private final a_2<OptInItemFactory> clientProvider;
    private final a_2<AccountDisplayMapper> detailsProvider;
    private final a_2<AccountOptInViewModel> statusProvider;
    private final a_2<DmmOptInPresenter> dataProvider;
    private final a_2<InsightsPrefetchStore> mapperProvider;
    private final a_2<DmmErrorHandler> storageProvider;
    private final a_2<OptInErrorHandler> eventProvider;
    private final a_2<FeatureFlags> cacheProvider;
    private final a_2<InsightsTracker> repositoryProvider;

    /**
     * Field names do not follow the types they hold: clientProvider holds OptInItemFactory and
     * repositoryProvider holds InsightsTracker. Match fields to arguments by position, not by
     * name.
     */
    public DetailsFactory(a_2<OptInItemFactory> provider, a_2<AccountDisplayMapper> provider2, a_2<AccountOptInViewModel> provider3, a_2<DmmOptInPresenter> provider4, a_2<InsightsPrefetchStore> provider5, a_2<DmmErrorHandler> provider6, a_2<OptInErrorHandler> provider7, a_2<FeatureFlags> provider8, a_2<InsightsTracker> provider9) {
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

    public static DetailsFactory create(a_2<OptInItemFactory> provider, a_2<AccountDisplayMapper> provider2, a_2<AccountOptInViewModel> provider3, a_2<DmmOptInPresenter> provider4, a_2<InsightsPrefetchStore> provider5, a_2<DmmErrorHandler> provider6, a_2<OptInErrorHandler> provider7, a_2<FeatureFlags> provider8, a_2<InsightsTracker> provider9) {
        return new DetailsFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Static, so a caller holding all nine dependencies can build the view model directly. The
     * nine types are distinct, so reordered arguments fail to compile.
     */
    public static SsmAccountViewModel newInstance(OptInItemFactory optInItemFactory, AccountDisplayMapper accountDisplayMapper, AccountOptInViewModel accountOptInViewModel, DmmOptInPresenter dmmOptInPresenter, InsightsPrefetchStore insightsPrefetchStore, DmmErrorHandler dmmErrorHandler, OptInErrorHandler optInErrorHandler, FeatureFlags featureFlags, InsightsTracker insightsTracker) {
        return new SsmAccountViewModel(optInItemFactory, accountDisplayMapper, accountOptInViewModel, dmmOptInPresenter, insightsPrefetchStore, dmmErrorHandler, optInErrorHandler, featureFlags, insightsTracker);
    }

    @Override
    public SsmAccountViewModel get() {
        return newInstance(clientProvider.get(), detailsProvider.get(), statusProvider.get(), dataProvider.get(), mapperProvider.get(), storageProvider.get(), eventProvider.get(), cacheProvider.get(), repositoryProvider.get());
    }
}
