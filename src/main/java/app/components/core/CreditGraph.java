/*
 * Registers the credit-card presenters with a PresenterFactory and owns the repositories they
 * share. Three repositories (autopay, slice plans, card lock) start null and are built on the
 * first call to their synchronized accessor, then reused. bind passes most dependencies as
 * suppliers or method references, so nothing is built at bind time except the factory objects and
 * a few values evaluated in place. Every presenter registered with this::autopayRepository,
 * this::sliceRepository or cardLockRepository therefore ends up with the same repository instance.
 * Trackers, formatters and connectivity checkers are built fresh on each call.
 */
package app.components.core;

import android.content.Context;

import app.accounts3.OnboardingPromptPresenter;
import app.accounts3.SliceAnalyticsTracker;
import app.analytics2.CreditAccountAnalytics;
import com.mivaria.nova.details.credit.network.CreditDetailsApi;
import com.mivaria.nova.details.credit.network.CreditDetailsService;
import com.mivaria.nova.details.credit.realtime.galnerix.GalneRixMakePaymentPresenter;
import galnerix.GalneRixFactory;
import app.accounts3.StatementProvider;
import app.contacts.support.HtmlTextFormatter;
import app.factory.dashboard.AcceptedPlansPresenter;
import app.factory.dashboard.DashboardFactory;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.module.SlicePlanCancellationPresenter;
import app.plans.presenter.PlanStatusPresenter;
import app.slice.SlicePresenter;
import app.slice2.SlicePlanDetailsPresenter;
import app.slice2.SlicePlanOptionsPresenter;
import app.slice2.SummaryFactory;
import app.autopay.AutopayDetailsPresenter;
import app.autopay.AutopayDetailsPresenter2;
import app.autopay.AutopayEditPresenter;
import app.autopay.AutopayErrorPresenter;
import app.autopay.AutopayLandingPresenter;
import app.autopay.AutopayPresenter;
import app.autopay.AutopaySelectorPresenter;
import app.autopay.AutopaySetupPresenter2;
import app.autopay.AutopayTracker;
import app.autopay.ContentModelFactory;
import app.autopay.ProfileModelFactory;
import app.autopay.ReportModelFactory;
import app.autopay.ResultModelFactory;
import app.autopay.ScreenModelFactory;
import app.autopay.SessionStateFactory;
import app.autopay.StateHolderFactory;
import app.core.CoreComponent;
import app.di.mapper.ConverterFactory;
import app.di.mapper.SliceRepository;
import app.di4.PresenterFactory;
import app.errors3.ErrorViewModel;
import app.errors6.ErrorDictionary;
import app.factory.plain.DefaultInstanceFactory;
import app.format.AccountNumberFormatter;
import app.network.ConnectivityChecker;
import app.network4.EnvironmentClientFactory;
import autopay2.AutopayRepository;
import com.mivaria.nova.details.credit.autopay.network.AutopayApi;
import com.mivaria.nova.details.credit.autopay.network.AutopayServiceProvider;
import com.mivaria.nova.details.credit.slice.network.SliceApi;
import com.mivaria.nova.details.credit.slice.network.SliceProviderFactory;
import nova.factories.accounts.AccountSummaryFactory;
import nova.factories.accounts.ScrollToAcceptTermsPresenter;

/**
 * The credit-card screens' part of the screen graph (autopay, card lock, installment plans, card
 * details and payment): their repositories, built once over the bank's client, and one presenter
 * registration each, through the screens' factories.
 */
final class CreditGraph {

    /**
     * One module per graph, passed to the error and details autopay providers, the plan details
     * and plan status providers, and the real-time credit details provider.
     */
    private final app.di.ServiceModule serviceModule = new app.di.ServiceModule();

    private final CoreComponent core;
    private final EnvironmentClientFactory clientFactory;
    /**
     * Stays null until autopayRepository() first runs and is only assigned inside that
     * synchronized accessor; the same holds for the next two fields.
     */
    private AutopayRepository autopayRepository;
    private SliceRepository sliceRepository;
    private app.navigation2.CardLockRepository cardLockRepository;
    /**
     * Kept as a Provider: get() is called only inside the manage screen's lambda, so the manager
     * is resolved each time that presenter is built, not when the graph is made.
     */
    private final javax.inject.Provider<app.contacts.support.ZalbetiaManager> zalbetia;

    /**
     * Nothing is built here; the repositories wait for their accessors.
     */
    CreditGraph(CoreComponent core, EnvironmentClientFactory clientFactory,
                javax.inject.Provider<app.contacts.support.ZalbetiaManager> zalbetia) {
        this.core = core;
        this.clientFactory = clientFactory;
        this.zalbetia = zalbetia;
    }

    /**
     * Synchronized on this, the same lock as the other two repository accessors. Without it, two
     * threads could both see null and build two repositories, and presenters would then hold
     * different instances.
     */
    private synchronized app.navigation2.CardLockRepository cardLockRepository() {
        if (cardLockRepository == null) {
            cardLockRepository = new app.navigation2.CardLockRepository(
                    com.mivaria.nova.details.credit.lockunlockcard.network.CardLockUnlockServiceProvider.newInstance(
                            new com.mivaria.nova.details.credit.lockunlockcard.network.CardLockUnlockApi.ApiProvider(clientFactory),
                            errorDictionary()));
        }
        return cardLockRepository;
    }

    private Context context() {
        return core.getContext();
    }

    private ErrorDictionary errorDictionary() {
        return core.getPilotFlags();
    }

    private AutopayTracker autopayTracker() {
        // A new tracker on each call, made from core's config source; the autopay registrations
        // and the manage screen each get their own.
        return StateHolderFactory.newInstance(core.getConfigSource());
    }

    private ConnectivityChecker connectivityChecker() {
        // A new checker on each call, over the app context.
        return new ConnectivityChecker(context());
    }

    /**
     * Lazily built once. Every autopay registration below passes this method as a supplier, so
     * they all share this one repository.
     */
    private synchronized AutopayRepository autopayRepository() {
        if (autopayRepository == null) {
            autopayRepository = new AutopayRepository(AutopayServiceProvider.newInstance(
                    new AutopayApi.AutopayApiProvider(clientFactory), errorDictionary()));
        }
        return autopayRepository;
    }

    /**
     * Lazily built once and shared by every installment-plan registration that takes
     * this::sliceRepository, including the scroll-to-accept terms screen.
     */
    private synchronized SliceRepository sliceRepository() {
        if (sliceRepository == null) {
            sliceRepository = ConverterFactory.newInstance(SliceProviderFactory.provide(
                    new SliceApi.SliceApiHolder(clientFactory), errorDictionary()));
        }
        return sliceRepository;
    }

    private SliceAnalyticsTracker sliceTracker() {
        // A new slice tracker per call, from the config source.
        return StatementProvider.newInstance(core.getConfigSource());
    }

    private CurrencyFormatter currencyFormatter() {
        // Asks NumericFormatterFactory for a formatter on each call rather than keeping one.
        return app.format.NumericFormatterFactory.create();
    }

    private HtmlTextFormatter markdown() {
        // A new formatter per call, over the app context.
        return new HtmlTextFormatter(context());
    }

    /**
     * Registration only builds factory objects and evaluates a few direct arguments. Suppliers
     * such as this::autopayRepository are not invoked here, so running bind creates no repository
     * and makes no network call.
     */
    void bind(PresenterFactory presenters) {
        // The card's screen (CreditFragment): its details, statement, transactions and autopay state.
        presenters.register(com.mivaria.nova.details.credit.CreditDetailsPresenter.class, app.analytics2.CreditDetailsFactory.create(
                () -> new home.accounts.AccountsRepository(new com.mivaria.nova.home.network.HomeApi.HomeApiClient(clientFactory)),
                () -> new CreditDetailsService(new CreditDetailsApi.CreditDetailsApiFactory(clientFactory)),
                () -> new CreditAccountAnalytics(core.getConfigSource()), this::currencyFormatter, AccountNumberFormatter::new,
                LocalizedDateFormat::new, this::connectivityChecker, core::getFeatureResolver,
                () -> new rewards.cache.AccountRewardsRepository(new com.mivaria.nova.details.rewards.network.AccountRewardsClient(
                        new com.mivaria.nova.details.rewards.network.AccountRewardsApi.AccountRewardsApiFactory(clientFactory))),
                () -> new com.mivaria.nova.details.statements.network.StatementsRepository(
                        new com.mivaria.nova.details.statements.network.StatementsApi.StatementsApiCreator(clientFactory)),
                () -> new app.inject.repository.AccountDetailsAnalytics(core.getConfigSource()), this::errorDictionary,
                core::getFeatureFlags, this::autopayRepository,
                () -> new app.campaigns.CampaignRewardsRepository(new com.mivaria.nova.pigeon.network.PigeonRepository(
                        new com.mivaria.nova.pigeon.network.PigeonApi.Factory(clientFactory))),
                () -> app.ui2.ExpiryTimeCalculator.INSTANCE, core::getSecureStorage,
                () -> new app.accounts.tracking.AccountsAnalytics(core.getConfigSource()),
                () -> new app.galsavel.GalsaVelState(core.getFeatureFlags(), core.getClock()), this::markdown));
        // Card payment (GalneRix): the card is linked to a payment, then paid through transfers between accounts.
        presenters.register(GalneRixMakePaymentPresenter.class, new GalneRixFactory(
                () -> new CreditDetailsService(new CreditDetailsApi.CreditDetailsApiFactory(clientFactory)),
                () -> new CreditAccountAnalytics(core.getConfigSource()), this::currencyFormatter,
                this::connectivityChecker, this::errorDictionary));
        // The card's manage screen (lock, autopay, statements) and its lock and unlock screen.
        presenters.register(accountdetails2.ManageAccountPresenter.class, () -> accountdetails2.AccountScreenFactory.newInstance(
                currencyFormatter(), new AccountNumberFormatter(), new CreditAccountAnalytics(core.getConfigSource()),
                core.getFeatureFlags(), core.getFeatureResolver(), cardLockRepository(), autopayTracker(),
                connectivityChecker(), core.getSecureStorage(), zalbetia.get()));
        // The card's creditor insurance page (CreditorInsuranceFragment, from the manage screen's insurance row).
        presenters.register(app.analytics2.CreditorInsurancePresenter.class, app.analytics2.ScreenFactory.create(
                AccountNumberFormatter::new, () -> new CreditAccountAnalytics(core.getConfigSource()),
                app.insurance.DetailFactory.of(new com.mivaria.nova.details.credit.network.CreditorInsuranceServiceProvider(
                        () -> new com.mivaria.nova.details.credit.network.CreditorInsuranceApi.ApiProvider(clientFactory),
                        this::errorDictionary)),
                core::getSecureStorage, this::connectivityChecker, this::errorDictionary, this::markdown,
                app.format.PhoneNumberFormatter::new, app.errors.ErrorViewModel::new, core::getFeatureResolver));
        // Takes the cardLockRepository supplier, while the manage screen calls
        // cardLockRepository() directly; because the accessor caches, both screens work on the
        // same repository.
        presenters.register(app.cardlock.CardLockPresenter.class, new app.cardlock.ServiceProviderFactory(
                core::getSecureStorage, this::errorDictionary, this::cardLockRepository,
                this::connectivityChecker, AccountNumberFormatter::new, core::getFeatureResolver,
                () -> new CreditAccountAnalytics(core.getConfigSource())));
        // The autopay landing screen needs only the repository, feature flags and connectivity,
        // with no tracker.
        presenters.register(AutopayLandingPresenter.class, new ResultModelFactory(this::autopayRepository,
                core::getFeatureFlags, this::connectivityChecker));
        presenters.register(AutopayPresenter.class, new SessionStateFactory(this::autopayRepository,
                this::autopayTracker, this::connectivityChecker, DefaultInstanceFactory::newInstance,
                core::getFeatureResolver));
        presenters.register(AutopaySelectorPresenter.class, new ProfileModelFactory(AccountNumberFormatter::new,
                this::autopayTracker, this::autopayRepository, DefaultInstanceFactory::newInstance,
                core::getFeatureResolver, this::connectivityChecker));
        presenters.register(AutopaySetupPresenter2.class, new ScreenModelFactory(this::autopayRepository,
                this::autopayTracker, this::connectivityChecker, AccountNumberFormatter::new,
                DefaultInstanceFactory::newInstance, core::getSecureStorage, core::getFeatureResolver));
        presenters.register(AutopayDetailsPresenter2.class, new ReportModelFactory(core::getSecureStorage,
                this::autopayTracker, this::autopayRepository, this::connectivityChecker, AccountNumberFormatter::new,
                DefaultInstanceFactory::newInstance, core::getFeatureResolver));
        presenters.register(AutopayEditPresenter.class, new ContentModelFactory(this::autopayRepository,
                this::connectivityChecker, this::autopayTracker, DefaultInstanceFactory::newInstance));
        // PreferenceStoreFactory.getInstance() is evaluated once, when bind runs, and the same
        // value is passed to this factory and the setup-edit one below.
        presenters.register(app.autopay.AutopaySetupPresenter.class, new app.autopay.DetailModelFactory(this::autopayRepository,
                this::connectivityChecker, app.autopay.PreferenceStoreFactory.getInstance(), this::autopayTracker,
                DefaultInstanceFactory::newInstance));
        presenters.register(app.autopay.OfiAutopayAmountPresenter.class, new app.autopay.SummaryModelFactory(this::autopayRepository,
                this::connectivityChecker, AccountNumberFormatter::new, this::autopayTracker,
                DefaultInstanceFactory::newInstance, core::getSecureStorage));
        presenters.register(app.autopay.AutopaySetupEditPresenter.class, new app.autopay.StatusModelFactory(this::autopayRepository,
                this::connectivityChecker, app.autopay.PreferenceStoreFactory.getInstance(), this::autopayTracker,
                DefaultInstanceFactory::newInstance));
        // The lambda runs each time the presenter is requested, so the dictionary and a new
        // autopay tracker are fetched per build, over the shared module.
        presenters.register(AutopayErrorPresenter.class, () -> app.di.ConfigProvider.provide(serviceModule, errorDictionary(), autopayTracker()));
        presenters.register(AutopayDetailsPresenter.class, () -> app.di.PaymentProvider.provide(serviceModule, core.getSecureStorage(), autopayTracker()));
        // The terms screen draws on the slice repository, not the autopay one, although it is
        // given the autopay tracker.
        presenters.register(ScrollToAcceptTermsPresenter.class, new AccountSummaryFactory(this::autopayTracker,
                this::connectivityChecker, this::sliceRepository, ErrorViewModel::new, core::getSecureStorage));
        // A constructor reference: this presenter is built with no dependencies.
        presenters.register(OnboardingPromptPresenter.class, OnboardingPromptPresenter::new);
        // This factory and the slice ones below take the same shared slice repository, the
        // currency formatter and the slice tracker suppliers.
        presenters.register(SlicePresenter.class, new app.slice.AccountSummaryFactory(this::sliceRepository, LocalizedDateFormat::new,
                this::currencyFormatter, this::sliceTracker, ErrorViewModel::new, this::errorDictionary,
                this::connectivityChecker, this::markdown));
        presenters.register(AcceptedPlansPresenter.class, new DashboardFactory(this::sliceRepository, this::currencyFormatter,
                this::sliceTracker, ErrorViewModel::new, this::errorDictionary, this::connectivityChecker, this::markdown));
        presenters.register(SlicePlanOptionsPresenter.class, new SummaryFactory(this::sliceRepository, this::currencyFormatter,
                this::sliceTracker, ErrorViewModel::new, this::errorDictionary, this::connectivityChecker,
                core::getFeatureResolver, core::getSecureStorage));
        // Plan details takes no repository; secure storage comes before the tracker here, but
        // after it in the plan status call below.
        presenters.register(SlicePlanDetailsPresenter.class, () -> app.di.AlertsListFactory.provideAlertsList(serviceModule, currencyFormatter(),
                new IsoDateFormat(), new LocalizedDateFormat(), core.getSecureStorage(), sliceTracker()));
        presenters.register(PlanStatusPresenter.class, () -> app.di.DetailsFactory.provideDetails(serviceModule, currencyFormatter(), new IsoDateFormat(),
                new LocalizedDateFormat(), sliceTracker(), core.getSecureStorage()));
        // Plan cancellation also takes the feature resolver and secure storage, alongside the
        // shared slice repository.
        presenters.register(SlicePlanCancellationPresenter.class, new app.module.DetailsFactory(this::sliceRepository,
                this::sliceTracker, ErrorViewModel::new, this::errorDictionary, this::connectivityChecker,
                core::getSecureStorage, core::getFeatureResolver));
        // The card's real-time balance screen (TorriVexFragment) and its own credit details presenter.
        presenters.register(app.torrivex.CreditDetailsPresenter.class, () -> app.di.CreditDetailsFactory.provideCreditDetails(
                serviceModule, new CreditDetailsService(new CreditDetailsApi.CreditDetailsApiFactory(clientFactory)),
                currencyFormatter(), new app.format.DayDateFormat(), connectivityChecker(), errorDictionary()));
    }
}
