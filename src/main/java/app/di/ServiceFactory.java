package app.di;

import app.billpayments.BillPaymentSearchPresenter;
import app.billpayments.BillsAnalyticsEvents;
import mp.b_2;
import mp.d;
import uq.a_2;

/**
 * Supplies a BillPaymentSearchPresenter by handing the module one BillsAnalyticsEvents from the
 * provider. This class keeps no instance between calls.
 */
public final class ServiceFactory implements b_2<BillPaymentSearchPresenter> {
  private final ServiceModule module;

  private final a_2<BillsAnalyticsEvents> provider;

  public ServiceFactory(ServiceModule module,
      a_2<BillsAnalyticsEvents> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BillPaymentSearchPresenter get() {
    // The provider is read on every call, not at construction.
    return provideService(module, provider.get());
  }

  public static ServiceFactory create(ServiceModule module,
      a_2<BillsAnalyticsEvents> provider) {
    return new ServiceFactory(module, provider);
  }

  public static BillPaymentSearchPresenter provideService(ServiceModule instance,
      BillsAnalyticsEvents analyticsEvents) {
    return d.e(instance.createBillPaymentSearchPresenter(analyticsEvents));
  }
}
