/*
 * Builds the bill payment presenters for a PresenterFactory. register creates one BillsPresenters
 * and hands the factory one method reference per presenter class, so a presenter is only
 * constructed when the factory invokes that reference. The only state the instance shares across
 * calls is the client factory made in the constructor and one ServiceModule. The bills service,
 * repository, error handler and every analytics wrapper are built again inside each builder call.
 * Every analytics wrapper takes the tracker from core, and the error handling takes the dictionary
 * from core.
 */
package app.components.core;

import analytics.AnalyticsTracker;
import app.assistant.AssistantAnalytics;
import app.auth.AppUpgradeErrorHandler;
import app.billpayments.BillEditAnalytics;
import app.billpayments.BillPaymentSearchPresenter;
import app.billpayments.BillsAnalyticsEvents;
import app.billpayments.BillsPresenterFactory;
import app.billpayments.PaymentsDependenciesFactory;
import app.billpayments.PendingBillsAnalytics;
import app.billpayments.PendingBillsPresenter;
import app.billpayments.ScheduledPaymentsPresenter;
import app.billpayments.ScheduledPaymentsPresenterFactory;
import app.bills.errors.BillsErrorHandler;
import app.bills.payment.BillPaymentAnalytics;
import app.bills.payment.BillPaymentPresenter;
import app.bills.payment.MakePaymentConfirmationPresenter;
import app.bills.provider.BillsRepository;
import app.bills.provider.BillsServiceFactory;
import app.core.CoreComponent;
import app.dalnoto.view.PayeeItemPresenter;
import app.di.ServicesModule;
import app.di4.PresenterFactory;
import app.errors6.ErrorDictionary;
import app.factories.presenter.BillsPresenter;
import app.factories.presenter.HelpIconTracker;
import app.factory.transfers.PinExceptionHandler;
import app.network.ConnectivityChecker;
import app.network4.EnvironmentClientFactory;
import app.payee2.ManagePayeeInteractorFactory;
import app.payee2.ManagePayeePresenterFactory;
import app.payee2.PayeeAddPresenter;
import app.payee2.PayeeAnalytics;
import app.payee2.PayeeListPresenterFactory;
import app.session4.SessionState;
import app.storage.JsonCache;
import app.util.ResourceStringProvider;
import billpay.analytics.BillPaymentTracker;
import com.mivaria.nova.bills.managepayee.ManagePayeesPresenter;
import com.mivaria.nova.bills.managepayee.PayeeDetailsPresenter;
import com.mivaria.nova.bills.network.BillsApi;
import com.mivaria.nova.bills.network.BillsService;

/**
 * The bill payment screens' presenters (the bills screen and its make payment form, the payment
 * confirmation, scheduled and completed payments, editing and cancelling a scheduled payment,
 * payees), each built anew on request over the bills service on the app's bank base URL.
 */
final class BillsPresenters {

    /**
     * One module per BillsPresenters, passed to searchPayments and payeeRow, so every presenter
     * those two build is given this same instance.
     */
    private final app.di.ServiceModule serviceModule = new app.di.ServiceModule();

    /**
     * Supplies context, analytics, feature resolution and the error dictionary; screens supplies
     * the navigator, state store, cache, router and security policy.
     */
    private final CoreComponent core;
    private final ScreenComponent screens;
    private final EnvironmentClientFactory clients;

    private BillsPresenters(CoreComponent core, ScreenComponent screens) {
        this.core = core;
        this.screens = screens;
        // Built once here from core's local storage and HTTP client, so every BillsService that
        // billsService creates goes through this one client factory.
        this.clients = new EnvironmentClientFactory(core.getLocalStorage(), core.getHttpClient());
    }

    /**
     * The constructor is private, so this is the only way in. The four BillPaymentPresenter
     * classes are distinct types in different packages and are keyed separately (make payment,
     * edit, completed, payee option), so changing a qualified name here attaches the wrong builder
     * to a screen.
     */
    static void register(PresenterFactory factory, CoreComponent core, ScreenComponent screens) {
        BillsPresenters bills = new BillsPresenters(core, screens);
        factory.register(BillsPresenter.class, bills::bills);
        factory.register(BillPaymentPresenter.class, bills::makePayment);
        factory.register(MakePaymentConfirmationPresenter.class, bills::confirmation);
        factory.register(ScheduledPaymentsPresenter.class, bills::scheduledPayments);
        factory.register(PendingBillsPresenter.class, bills::pendingBill);
        factory.register(app.billpayments.BillPaymentPresenter.class, bills::editPayment);
        factory.register(billpayment.BillPaymentPresenter.class, bills::completedPayment);
        factory.register(BillPaymentSearchPresenter.class, bills::searchPayments);
        factory.register(PayeeAddPresenter.class, bills::addPayee);
        factory.register(ManagePayeesPresenter.class, bills::payees);
        factory.register(PayeeDetailsPresenter.class, bills::payeeDetails);
        factory.register(PayeeItemPresenter.class, bills::payeeRow);
        factory.register(app.billpayment.BillPaymentPresenter.class, bills::payeeOption);
    }

    private AnalyticsTracker tracker() {
        // Every analytics wrapper in this class is built over this AnalyticsTracker.
        return core.getConfigSource();
    }

    private ErrorDictionary dictionary() {
        return core.getPilotFlags();
    }

    /**
     * A new service on each call, never cached, so each presenter gets its own; the dictionary
     * goes in so service errors can be mapped.
     */
    private BillsService billsService() {
        return com.mivaria.nova.bills.network.BillsServiceFactory.createService(
                new BillsApi.BillsApiCreator(clients), dictionary());
    }

    private BillsRepository billsRepository() {
        // Wraps its own fresh service, so editPayment, which asks for both, ends up holding two
        // separate service instances.
        return BillsServiceFactory.newInstance(billsService());
    }

    private BillsErrorHandler errorHandler() {
        return new BillsErrorHandler(dictionary());
    }

    BillsPresenter bills() {
        // Needs no bills service, only help-icon tracking and the feature resolver.
        return app.factories.presenter.DualPresenterFactory.newInstance(new HelpIconTracker(tracker()), core.getFeatureResolver());
    }

    BillPaymentPresenter makePayment() {
        // Local module, used only to build the fuzzy threshold matcher from its fuzzy matcher.
        ServicesModule services = new ServicesModule();
        // One string provider shared by the presenter and its app-upgrade error handler.
        ResourceStringProvider strings = new ResourceStringProvider(core.getContext());
        return new BillPaymentPresenter(billsService(), new BillPaymentAnalytics(tracker()), screens.getNavigator(),
                screens.getTracker(), core.getFeatureResolver(), errorHandler(), strings, dictionary(),
                screens.getAnalytics(), screens.getStateStore(), screens.getSecurityPolicy(),
                services.provideFuzzyThresholdMatcher(services.provideFuzzyMatcher()),
                new AssistantAnalytics(tracker()), new AppUpgradeErrorHandler(dictionary(), strings));
    }

    MakePaymentConfirmationPresenter confirmation() {
        // The same analytics object goes to the presenter and to BillPaymentTracker, and so do the
        // security policy, feature resolver and navigator, so both report and route through the
        // same instances.
        BillPaymentAnalytics analytics = new BillPaymentAnalytics(tracker());
        return new MakePaymentConfirmationPresenter(screens.getStateStore(), screens.getSecurityPolicy(),
                screens.getCache(), analytics, screens.getNavigator(), core.getFeatureResolver(), screens.getStorage(),
                billsRepository(), new BillPaymentTracker(screens.getSecurityPolicy(), analytics,
                        core.getFeatureResolver(), screens.getNavigator()));
    }

    ScheduledPaymentsPresenter scheduledPayments() {
        // SessionState is passed as its singleton instance rather than built here.
        return ScheduledPaymentsPresenterFactory.newInstance(billsRepository(), new BillsAnalyticsEvents(tracker()),
                screens.getTracker(), core.getFeatureResolver(), SessionState.INSTANCE);
    }

    PendingBillsPresenter pendingBill() {
        return PaymentsDependenciesFactory.newInstance(billsRepository(), screens.getStateStore(), screens.getCache(),
                screens.getTracker(), screens.getSecurityPolicy(), screens.getRouter(),
                new PendingBillsAnalytics(tracker()), core.getFeatureResolver(), errorHandler(), dictionary(),
                screens.getAnalytics());
    }

    app.billpayments.BillPaymentPresenter editPayment() {
        return BillsPresenterFactory.newInstance(billsService(), billsRepository(), screens.getTracker(),
                screens.getSecurityPolicy(), JsonCache.INSTANCE, new ConnectivityChecker(core.getContext()),
                new BillEditAnalytics(tracker()), errorHandler());
    }

    billpayment.BillPaymentPresenter completedPayment() {
        // Works only from screen state, cache, router and analytics, with no bills service or
        // repository.
        return new billpayment.BillPaymentPresenter(screens.getStateStore(), screens.getCache(), screens.getTracker(),
                screens.getSecurityPolicy(), screens.getRouter(), new BillsAnalyticsEvents(tracker()));
    }

    BillPaymentSearchPresenter searchPayments() {
        // Goes through the shared module, so only the analytics wrapper is new per call.
        return app.di.ServiceFactory.provideService(serviceModule, new BillsAnalyticsEvents(tracker()));
    }

    PayeeAddPresenter addPayee() {
        return PayeeListPresenterFactory.newPayeeAddPresenter(billsRepository(), new PayeeAnalytics(tracker()),
                errorHandler(), dictionary(), new PinExceptionHandler(), core.getFeatureResolver());
    }

    ManagePayeesPresenter payees() {
        return ManagePayeePresenterFactory.newInstance(billsService(), new ConnectivityChecker(core.getContext()),
                new PayeeAnalytics(tracker()), errorHandler());
    }

    app.billpayment.BillPaymentPresenter payeeOption() {
        // Built from screen state, security policy and cache alone.
        return app.billpayment.ServiceFactory.newInstance(screens.getStateStore(), screens.getSecurityPolicy(),
                screens.getCache());
    }

    PayeeItemPresenter payeeRow() {
        // Also uses the shared module, together with the state store, tracker, security policy and
        // cache.
        return app.di.CardProvider.provide(serviceModule, screens.getStateStore(), screens.getTracker(), screens.getSecurityPolicy(),
                screens.getCache());
    }

    PayeeDetailsPresenter payeeDetails() {
        return ManagePayeeInteractorFactory.newInstance(billsService(), new PayeeAnalytics(tracker()), errorHandler(),
                core.getFeatureResolver());
    }
}
