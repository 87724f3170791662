/*
 * Dagger factory that supplies a PadPresenter from ServiceModule.createPadPresenter. It feeds the
 * module an account number formatter, a currency formatter, a localized and an ISO date formatter,
 * and pad analytics. The constructor and create() only store the module and five providers. Each
 * get() resolves all five again and calls the module once, with nothing cached between calls.
 */
package app.di;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.storage2.PadAnalytics;
import app.storage2.PadPresenter;

public final class TransferServiceFactory implements dagger.internal.Factory<PadPresenter> {
  private final ServiceModule module;

  private final javax.inject.Provider<AccountNumberFormatter> accountNumberFormatterProvider;

  private final javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider;

  /**
   * Reaches the module as its dateFormat argument, separate from the ISO formatter that follows
   * it.
   */
  private final javax.inject.Provider<LocalizedDateFormat> localizedDateFormatProvider;

  private final javax.inject.Provider<IsoDateFormat> isoDateFormatProvider;

  private final javax.inject.Provider<PadAnalytics> padAnalyticsProvider;

  public TransferServiceFactory(ServiceModule module,
      javax.inject.Provider<AccountNumberFormatter> accountNumberFormatterProvider,
      javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider,
      javax.inject.Provider<LocalizedDateFormat> localizedDateFormatProvider,
      javax.inject.Provider<IsoDateFormat> isoDateFormatProvider,
      javax.inject.Provider<PadAnalytics> padAnalyticsProvider) {
    // These are plain assignments: a null provider is accepted here and would only fail once get()
    // calls it.
    this.module = module;
    this.accountNumberFormatterProvider = accountNumberFormatterProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.localizedDateFormatProvider = localizedDateFormatProvider;
    this.isoDateFormatProvider = isoDateFormatProvider;
    this.padAnalyticsProvider = padAnalyticsProvider;
  }

  @Override
  public PadPresenter get() {
    // Providers are queried left to right, account number formatter first and pad analytics last;
    // a provider that throws stops the call before the module runs.
    return provideTransferService(module, accountNumberFormatterProvider.get(), currencyFormatterProvider.get(), localizedDateFormatProvider.get(), isoDateFormatProvider.get(), padAnalyticsProvider.get());
  }

  public static TransferServiceFactory create(ServiceModule module,
      javax.inject.Provider<AccountNumberFormatter> accountNumberFormatterProvider,
      javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider,
      javax.inject.Provider<LocalizedDateFormat> localizedDateFormatProvider,
      javax.inject.Provider<IsoDateFormat> isoDateFormatProvider,
      javax.inject.Provider<PadAnalytics> padAnalyticsProvider) {
    // Static equivalent of the constructor, with the same argument order.
    return new TransferServiceFactory(module, accountNumberFormatterProvider, currencyFormatterProvider, localizedDateFormatProvider, isoDateFormatProvider, padAnalyticsProvider);
  }

  /**
   * The module's result goes through dagger.internal.Preconditions.e before it is returned.
   */
  public static PadPresenter provideTransferService(ServiceModule instance,
      AccountNumberFormatter accountNumberFormatter, CurrencyFormatter currencyFormatter,
      LocalizedDateFormat dateFormat, IsoDateFormat isoDateFormat, PadAnalytics padAnalytics) {
    // Throws NullPointerException if createPadPresenter returns null; otherwise returns the
    // presenter unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPadPresenter(accountNumberFormatter, currencyFormatter, dateFormat, isoDateFormat, padAnalytics));
  }
}
