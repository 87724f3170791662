/*
 * Builds BillPaymentPresenter instances through Dagger's Factory interface from eight providers.
 * The providers are stored at construction and resolved only when get() runs. get() reads each
 * provider once and passes the results, in constructor order, to newInstance, which calls the
 * presenter constructor. create and newInstance are static shortcuts, so callers that already hold
 * the dependencies can skip providers entirely.
 */
package app.billpayments;

import app.bills.provider.BillsRepository;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.network.ConnectivityChecker;
import app.storage.JsonCache;

import com.mivaria.nova.bills.network.BillsService;

import dagger.internal.Factory;

import app.bills.errors.BillsErrorHandler;

import javax.inject.Provider;

/**
 * Field and parameter names do not follow their types: accountProvider supplies a
 * LocalizedDateFormat and storageProvider a ConnectivityChecker. Only argument position links each
 * provider to its presenter slot, so keep the order when adding or moving one.
 */
public final class BillsPresenterFactory implements Factory<BillPaymentPresenter> {

  private final Provider<BillsService> billsNetworkProvider;

  private final Provider<BillsRepository> paymentServiceProvider;

  private final Provider<IsoDateFormat> dateFormatProvider;

  private final Provider<LocalizedDateFormat> accountProvider;

  private final Provider<JsonCache> featureTogglesProvider;

  private final Provider<ConnectivityChecker> storageProvider;

  private final Provider<BillEditAnalytics> helperProvider;

  private final Provider<BillsErrorHandler> sessionProvider;

  public BillsPresenterFactory(
      Provider<BillsService> billsNetworkProvider,
      Provider<BillsRepository> paymentServiceProvider,
      Provider<IsoDateFormat> dateFormatProvider,
      Provider<LocalizedDateFormat> accountProvider,
      Provider<JsonCache> featureTogglesProvider,
      Provider<ConnectivityChecker> storageProvider,
      Provider<BillEditAnalytics> helperProvider,
      Provider<BillsErrorHandler> sessionProvider) {
    // Only references are kept here; no provider is called before get(), so constructing the
    // factory creates no dependency.
    this.billsNetworkProvider = billsNetworkProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.dateFormatProvider = dateFormatProvider;
    this.accountProvider = accountProvider;
    this.featureTogglesProvider = featureTogglesProvider;
    this.storageProvider = storageProvider;
    this.helperProvider = helperProvider;
    this.sessionProvider = sessionProvider;
  }

  public static BillsPresenterFactory create(
      Provider<BillsService> billsNetworkProvider,
      Provider<BillsRepository> paymentServiceProvider,
      Provider<IsoDateFormat> dateFormatProvider,
      Provider<LocalizedDateFormat> accountProvider,
      Provider<JsonCache> featureTogglesProvider,
      Provider<ConnectivityChecker> storageProvider,
      Provider<BillEditAnalytics> helperProvider,
      Provider<BillsErrorHandler> sessionProvider) {
    // Same as calling the constructor, with the providers passed through unchanged and in the same
    // order.
    return new BillsPresenterFactory(billsNetworkProvider, paymentServiceProvider, dateFormatProvider, accountProvider, featureTogglesProvider, storageProvider, helperProvider, sessionProvider);
  }

  /**
   * Arguments must follow the constructor order: service, repository, ISO date format, localized
   * date format, cache, connectivity checker, BillEditAnalytics, error handler.
   */
  public static BillPaymentPresenter newInstance(
      BillsService billsNetwork, BillsRepository paymentService,
      IsoDateFormat dateFormat, LocalizedDateFormat accountManager,
      JsonCache featureToggles, ConnectivityChecker storage, BillEditAnalytics helper,
      BillsErrorHandler session) {
    return new BillPaymentPresenter(billsNetwork, paymentService, dateFormat, accountManager, featureToggles, storage, helper, session);
  }

  @Override
  public BillPaymentPresenter get() {
    // Each call asks all eight providers again, left to right. Whether two presenters share a
    // dependency depends only on how each provider is scoped. A provider that throws stops the
    // presenter from being built.
    return newInstance(billsNetworkProvider.get(), paymentServiceProvider.get(), dateFormatProvider.get(), accountProvider.get(), featureTogglesProvider.get(), storageProvider.get(), helperProvider.get(), sessionProvider.get());
  }
}
