/*
 * Supplies a BillPaymentSearchPresenter from ServiceModule.createBillPaymentSearchPresenter. Each
 * get reads one BillsAnalyticsEvents value from its provider and passes it through the static
 * provideService, which calls the module and null-checks the result.
 */
package app.di;

import app.billpayments.BillPaymentSearchPresenter;
import app.billpayments.BillsAnalyticsEvents;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<BillPaymentSearchPresenter> {
  private final ServiceModule module;

  private final Provider<BillsAnalyticsEvents> provider;

  public ServiceFactory(ServiceModule module,
      Provider<BillsAnalyticsEvents> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BillPaymentSearchPresenter get() {
    return provideService(module, provider.get());
  }

  /**
   * create is equivalent to calling the constructor.
   */
  public static ServiceFactory create(ServiceModule module,
      Provider<BillsAnalyticsEvents> provider) {
    return new ServiceFactory(module, provider);
  }

  public static BillPaymentSearchPresenter provideService(ServiceModule instance,
      BillsAnalyticsEvents analyticsEvents) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createBillPaymentSearchPresenter(analyticsEvents));
  }
}
