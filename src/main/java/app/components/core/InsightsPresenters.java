/*
 * Builds the presenters for the insights, money management and credit score screens and registers
 * them as method references on a PresenterFactory. register() creates one instance, whose
 * constructor makes a single client factory and a single InsightsRepository; every supplier here
 * captures both through the method references. Everything else, including the credit repository,
 * trackers and error handlers, is built afresh on each call. The larger builders create a tracker,
 * mapper or prefetch store once and pass it to several collaborators, so the parts of one
 * presenter share it. The small private accessors only forward to core getters under the names the
 * builders use.
 */
package app.components.core;

import account.prefetch.DmmRepository;
import account.prefetch.InsightsRepository;
import account.prefetch.PrefetchInsightsRepository;
import analytics.AnalyticsTracker;
import app.budget.BudgetInsightRouter;
import app.budget.BudgetPieChartMapper;
import app.budget.BudgetTeaserPlaceholders;
import app.budget.InsightMapper;
import app.budget.widget.BudgetWidgetMapper;
import app.caltevio.insights.DmmCalteVioNavigator;
import app.caltevio.insights.InsightDetailFetcher;
import app.caltevio.insights.InsightsErrorHandler;
import app.caltevio.insights.InsightsLoader;
import app.caltevio.insights.InsightsPresenter;
import app.caltevio.insights.InsightsSeenTracker;
import app.caltevio.insights.TrackInsightsErrorUseCase;
import app.caltevio.insights.TrackShownInsightUseCase;
import app.cashflow.CashFlowDetailMapper;
import app.cashflow.CashFlowImageTeaserMapper;
import app.cashflow.CashFlowInsightRouter;
import app.config3.FeatureFlags;
import app.context.ThemeResolver;
import app.core.CoreComponent;
import app.credit2.CreditRepository;
import app.creditscore.CreditScorePresenter;
import app.data.ProvisionPoster;
import app.di.settings.CalteVioTracker;
import app.di4.PresenterFactory;
import app.dmm.DmmAnalyticsTracker;
import app.dmm.DmmErrorHandler;
import app.dmm.DmmOptInCoordinator;
import app.dmm.DmmOptInPresenter;
import app.errors6.ErrorDictionary;
import app.factory.context.FlagChecker;
import onboarding3.OnboardingAnalytics;
import app.format.DateFormatter;
import app.format.LocalizedDateFormat2;
import app.insights.CalteVioPresenter;
import app.insights.CalteVioPresenter2;
import app.insights.InsightsTracker;
import app.insights.TeaserItemMapper;
import app.meldedor.MeldeDorCardLoader;
import app.meldedor.MeldeDorErrorHandler;
import app.mimevan.InsightsPrefetchStore;
import app.mimevan.ZalroNoStore;
import app.network.ConnectivityChecker;
import app.network4.EnvironmentClientFactory;
import app.preferences.PreferenceStore;
import app.privoria.PrivoRiaRepository;
import app.privoria.PrivoRiaService;
import app.service2.CalteVioDismissTracker;
import app.service2.CalteVioNavigationTracker;
import app.service2.CalteVioToggleTracker;
import app.statement.factory.CreditInsightsPresenter;
import app.statement.factory.CreditReportAnalytics;
import app.statement.factory.CreditScoreAnalytics;
import app.statement.factory.CreditScoreReportPresenter;
import app.talvira.TalviraPresenter;
import app.util.ResourceStringProvider;
import app.zalrono.ZalroNoPresenter;
import app.zalrono.ZalroNoPresenter2;
import budget.ui.SeenInsightsRepository;
import com.mivaria.nova.details.investments.network.InvestmentsApi;
import com.mivaria.nova.dmm.network.DmmApi;
import com.mivaria.nova.home.myupdates.meldedor.network.MeldeDorApi;
import com.mivaria.nova.home.myupdates.meldedor.network.MeldeDorRepository;
import onboarding3.FeatureOnboardingPresenter;
import service.factories.MeldeDorAnalytics;
import service.factories.MeldeDorCreditHistoryPresenter;
import service.factories.MeldeDorCreditScorePresenter;
import service.factories.MeldeDorUnderstandScoreAnalytics;
import service.factories.MeldeDorUnderstandYourScorePresenter;
import service.factories.MeldeDorUserScoreStandingPresenter;

/**
 * The insights, money management and credit score screens' presenters (the advice tab, manage
 * insights, the DMM onboarding and consent, feature and pilot onboarding, the MeldeDor credit
 * score screens, and the insights web widget's requests). The insights repository is shared, so every screen sees the same cached
 * insights; the rest is built anew on request.
 */
final class InsightsPresenters {

    /**
     * One module per instance, passed to the app.di providers that zalroNo(), creditHistory() and
     * manageCreditScore() call.
     */
    private final app.di.ServiceModule serviceModule = new app.di.ServiceModule();

    private final CoreComponent core;
    private final ScreenComponent screens;
    private final EnvironmentClientFactory clients;
    /**
     * Built once in the constructor and reached by every supplier that uses it. The credit
     * repository is different: creditRepository() rebuilds it on each call.
     */
    private final InsightsRepository insightsRepository;

    /**
     * Private, so register() is the only way to create one. The assignment order matters: clients
     * must be set before the repository is built from it. dictionary() reads core, which is
     * assigned first.
     */
    private InsightsPresenters(CoreComponent core, ScreenComponent screens) {
        this.core = core;
        this.screens = screens;
        this.clients = new EnvironmentClientFactory(core.getLocalStorage(), core.getHttpClient());
        this.insightsRepository = new InsightsRepository(new DmmRepository(new DmmApi.DmmApiHolder(clients), dictionary()));
    }

    /**
     * The method references capture this one instance, so all suppliers share its repository and
     * client factory. Each supplier call still builds a new presenter.
     */
    static void register(PresenterFactory factory, CoreComponent core, ScreenComponent screens) {
        InsightsPresenters insights = new InsightsPresenters(core, screens);
        factory.register(CalteVioPresenter.class, insights::calteVio);
        factory.register(CalteVioPresenter2.class, insights::manageCalteVio);
        factory.register(ZalroNoPresenter.class, insights::zalroNo);
        factory.register(ZalroNoPresenter2.class, insights::dmmConsent);
        factory.register(FeatureOnboardingPresenter.class, insights::featureOnboarding);
        factory.register(CreditScorePresenter.class, insights::creditScore);
        factory.register(MeldeDorCreditScorePresenter.class, insights::creditScoreTerms);
        factory.register(MeldeDorCreditHistoryPresenter.class, insights::creditHistory);
        factory.register(MeldeDorUnderstandYourScorePresenter.class, insights::understandYourScore);
        factory.register(MeldeDorUserScoreStandingPresenter.class, insights::manageCreditScore);
        factory.register(CreditScoreReportPresenter.class, insights::creditScoreReport);
        factory.register(CreditInsightsPresenter.class, insights::creditAccountDetails);
        factory.register(TalviraPresenter.class, insights::insightsWidget);
        factory.register(app.di3.EnrolmentViewModel.class, insights::ssmManage);
        factory.register(app.di.screen.DmmOptInPresenter.class, insights::ssmEnrolment);
        factory.register(app.dmm.accounts.DmmAccountsPresenter.class, insights::ssmEligibleAccounts);
        factory.register(app.inject.details.SsmAccountViewModel.class, insights::ssmAccount);
    }

    /**
     * Each accessor here forwards to one core getter and caches nothing, so a builder gets
     * whatever that getter returns at the moment of the call.
     */
    private FeatureFlags flags() {
        return core.getFeatureResolver();
    }

    private PreferenceStore storage() {
        return core.getFeatureFlags();
    }

    private ErrorDictionary dictionary() {
        return core.getPilotFlags();
    }

    private ResourceStringProvider strings() {
        return core.getSecureStorage();
    }

    private AnalyticsTracker tracker() {
        return core.getConfigSource();
    }

    /**
     * Returns a new InsightsTracker on each call. Builders that want one tracker across several
     * collaborators call this once and pass the local variable along.
     */
    private InsightsTracker insightsTracker() {
        return new InsightsTracker(tracker());
    }

    /**
     * Rebuilt on every call, so each credit score presenter gets its own CreditRepository over a
     * new MeldeDor API provider on the shared client factory.
     */
    private CreditRepository creditRepository() {
        return new CreditRepository(new MeldeDorRepository(new MeldeDorApi.ApiProvider(clients), dictionary()));
    }

    /**
     * Combines a localized date format, the core context and the screen component's state store
     * and cache. calteVio() builds one and hands it to the cash flow teaser mapper, the budget
     * insight mapper and the account factory.
     */
    private TeaserItemMapper teaserItemMapper() {
        return new TeaserItemMapper(new LocalizedDateFormat2(), core.getContext(), screens.getStateStore(), screens.getCache());
    }

    /**
     * Each handler gets its own tracker from insightsTracker(), not the local one a caller may
     * hold.
     */
    private DmmErrorHandler dmmErrorHandler() {
        return new DmmErrorHandler(dictionary(), insightsTracker(), strings());
    }

    /**
     * The arguments are positional and must follow SettingsFactory.newInstance's parameter order.
     * Several share a type: there are two clocks, with the screen component's passed first and
     * also given to the prefetching repository, and the core's passed second. A swap between such
     * arguments would still compile.
     */
    CalteVioPresenter calteVio() {
        // One tracker feeds the navigation, dismiss, toggle, DMM and shown-insight trackers, the
        // error use case, the account factory and the presenter itself, so this screen's events
        // all pass through one object.
        InsightsTracker tracker = insightsTracker();
        // The single mapper is shared by the cash flow image teasers, the budget InsightMapper and
        // the account factory.
        TeaserItemMapper teasers = teaserItemMapper();
        // The same store goes to the presenter and to the InsightsErrorHandler inside the
        // navigator, so both act on one object.
        InsightsPrefetchStore prefetchStore = new InsightsPrefetchStore(storage());
        return app.insights.SettingsFactory.newInstance(screens.getClock(), new PrefetchInsightsRepository(insightsRepository, screens.getClock()),
                core.getClock(), strings(), flags(), screens.getAnalytics(), dictionary(), tracker, screens.getStorage(),
                new MeldeDorCardLoader(creditRepository(), new MeldeDorErrorHandler()), new InsightsLoader(insightsRepository),
                new CalteVioNavigationTracker(tracker, flags()), prefetchStore, new ZalroNoStore(storage()),
                new CashFlowInsightRouter(flags(), new CashFlowDetailMapper(strings()), new CashFlowImageTeaserMapper(teasers, strings())),
                new BudgetInsightRouter(flags(), new BudgetPieChartMapper(new ThemeResolver(core.getContext()), flags(), strings()),
                        new InsightMapper(teasers)),
                new BudgetTeaserPlaceholders(strings()), app.caltevio.insights.AccountFactory.newInstance(flags(), teasers, tracker),
                new InsightsSeenTracker(screens.getNavigator(), insightsRepository, new SeenInsightsRepository()),
                new BudgetWidgetMapper(flags()), new InsightDetailFetcher(insightsRepository),
                new DmmOptInPresenter(insightsRepository), new DmmOptInCoordinator(insightsRepository, storage()),
                dmmErrorHandler(),
                new DmmCalteVioNavigator(storage(), flags(), new TrackShownInsightUseCase(tracker, flags()),
                        new TrackInsightsErrorUseCase(tracker), new InsightsErrorHandler(prefetchStore),
                        new CalteVioDismissTracker(tracker), dictionary(), strings()),
                new CalteVioTracker(tracker), new CalteVioToggleTracker(tracker), new DmmAnalyticsTracker(tracker),
                new ProvisionPoster(new PrivoRiaRepository(new PrivoRiaService(new InvestmentsApi.InvestmentsApiHolder(clients)))),
                new FlagChecker(core.getContext()));
    }

    /**
     * The manage-insights presenter takes the shared repository, a connectivity checker, the
     * preference store and a fresh DMM error handler.
     */
    CalteVioPresenter2 manageCalteVio() {
        return app.insights.ReportPresenterFactory.newInstance(insightsRepository, new ConnectivityChecker(core.getContext()), storage(), dictionary(),
                screens.getAnalytics(), insightsTracker(), flags(), dmmErrorHandler());
    }

    /** The insights web widget: its requests (budgets among them) go through the shared repository. */
    TalviraPresenter insightsWidget() {
        return app.talvira.TransferFactory.newInstance(insightsRepository, new ThemeResolver(core.getContext()), dictionary(),
                screens.getAnalytics(), insightsTracker());
    }

    /** Smart savings (SSM): the manage screen, its enrolment switch, the eligible accounts and one account's link. */
    app.di3.EnrolmentViewModel ssmManage() {
        // Needs only the settings section builder, flags and a tracker; this screen is given no
        // repository.
        return app.di3.ModelFactory.newModel(new app.di.network.SmartMoneySettingsSectionBuilder(), flags(), insightsTracker());
    }

    /**
     * Follows the same pattern as calteVio(): one tracker and one prefetch store are built here
     * and shared between the presenter and the navigator's error handler. The opt-in presenter,
     * coordinator and loader all wrap the shared repository.
     */
    app.di.screen.DmmOptInPresenter ssmEnrolment() {
        InsightsTracker tracker = insightsTracker();
        InsightsPrefetchStore prefetchStore = new InsightsPrefetchStore(storage());
        return app.di.screen.ScreenPresenterFactory.newInstance(new app.di.network.ManageServicesSectionBuilder(), dictionary(),
                new app.contacts.support.HtmlTextFormatter(core.getContext()), strings(), new DmmOptInPresenter(insightsRepository),
                new DmmAnalyticsTracker(tracker), new DmmOptInCoordinator(insightsRepository, storage()), dmmErrorHandler(),
                new InsightsLoader(insightsRepository), prefetchStore, new ZalroNoStore(storage()),
                new DmmCalteVioNavigator(storage(), flags(), new TrackShownInsightUseCase(tracker, flags()),
                        new TrackInsightsErrorUseCase(tracker), new InsightsErrorHandler(prefetchStore),
                        new CalteVioDismissTracker(tracker), dictionary(), strings()),
                flags(), new FlagChecker(core.getContext()), tracker, insightsRepository);
    }

    /**
     * The request provider reads the shared repository. The error handler used here is the
     * app.di.network DmmErrorHandler, a different class from the app.dmm one that
     * dmmErrorHandler() builds.
     */
    app.dmm.accounts.DmmAccountsPresenter ssmEligibleAccounts() {
        return app.dmm.accounts.AccountSummaryFactory.newInstance(new app.di.network.DmmAccountsSectionBuilder(strings(), core.getTokenStore()),
                app.di.network.RequestProvider.newInstance(insightsRepository),
                new app.di.network.DmmErrorHandler(dictionary(), insightsTracker()), flags(), insightsTracker());
    }

    /**
     * The account display mapper, statement provider and opt-in presenter all wrap the shared
     * repository. The two error handlers and the presenter each receive a separate tracker.
     */
    app.inject.details.SsmAccountViewModel ssmAccount() {
        return app.inject.details.DetailsFactory.newInstance(new app.optin.OptInItemFactory(),
                new app.di.network.AccountDisplayMapper(insightsRepository),
                app.di.network.StatementProvider.newInstance(insightsRepository, new app.contacts.support.HtmlTextFormatter(core.getContext()), strings()),
                new DmmOptInPresenter(insightsRepository), new InsightsPrefetchStore(storage()), dmmErrorHandler(),
                new app.optin.OptInErrorHandler(dictionary(), insightsTracker()), flags(), insightsTracker());
    }

    /**
     * Built through the service module from strings, dictionary and a tracker only, without the
     * insights repository.
     */
    ZalroNoPresenter zalroNo() {
        return app.di.ContactProvider.provide(serviceModule, strings(), dictionary(), insightsTracker());
    }

    /**
     * DMM consent takes the shared repository and preference store, together with a fresh DMM
     * error handler.
     */
    ZalroNoPresenter2 dmmConsent() {
        return app.zalrono.TransferFactory.newInstance(insightsRepository, new ConnectivityChecker(core.getContext()), dictionary(),
                screens.getAnalytics(), storage(), insightsTracker(), dmmErrorHandler());
    }

    /**
     * Needs only the error dictionary and onboarding analytics over the core tracker.
     */
    FeatureOnboardingPresenter featureOnboarding() {
        return new FeatureOnboardingPresenter(dictionary(), new OnboardingAnalytics(tracker()));
    }

    /**
     * Gets a new credit repository and reads the validator, tracker and security policy from the
     * screen component. The arguments follow the factory's parameter order.
     */
    CreditScorePresenter creditScore() {
        return app.creditscore.Q0Factory.newInstance(creditRepository(), storage(), dictionary(), new ConnectivityChecker(core.getContext()),
                new MeldeDorAnalytics(tracker()), screens.getValidator(), strings(), flags(), new DateFormatter(),
                screens.getTracker(), screens.getSecurityPolicy());
    }

    /**
     * The terms screen needs the credit repository, credit score analytics and a connectivity
     * checker.
     */
    MeldeDorCreditScorePresenter creditScoreTerms() {
        return service.factories.MeldeDorCreditScorePresenterFactory.newInstance(creditRepository(), new MeldeDorAnalytics(tracker()),
                new ConnectivityChecker(core.getContext()));
    }

    /**
     * The credit history gets its own repository and a date formatter through the service module.
     */
    MeldeDorCreditHistoryPresenter creditHistory() {
        return app.di.AccountsFactory2.provideAccounts(serviceModule, creditRepository(), new DateFormatter());
    }

    /**
     * Takes no repository, only flags and its own analytics.
     */
    MeldeDorUnderstandYourScorePresenter understandYourScore() {
        return service.factories.MeldeDorUnderstandYourScorePresenterFactory.newInstance(flags(), new MeldeDorUnderstandScoreAnalytics(tracker()));
    }

    /**
     * Score standing gets a fresh credit repository, a connectivity checker and analytics through
     * the service module.
     */
    MeldeDorUserScoreStandingPresenter manageCreditScore() {
        return app.di.StatementProvider.provide(serviceModule, creditRepository(), new ConnectivityChecker(core.getContext()),
                new MeldeDorAnalytics(tracker()));
    }

    /**
     * Constructed directly and given no repository. It takes the screen component's cache,
     * security policy, tracker and state store, plus credit score analytics.
     */
    CreditScoreReportPresenter creditScoreReport() {
        return new CreditScoreReportPresenter(screens.getCache(), screens.getSecurityPolicy(), screens.getTracker(), strings(),
                dictionary(), new CreditScoreAnalytics(tracker()), storage(), flags(), screens.getStateStore());
    }

    /**
     * Like the report presenter, it is constructed directly without a repository, but it uses
     * credit report analytics and the screen component's state store and analytics.
     */
    CreditInsightsPresenter creditAccountDetails() {
        return new CreditInsightsPresenter(screens.getStateStore(), screens.getSecurityPolicy(), screens.getTracker(), strings(),
                new CreditReportAnalytics(tracker()), storage(), flags(), screens.getAnalytics(), dictionary());
    }
}
