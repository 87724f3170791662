package app.di;

import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;
import app.payments.PaymentService;
import app.pending.args.PendingActivityAnalytics;

/**
 * Supplies a PaymentService from ServiceModule. The currency formatter, date format and analytics
 * are resolved when get() runs.
 */
public final class PaymentServiceFactory implements mp.b_2<PaymentService> {
  private final ServiceModule module;

  private final uq.a_2<CurrencyFormatter> currencyFormatterProvider;

  private final uq.a_2<LocalizedDateFormat> localizedDateFormatProvider;

  private final uq.a_2<PendingActivityAnalytics> pendingActivityAnalyticsProvider;

  /**
   * Only stores the providers; nothing is resolved during construction.
   */
  public PaymentServiceFactory(ServiceModule module,
      uq.a_2<CurrencyFormatter> currencyFormatterProvider,
      uq.a_2<LocalizedDateFormat> localizedDateFormatProvider,
      uq.a_2<PendingActivityAnalytics> pendingActivityAnalyticsProvider) {
    this.module = module;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.localizedDateFormatProvider = localizedDateFormatProvider;
    this.pendingActivityAnalyticsProvider = pendingActivityAnalyticsProvider;
  }

  /**
   * Resolves all three providers on every call, in parameter order.
   */
  @Override
  public PaymentService get() {
    return providePaymentService(module, currencyFormatterProvider.get(), localizedDateFormatProvider.get(), pendingActivityAnalyticsProvider.get());
  }

  public static PaymentServiceFactory create(ServiceModule module,
      uq.a_2<CurrencyFormatter> currencyFormatterProvider,
      uq.a_2<LocalizedDateFormat> localizedDateFormatProvider,
      uq.a_2<PendingActivityAnalytics> pendingActivityAnalyticsProvider) {
    return new PaymentServiceFactory(module, currencyFormatterProvider, localizedDateFormatProvider, pendingActivityAnalyticsProvider);
  }

  /**
   * The module's result passes through mp.d.e before it is returned.
   */
  public static PaymentService providePaymentService(ServiceModule instance,
      CurrencyFormatter currencyFormatter, LocalizedDateFormat dateFormat,
      PendingActivityAnalytics pendingActivityAnalytics) {
    return mp.d.e(instance.createPaymentService(currencyFormatter, dateFormat, pendingActivityAnalytics));
  }
}
