package app.di;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.storage2.PadAnalytics;
import app.storage2.PadPresenter;

/**
 * Supplies a PadPresenter through ServiceModule.createPadPresenter. Five formatter and analytics
 * dependencies are resolved when get() runs.
 */
public final class TransferServiceFactory implements mp.b_2<PadPresenter> {
  private final ServiceModule module;

  private final uq.a_2<AccountNumberFormatter> accountNumberFormatterProvider;

  private final uq.a_2<CurrencyFormatter> currencyFormatterProvider;

  private final uq.a_2<LocalizedDateFormat> localizedDateFormatProvider;

  private final uq.a_2<IsoDateFormat> isoDateFormatProvider;

  private final uq.a_2<PadAnalytics> padAnalyticsProvider;

  /**
   * Only stores the providers; nothing is resolved during construction.
   */
  public TransferServiceFactory(ServiceModule module,
      uq.a_2<AccountNumberFormatter> accountNumberFormatterProvider,
      uq.a_2<CurrencyFormatter> currencyFormatterProvider,
      uq.a_2<LocalizedDateFormat> localizedDateFormatProvider,
      uq.a_2<IsoDateFormat> isoDateFormatProvider,
      uq.a_2<PadAnalytics> padAnalyticsProvider) {
    this.module = module;
    this.accountNumberFormatterProvider = accountNumberFormatterProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.localizedDateFormatProvider = localizedDateFormatProvider;
    this.isoDateFormatProvider = isoDateFormatProvider;
    this.padAnalyticsProvider = padAnalyticsProvider;
  }

  /**
   * Calls each provider's get() on every call. The localized and ISO date formats have different
   * types, so swapping them fails to compile.
   */
  @Override
  public PadPresenter get() {
    return provideTransferService(module, accountNumberFormatterProvider.get(), currencyFormatterProvider.get(), localizedDateFormatProvider.get(), isoDateFormatProvider.get(), padAnalyticsProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same argument order.
   */
  public static TransferServiceFactory create(ServiceModule module,
      uq.a_2<AccountNumberFormatter> accountNumberFormatterProvider,
      uq.a_2<CurrencyFormatter> currencyFormatterProvider,
      uq.a_2<LocalizedDateFormat> localizedDateFormatProvider,
      uq.a_2<IsoDateFormat> isoDateFormatProvider,
      uq.a_2<PadAnalytics> padAnalyticsProvider) {
    return new TransferServiceFactory(module, accountNumberFormatterProvider, currencyFormatterProvider, localizedDateFormatProvider, isoDateFormatProvider, padAnalyticsProvider);
  }

  /**
   * The module's result goes through mp.d.e before it is returned.
   */
  public static PadPresenter provideTransferService(ServiceModule instance,
      AccountNumberFormatter accountNumberFormatter, CurrencyFormatter currencyFormatter,
      LocalizedDateFormat dateFormat, IsoDateFormat isoDateFormat, PadAnalytics padAnalytics) {
    return mp.d.e(instance.createPadPresenter(accountNumberFormatter, currencyFormatter, dateFormat, isoDateFormat, padAnalytics));
  }
}
