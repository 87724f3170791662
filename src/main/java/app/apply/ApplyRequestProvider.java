/*
 * Builds a ProductLinksViewModel for Dagger. The constructor stores fourteen Provider handles.
 * get() pulls one value from each and hands them to assemble, which calls the view model
 * constructor in a fixed positional order. create is a static wrapper over the constructor, and
 * assemble lets a caller that already holds the dependencies build the view model without
 * providers. Nothing is cached here, so each get() call yields a new view model; whether its
 * dependencies are fresh or shared depends on the providers passed in.
 */
package app.apply;

import app.ui2.LifecycleObserver;

import app.util.ResourceStringProvider;

import app.webview.WebViewUtils;

import auth.oauth.OAuthStateManager;

import app.prodapps.ProdAppsRepository;

import dagger.internal.Factory;

import app.billpayments.BillsAnalyticsEvents;

import app.auth.model.MarvelAuthState;

import javax.inject.Provider;

import auth.SessionService;

import app.environment.EnvironmentUrls;

import app.network.ConnectivityChecker;

import app.screens.ChequingAnalytics;

import app.config3.FeatureFlags;

import app.data2.SavingsAccountAnalytics;

/**
 * Field names do not match what the fields hold: settingsProvider yields EnvironmentUrls,
 * clockProvider yields OAuthStateManager, and so on down the list. When editing, match fields by
 * their generic type, not by their name.
 */
public final class ApplyRequestProvider implements Factory<ProductLinksViewModel> {
    private final Provider<EnvironmentUrls> settingsProvider;

    private final Provider<OAuthStateManager> clockProvider;

    private final Provider<ConnectivityChecker> ratesProvider;

    private final Provider<ProdAppsRepository> cacheProvider;

    private final Provider<com.mivaria.nova.more.network.SettingsCacheClient> networkProvider;

    private final Provider<SessionService> localeProvider;

    private final Provider<ChequingAnalytics> formatterProvider;

    private final Provider<FeatureFlags> validatorProvider;

    private final Provider<SavingsAccountAnalytics> analyticsProvider;

    private final Provider<BillsAnalyticsEvents> resourcesProvider;

    private final Provider<MarvelAuthState> navigatorProvider;

    private final Provider<ResourceStringProvider> loggerProvider;

    private final Provider<LifecycleObserver> preferencesProvider;

    private final Provider<WebViewUtils> pricingProvider;

    /**
     * Only stores the handles and calls no provider here, so dependencies are resolved on each
     * get() rather than once at construction.
     */
    public ApplyRequestProvider(Provider<EnvironmentUrls> settingsProvider,
                                Provider<OAuthStateManager> clockProvider,
                                Provider<ConnectivityChecker> ratesProvider,
                                Provider<ProdAppsRepository> cacheProvider,
                                Provider<com.mivaria.nova.more.network.SettingsCacheClient> networkProvider,
                                Provider<SessionService> localeProvider,
                                Provider<ChequingAnalytics> formatterProvider,
                                Provider<FeatureFlags> validatorProvider,
                                Provider<SavingsAccountAnalytics> analyticsProvider,
                                Provider<BillsAnalyticsEvents> resourcesProvider,
                                Provider<MarvelAuthState> navigatorProvider,
                                Provider<ResourceStringProvider> loggerProvider,
                                Provider<LifecycleObserver> preferencesProvider,
                                Provider<WebViewUtils> pricingProvider) {
        // A null provider is stored as given and fails with a NullPointerException only when get()
        // calls it.
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.ratesProvider = ratesProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.localeProvider = localeProvider;
        this.formatterProvider = formatterProvider;
        this.validatorProvider = validatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
        this.navigatorProvider = navigatorProvider;
        this.loggerProvider = loggerProvider;
        this.preferencesProvider = preferencesProvider;
        this.pricingProvider = pricingProvider;
    }

    /**
     * Static factory whose parameter list matches the constructor one for one; keep the two lists
     * in step when adding or removing a dependency.
     */
    public static ApplyRequestProvider create(Provider<EnvironmentUrls> settingsProvider,
                                              Provider<OAuthStateManager> clockProvider,
                                              Provider<ConnectivityChecker> ratesProvider,
                                              Provider<ProdAppsRepository> cacheProvider,
                                              Provider<com.mivaria.nova.more.network.SettingsCacheClient> networkProvider,
                                              Provider<SessionService> localeProvider,
                                              Provider<ChequingAnalytics> formatterProvider,
                                              Provider<FeatureFlags> validatorProvider,
                                              Provider<SavingsAccountAnalytics> analyticsProvider,
                                              Provider<BillsAnalyticsEvents> resourcesProvider,
                                              Provider<MarvelAuthState> navigatorProvider,
                                              Provider<ResourceStringProvider> loggerProvider,
                                              Provider<LifecycleObserver> preferencesProvider,
                                              Provider<WebViewUtils> pricingProvider) {
        return new ApplyRequestProvider(settingsProvider, clockProvider, ratesProvider, cacheProvider, networkProvider, localeProvider, formatterProvider, validatorProvider, analyticsProvider, resourcesProvider, navigatorProvider, loggerProvider, preferencesProvider, pricingProvider);
    }

    /**
     * The argument order must match the ProductLinksViewModel constructor. All fourteen parameter
     * types differ, so a reordering shows up as a compile error rather than a silent swap.
     */
    public static ProductLinksViewModel assemble(EnvironmentUrls environmentUrls,
                                                 OAuthStateManager oAuthStateManager,
                                                 ConnectivityChecker connectivityChecker,
                                                 ProdAppsRepository prodAppsRepository,
                                                 com.mivaria.nova.more.network.SettingsCacheClient settingsCacheClient,
                                                 SessionService sessionService,
                                                 ChequingAnalytics chequingAnalytics,
                                                 FeatureFlags featureFlags,
                                                 SavingsAccountAnalytics savingsAccountAnalytics,
                                                 BillsAnalyticsEvents billsAnalyticsEvents,
                                                 MarvelAuthState marvelAuthState,
                                                 ResourceStringProvider resourceStringProvider,
                                                 LifecycleObserver lifecycleObserver,
                                                 WebViewUtils webViewUtils) {
        // Passes each dependency straight through; no argument is checked for null at this point.
        return new ProductLinksViewModel(environmentUrls, oAuthStateManager, connectivityChecker, prodAppsRepository, settingsCacheClient, sessionService, chequingAnalytics, featureFlags, savingsAccountAnalytics, billsAnalyticsEvents, marvelAuthState, resourceStringProvider, lifecycleObserver, webViewUtils);
    }

    /**
     * Calls each provider's get() left to right in declaration order, then builds the view model.
     * If any provider throws, the build stops before the constructor runs.
     */
    @Override
    public ProductLinksViewModel get() {
        return assemble(settingsProvider.get(), clockProvider.get(), ratesProvider.get(), cacheProvider.get(), networkProvider.get(), localeProvider.get(), formatterProvider.get(), validatorProvider.get(), analyticsProvider.get(), resourcesProvider.get(), navigatorProvider.get(), loggerProvider.get(), preferencesProvider.get(), pricingProvider.get());
    }
}
