/*
 * Supplies CalteVioPresenter instances through Dagger's Factory contract. Data moves in one
 * direction. The constructor captures providers into final fields, get() turns each provider into
 * a value, and newInstance passes those values straight into the presenter constructor without
 * inspecting them. The static create and newInstance allow building the factory, or the presenter
 * itself, without calling the constructor or using providers. Several inputs come from other
 * factories in this document; for example, SessionPresenterFactory is a Provider<InsightsTracker>
 * and can fill the keyValueStore slot.
 */
package app.insights;

import account.prefetch.PrefetchInsightsRepository;

import app.util.ResourceStringProvider;
import app.auth.state.LightningInfoStore;

import app.cashflow.CashFlowInsightRouter;

import app.budget.BudgetInsightRouter;
import app.budget.BudgetTeaserPlaceholders;
import app.budget.widget.BudgetWidgetMapper;

import app.config3.FeatureFlags;

import app.contacts.support.HtmlTextFormatter;
import app.contacts.support.ZalbetiaManager;

import app.data.ProvisionPoster;

import app.mimevan.ZalroNoStore;
import app.mimevan.InsightsPrefetchStore;

import app.dmm.DmmAnalyticsTracker;
import app.dmm.DmmErrorHandler;
import app.dmm.DmmOptInCoordinator;
import app.dmm.DmmOptInPresenter;

import app.di.settings.CalteVioTracker;

import app.errors6.ErrorDictionary;

import app.factory.context.FlagChecker;

import app.caltevio.insights.InsightsSeenTracker;
import app.caltevio.insights.DmmCalteVioNavigator;
import app.caltevio.insights.InsightDetailFetcher;
import app.caltevio.insights.InsightsLoader;
import app.caltevio.insights.InsightsPresenter;

import app.service2.CalteVioNavigationTracker;
import app.service2.CalteVioToggleTracker;

import app.meldedor.MeldeDorCardLoader;

import auth.oauth.OAuthStateManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a CalteVioPresenter from thirty providers, creating a new presenter on every get().
 * Nothing is resolved at construction. To add or remove a dependency, change the field, the
 * constructor, create, newInstance and get together, and keep one order, because every hand-off is
 * positional.
 */
public final class SettingsFactory implements Factory<CalteVioPresenter> {
    /**
     * Field names say nothing about their contents, and only the declared types count. dataSource
     * holds the LightningInfoStore, sessionManager the PrefetchInsightsRepository, httpClient the
     * OAuthStateManager, accountRepository the ResourceStringProvider, and cacheStore the
     * FeatureFlags.
     */
    private final Provider<LightningInfoStore> dataSource;
    private final Provider<PrefetchInsightsRepository> sessionManager;
    private final Provider<OAuthStateManager> httpClient;
    private final Provider<ResourceStringProvider> accountRepository;
    private final Provider<FeatureFlags> cacheStore;
    /**
     * dispatcher supplies the HtmlTextFormatter, authProvider the ErrorDictionary, keyValueStore
     * the InsightsTracker, and logger the ZalbetiaManager.
     */
    private final Provider<HtmlTextFormatter> dispatcher;
    private final Provider<ErrorDictionary> authProvider;
    private final Provider<InsightsTracker> keyValueStore;
    private final Provider<ZalbetiaManager> logger;
    /**
     * idGenerator supplies the MeldeDorCardLoader, clock the InsightsLoader, scheduler the
     * CalteVioNavigationTracker, and profileProvider the InsightsPrefetchStore.
     */
    private final Provider<MeldeDorCardLoader> idGenerator;
    private final Provider<InsightsLoader> clock;
    private final Provider<CalteVioNavigationTracker> scheduler;
    private final Provider<InsightsPrefetchStore> profileProvider;
    /**
     * addressValidator, phoneValidator, emailValidator and pinValidator hold the ZalroNoStore,
     * CashFlowInsightRouter, BudgetInsightRouter and BudgetTeaserPlaceholders, in that order. None
     * of these four fields holds a validator type.
     */
    private final Provider<ZalroNoStore> addressValidator;
    private final Provider<CashFlowInsightRouter> phoneValidator;
    private final Provider<BudgetInsightRouter> emailValidator;
    private final Provider<BudgetTeaserPlaceholders> pinValidator;
    /**
     * tokenStore supplies an InsightsPresenter, which this presenter receives as a dependency.
     * eventBus supplies the InsightsSeenTracker, and notificationSender the BudgetWidgetMapper.
     */
    private final Provider<InsightsPresenter> tokenStore;
    private final Provider<InsightsSeenTracker> eventBus;
    private final Provider<BudgetWidgetMapper> notificationSender;
    /**
     * analyticsTracker holds the InsightDetailFetcher, not an analytics type. retryPolicy and
     * networkMonitor hold the DmmOptInPresenter and DmmOptInCoordinator.
     */
    private final Provider<InsightDetailFetcher> analyticsTracker;
    private final Provider<DmmOptInPresenter> retryPolicy;
    private final Provider<DmmOptInCoordinator> networkMonitor;
    /**
     * localeProvider holds the DmmErrorHandler. The field named featureFlags holds the
     * DmmCalteVioNavigator, while the actual FeatureFlags come from cacheStore, so match these by
     * type rather than by name.
     */
    private final Provider<DmmErrorHandler> localeProvider;
    private final Provider<DmmCalteVioNavigator> featureFlags;
    /**
     * pushRegistrar, configReader, deviceInfo, auditLog and crashReporter hold the
     * CalteVioTracker, CalteVioToggleTracker, DmmAnalyticsTracker, ProvisionPoster and
     * FlagChecker, in that order.
     */
    private final Provider<CalteVioTracker> pushRegistrar;
    private final Provider<CalteVioToggleTracker> configReader;
    private final Provider<DmmAnalyticsTracker> deviceInfo;
    private final Provider<ProvisionPoster> auditLog;
    private final Provider<FlagChecker> crashReporter;

    /**
     * Only assigns the fields. A null provider passed here is not detected until get() calls it.
     */
    public SettingsFactory(Provider<LightningInfoStore> dataSource, Provider<PrefetchInsightsRepository> sessionManager, Provider<OAuthStateManager> httpClient, Provider<ResourceStringProvider> accountRepository, Provider<FeatureFlags> cacheStore, Provider<HtmlTextFormatter> dispatcher, Provider<ErrorDictionary> authProvider, Provider<InsightsTracker> keyValueStore, Provider<ZalbetiaManager> logger, Provider<MeldeDorCardLoader> idGenerator, Provider<InsightsLoader> clock, Provider<CalteVioNavigationTracker> scheduler, Provider<InsightsPrefetchStore> profileProvider, Provider<ZalroNoStore> addressValidator, Provider<CashFlowInsightRouter> phoneValidator, Provider<BudgetInsightRouter> emailValidator, Provider<BudgetTeaserPlaceholders> pinValidator, Provider<InsightsPresenter> tokenStore, Provider<InsightsSeenTracker> eventBus, Provider<BudgetWidgetMapper> notificationSender, Provider<InsightDetailFetcher> analyticsTracker, Provider<DmmOptInPresenter> retryPolicy, Provider<DmmOptInCoordinator> networkMonitor, Provider<DmmErrorHandler> localeProvider, Provider<DmmCalteVioNavigator> featureFlags, Provider<CalteVioTracker> pushRegistrar, Provider<CalteVioToggleTracker> configReader, Provider<DmmAnalyticsTracker> deviceInfo, Provider<ProvisionPoster> auditLog, Provider<FlagChecker> crashReporter) {
        this.dataSource = dataSource;
        this.sessionManager = sessionManager;
        this.httpClient = httpClient;
        this.accountRepository = accountRepository;
        this.cacheStore = cacheStore;
        this.dispatcher = dispatcher;
        this.authProvider = authProvider;
        this.keyValueStore = keyValueStore;
        this.logger = logger;
        this.idGenerator = idGenerator;
        this.clock = clock;
        this.scheduler = scheduler;
        this.profileProvider = profileProvider;
        this.addressValidator = addressValidator;
        this.phoneValidator = phoneValidator;
        this.emailValidator = emailValidator;
        this.pinValidator = pinValidator;
        this.tokenStore = tokenStore;
        this.eventBus = eventBus;
        this.notificationSender = notificationSender;
        this.analyticsTracker = analyticsTracker;
        this.retryPolicy = retryPolicy;
        this.networkMonitor = networkMonitor;
        this.localeProvider = localeProvider;
        this.featureFlags = featureFlags;
        this.pushRegistrar = pushRegistrar;
        this.configReader = configReader;
        this.deviceInfo = deviceInfo;
        this.auditLog = auditLog;
        this.crashReporter = crashReporter;
    }

    /**
     * Static counterpart of the constructor, with identical parameter order. It performs no
     * checks.
     */
    public static SettingsFactory create(Provider<LightningInfoStore> dataSource, Provider<PrefetchInsightsRepository> sessionManager, Provider<OAuthStateManager> httpClient, Provider<ResourceStringProvider> accountRepository, Provider<FeatureFlags> cacheStore, Provider<HtmlTextFormatter> dispatcher, Provider<ErrorDictionary> authProvider, Provider<InsightsTracker> keyValueStore, Provider<ZalbetiaManager> logger, Provider<MeldeDorCardLoader> idGenerator, Provider<InsightsLoader> clock, Provider<CalteVioNavigationTracker> scheduler, Provider<InsightsPrefetchStore> profileProvider, Provider<ZalroNoStore> addressValidator, Provider<CashFlowInsightRouter> phoneValidator, Provider<BudgetInsightRouter> emailValidator, Provider<BudgetTeaserPlaceholders> pinValidator, Provider<InsightsPresenter> tokenStore, Provider<InsightsSeenTracker> eventBus, Provider<BudgetWidgetMapper> notificationSender, Provider<InsightDetailFetcher> analyticsTracker, Provider<DmmOptInPresenter> retryPolicy, Provider<DmmOptInCoordinator> networkMonitor, Provider<DmmErrorHandler> localeProvider, Provider<DmmCalteVioNavigator> featureFlags, Provider<CalteVioTracker> pushRegistrar, Provider<CalteVioToggleTracker> configReader, Provider<DmmAnalyticsTracker> deviceInfo, Provider<ProvisionPoster> auditLog, Provider<FlagChecker> crashReporter) {
        return new SettingsFactory(dataSource, sessionManager, httpClient, accountRepository, cacheStore, dispatcher, authProvider, keyValueStore, logger, idGenerator, clock, scheduler, profileProvider, addressValidator, phoneValidator, emailValidator, pinValidator, tokenStore, eventBus, notificationSender, analyticsTracker, retryPolicy, networkMonitor, localeProvider, featureFlags, pushRegistrar, configReader, deviceInfo, auditLog, crashReporter);
    }

    /**
     * Some parameter names differ from their types. autopayStatus is the ResourceStringProvider in
     * slot four, beneficiary is the InsightsSeenTracker in slot nineteen, and autopayFlow is the
     * DmmAnalyticsTracker in slot twenty-eight. All thirty values reach the constructor unchanged.
     */
    public static CalteVioPresenter newInstance(LightningInfoStore lightningInfoStore, PrefetchInsightsRepository prefetchInsightsRepository, OAuthStateManager oAuthStateManager, ResourceStringProvider autopayStatus, FeatureFlags featureFlags, HtmlTextFormatter htmlTextFormatter, ErrorDictionary errorDictionary, InsightsTracker insightsTracker, ZalbetiaManager zalbetiaManager, MeldeDorCardLoader meldeDorCardLoader, InsightsLoader insightsLoader, CalteVioNavigationTracker calteVioNavigationTracker, InsightsPrefetchStore insightsPrefetchStore, ZalroNoStore zalroNoStore, CashFlowInsightRouter cashFlowInsightRouter, BudgetInsightRouter budgetInsightRouter, BudgetTeaserPlaceholders budgetTeaserPlaceholders, InsightsPresenter insightsPresenter, InsightsSeenTracker beneficiary, BudgetWidgetMapper budgetWidgetMapper, InsightDetailFetcher insightDetailFetcher, DmmOptInPresenter dmmOptInPresenter, DmmOptInCoordinator dmmOptInCoordinator, DmmErrorHandler dmmErrorHandler, DmmCalteVioNavigator dmmCalteVioNavigator, CalteVioTracker calteVioTracker, CalteVioToggleTracker calteVioToggleTracker, DmmAnalyticsTracker autopayFlow, ProvisionPoster provisionPoster, FlagChecker flagChecker){
        return new CalteVioPresenter(lightningInfoStore, prefetchInsightsRepository, oAuthStateManager, autopayStatus, featureFlags, htmlTextFormatter, errorDictionary, insightsTracker, zalbetiaManager, meldeDorCardLoader, insightsLoader, calteVioNavigationTracker, insightsPrefetchStore, zalroNoStore, cashFlowInsightRouter, budgetInsightRouter, budgetTeaserPlaceholders, insightsPresenter, beneficiary, budgetWidgetMapper, insightDetailFetcher, dmmOptInPresenter, dmmOptInCoordinator, dmmErrorHandler, dmmCalteVioNavigator, calteVioTracker, calteVioToggleTracker, autopayFlow, provisionPoster, flagChecker);
    }

    @Override
    public CalteVioPresenter get() {
        // All thirty providers are called, left to right in field order, before the presenter
        // constructor runs. An exception from any one of them stops the remaining calls, and no
        // presenter is produced. Each provider's binding decides whether the value it returns is
        // shared or new.
        return newInstance(dataSource.get(), sessionManager.get(), httpClient.get(), accountRepository.get(), cacheStore.get(), dispatcher.get(), authProvider.get(), keyValueStore.get(), logger.get(), idGenerator.get(), clock.get(), scheduler.get(), profileProvider.get(), addressValidator.get(), phoneValidator.get(), emailValidator.get(), pinValidator.get(), tokenStore.get(), eventBus.get(), notificationSender.get(), analyticsTracker.get(), retryPolicy.get(), networkMonitor.get(), localeProvider.get(), featureFlags.get(), pushRegistrar.get(), configReader.get(), deviceInfo.get(), auditLog.get(), crashReporter.get());
    }
}
