/*
 * Dagger factory that supplies a PaymentService from ServiceModule.createPaymentService, feeding
 * it a currency formatter, a localized date formatter and pending-activity analytics. The
 * constructor and create() only store the module and three providers. Each get() resolves all
 * three again, in argument order, and calls the module once.
 */
package app.di;

import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;
import app.payments.PaymentService;
import app.pending.args.PendingActivityAnalytics;

public final class PaymentServiceFactory implements dagger.internal.Factory<PaymentService> {
  private final ServiceModule module;

  private final javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider;

  /**
   * Its value reaches the module as the dateFormat parameter of providePaymentService.
   */
  private final javax.inject.Provider<LocalizedDateFormat> localizedDateFormatProvider;

  private final javax.inject.Provider<PendingActivityAnalytics> pendingActivityAnalyticsProvider;

  public PaymentServiceFactory(ServiceModule module,
      javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider,
      javax.inject.Provider<LocalizedDateFormat> localizedDateFormatProvider,
      javax.inject.Provider<PendingActivityAnalytics> pendingActivityAnalyticsProvider) {
    this.module = module;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.localizedDateFormatProvider = localizedDateFormatProvider;
    this.pendingActivityAnalyticsProvider = pendingActivityAnalyticsProvider;
  }

  @Override
  public PaymentService get() {
    // If any provider throws, the providers after it are not queried and the module is not called.
    return providePaymentService(module, currencyFormatterProvider.get(), localizedDateFormatProvider.get(), pendingActivityAnalyticsProvider.get());
  }

  public static PaymentServiceFactory create(ServiceModule module,
      javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider,
      javax.inject.Provider<LocalizedDateFormat> localizedDateFormatProvider,
      javax.inject.Provider<PendingActivityAnalytics> pendingActivityAnalyticsProvider) {
    // Static equivalent of the constructor, with the same argument order.
    return new PaymentServiceFactory(module, currencyFormatterProvider, localizedDateFormatProvider, pendingActivityAnalyticsProvider);
  }

  /**
   * The module's result passes through dagger.internal.Preconditions.e before it is returned.
   */
  public static PaymentService providePaymentService(ServiceModule instance,
      CurrencyFormatter currencyFormatter, LocalizedDateFormat dateFormat,
      PendingActivityAnalytics pendingActivityAnalytics) {
    // Throws NullPointerException if createPaymentService returns null; otherwise returns it
    // unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPaymentService(currencyFormatter, dateFormat, pendingActivityAnalytics));
  }
}
