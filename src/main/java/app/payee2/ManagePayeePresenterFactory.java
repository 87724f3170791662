/*
 * Dagger factory that builds a ManagePayeesPresenter from providers of BillsService,
 * ConnectivityChecker, PayeeAnalytics and BillsErrorHandler. get() resolves each provider per call
 * and forwards the values to newInstance in the order of the presenter constructor. create wraps
 * the four providers in a new factory.
 */
package app.payee2;

import com.mivaria.nova.bills.managepayee.ManagePayeesPresenter;
import com.mivaria.nova.bills.network.BillsService;

import app.bills.errors.BillsErrorHandler;
import app.network.ConnectivityChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagePayeePresenterFactory implements Factory<ManagePayeesPresenter> {
  private final Provider<BillsService> billsService;

  /**
   * Supplies the ConnectivityChecker; the BillsErrorHandler sits in analyticsProvider.
   */
  private final Provider<ConnectivityChecker> dataProvider;

  private final Provider<PayeeAnalytics> payeeAnalytics;

  private final Provider<BillsErrorHandler> analyticsProvider;

  public ManagePayeePresenterFactory(
      Provider<BillsService> billsService,
      Provider<ConnectivityChecker> dataProvider,
      Provider<PayeeAnalytics> payeeAnalytics,
      Provider<BillsErrorHandler> analyticsProvider) {
    this.billsService = billsService;
    this.dataProvider = dataProvider;
    this.payeeAnalytics = payeeAnalytics;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ManagePayeesPresenter get() {
    // The providers are queried on every call, so a new presenter is built each time, and its
    // dependencies are shared only if their bindings make them so.
    return newInstance(billsService.get(), dataProvider.get(), payeeAnalytics.get(), analyticsProvider.get());
  }

  public static ManagePayeePresenterFactory create(
      Provider<BillsService> billsService,
      Provider<ConnectivityChecker> dataProvider,
      Provider<PayeeAnalytics> payeeAnalytics,
      Provider<BillsErrorHandler> analyticsProvider) {
    return new ManagePayeePresenterFactory(
            billsService, dataProvider, payeeAnalytics, analyticsProvider);
  }

  public static ManagePayeesPresenter newInstance(
          BillsService billsService,
          ConnectivityChecker dataProvider,
          PayeeAnalytics payeeAnalytics,
          BillsErrorHandler analyticsProvider) {
    return new ManagePayeesPresenter(
            billsService, dataProvider, payeeAnalytics, analyticsProvider);
  }
}
