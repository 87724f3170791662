/*
 * Dagger factory that assembles a PayeeDetailsPresenter from providers of BillsService,
 * PayeeAnalytics, BillsErrorHandler and FeatureFlags. get() resolves all four providers on each
 * call and passes the results to newInstance, whose argument order matches the presenter
 * constructor. create builds the factory from the same providers.
 */
package app.payee2;

import com.mivaria.nova.bills.managepayee.PayeeDetailsPresenter;
import com.mivaria.nova.bills.network.BillsService;

import app.config3.FeatureFlags;
import app.bills.errors.BillsErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagePayeeInteractorFactory implements Factory<PayeeDetailsPresenter> {
  private final Provider<BillsService> billsService;

  private final Provider<PayeeAnalytics> payeeAnalytics;

  /**
   * Supplies the BillsErrorHandler, which is passed as the presenter's third constructor argument.
   */
  private final Provider<BillsErrorHandler> analyticsProvider;

  private final Provider<FeatureFlags> featureFlags;

  public ManagePayeeInteractorFactory(
      Provider<BillsService> billsService,
      Provider<PayeeAnalytics> payeeAnalytics,
      Provider<BillsErrorHandler> analyticsProvider,
      Provider<FeatureFlags> featureFlags) {
    this.billsService = billsService;
    this.payeeAnalytics = payeeAnalytics;
    this.analyticsProvider = analyticsProvider;
    this.featureFlags = featureFlags;
  }

  @Override
  public PayeeDetailsPresenter get() {
    // Each call asks every provider again, so whether dependencies are shared between presenters
    // depends on how the providers are bound.
    return newInstance(billsService.get(), payeeAnalytics.get(), analyticsProvider.get(), featureFlags.get());
  }

  public static ManagePayeeInteractorFactory create(
      Provider<BillsService> billsService,
      Provider<PayeeAnalytics> payeeAnalytics,
      Provider<BillsErrorHandler> analyticsProvider,
      Provider<FeatureFlags> featureFlags) {
    return new ManagePayeeInteractorFactory(
            billsService, payeeAnalytics, analyticsProvider, featureFlags);
  }

  public static PayeeDetailsPresenter newInstance(
          BillsService billsService,
          PayeeAnalytics payeeAnalytics,
          BillsErrorHandler analyticsProvider,
          FeatureFlags featureFlags) {
    return new PayeeDetailsPresenter(
            billsService, payeeAnalytics, analyticsProvider, featureFlags);
  }
}
