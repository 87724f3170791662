package app.components.core;

import analytics.AnalyticsTracker;
import app.billpayments.BillEditAnalytics;
import app.bills.errors.BillsErrorHandler;
import app.bills.provider.BillsRepository;
import app.core.CoreComponent;
import app.di4.PresenterFactory;
import app.errors6.ErrorDictionary;
import app.factory.transfers.PinExceptionHandler;
import app.network.ConnectivityChecker;
import app.network4.EnvironmentClientFactory;
import app.payee2.PayeeAddPresenter;
import app.payee2.PayeeAnalytics;
import app.storage.JsonCache;
import com.mivaria.nova.bills.network.BillsApi;
import com.mivaria.nova.bills.network.BillsService;

/**
 * The bill payment screens' presenters (edit a scheduled payment, add a payee),
 * each built anew on request over the bills service on the app's bank base URL.
 */
final class BillsPresenters {

    private final CoreComponent core;
    private final ScreenComponent screens;
    private final EnvironmentClientFactory clients;

    private BillsPresenters(CoreComponent core, ScreenComponent screens) {
        this.core = core;
        this.screens = screens;
        this.clients = new EnvironmentClientFactory(core.getLocalStorage(), core.getHttpClient());
    }

    static void register(PresenterFactory factory, CoreComponent core, ScreenComponent screens) {
        BillsPresenters bills = new BillsPresenters(core, screens);
        factory.register(app.billpayments.BillPaymentPresenter.class, bills::editPayment);
        factory.register(PayeeAddPresenter.class, bills::addPayee);
    }

    private AnalyticsTracker tracker() {
        return core.getConfigSource();
    }

    private ErrorDictionary dictionary() {
        return core.getPilotFlags();
    }

    private BillsService billsService() {
        return new BillsService(new BillsApi.BillsApiCreator(clients), dictionary());
    }

    private BillsRepository billsRepository() {
        return new BillsRepository(billsService());
    }

    app.billpayments.BillPaymentPresenter editPayment() {
        return new app.billpayments.BillPaymentPresenter(billsService(), billsRepository(), screens.getTracker(),
                screens.getSecurityPolicy(), JsonCache.INSTANCE, new ConnectivityChecker(core.getContext()),
                new BillEditAnalytics(tracker()), new BillsErrorHandler(dictionary()));
    }

    PayeeAddPresenter addPayee() {
        return new PayeeAddPresenter(billsRepository(), new PayeeAnalytics(tracker()),
                new BillsErrorHandler(dictionary()), dictionary(), new PinExceptionHandler(),
                core.getFeatureResolver());
    }
}
