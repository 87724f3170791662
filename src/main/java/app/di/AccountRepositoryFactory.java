package app.di;

import app.emt.pending.PendingTransactionPresenter;
import app.errors6.ErrorDictionary;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.DayDateFormat;
import app.format.TransferAccountLabels;
import app.payments.di.EmtAnalytics;
import app.pending.args.PendingActivityAnalytics;
import app.transfer.send.PendingTransferRepository;
import app.util.ResourceStringProvider;

/**
 * Supplies a PendingTransactionPresenter through ServiceModule.createPendingTransactionPresenter.
 * Nine dependencies are resolved from their providers only when get() runs, never at construction.
 */
public final class AccountRepositoryFactory implements mp.b_2<PendingTransactionPresenter> {
  private final ServiceModule module;

  private final uq.a_2<CurrencyFormatter> currencyFormatterProvider;

  private final uq.a_2<TransferAccountLabels> transferAccountLabelsProvider;

  private final uq.a_2<AccountNumberFormatter> accountNumberFormatterProvider;

  private final uq.a_2<DayDateFormat> dayDateFormatProvider;

  private final uq.a_2<PendingTransferRepository> pendingTransferRepositoryProvider;

  private final uq.a_2<PendingActivityAnalytics> pendingActivityAnalyticsProvider;

  private final uq.a_2<ErrorDictionary> errorDictionaryProvider;

  private final uq.a_2<EmtAnalytics> emtAnalyticsProvider;

  private final uq.a_2<ResourceStringProvider> resourceStringProvider;

  /**
   * Only stores the module and the providers. Nothing is resolved here, so this factory can exist
   * before its dependencies are ready.
   */
  public AccountRepositoryFactory(ServiceModule module,
      uq.a_2<CurrencyFormatter> currencyFormatterProvider,
      uq.a_2<TransferAccountLabels> transferAccountLabelsProvider,
      uq.a_2<AccountNumberFormatter> accountNumberFormatterProvider,
      uq.a_2<DayDateFormat> dayDateFormatProvider,
      uq.a_2<PendingTransferRepository> pendingTransferRepositoryProvider,
      uq.a_2<PendingActivityAnalytics> pendingActivityAnalyticsProvider,
      uq.a_2<ErrorDictionary> errorDictionaryProvider,
      uq.a_2<EmtAnalytics> emtAnalyticsProvider,
      uq.a_2<ResourceStringProvider> resourceStringProvider) {
    this.module = module;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.transferAccountLabelsProvider = transferAccountLabelsProvider;
    this.accountNumberFormatterProvider = accountNumberFormatterProvider;
    this.dayDateFormatProvider = dayDateFormatProvider;
    this.pendingTransferRepositoryProvider = pendingTransferRepositoryProvider;
    this.pendingActivityAnalyticsProvider = pendingActivityAnalyticsProvider;
    this.errorDictionaryProvider = errorDictionaryProvider;
    this.emtAnalyticsProvider = emtAnalyticsProvider;
    this.resourceStringProvider = resourceStringProvider;
  }

  /**
   * Calls every provider's get() on each call, in parameter order. All nine types differ, so a
   * swapped argument fails to compile rather than miswiring.
   */
  @Override
  public PendingTransactionPresenter get() {
    return provideAccountRepository(module, currencyFormatterProvider.get(), transferAccountLabelsProvider.get(), accountNumberFormatterProvider.get(), dayDateFormatProvider.get(), pendingTransferRepositoryProvider.get(), pendingActivityAnalyticsProvider.get(), errorDictionaryProvider.get(), emtAnalyticsProvider.get(), resourceStringProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same arguments in the same order.
   */
  public static AccountRepositoryFactory create(ServiceModule module,
      uq.a_2<CurrencyFormatter> currencyFormatterProvider,
      uq.a_2<TransferAccountLabels> transferAccountLabelsProvider,
      uq.a_2<AccountNumberFormatter> accountNumberFormatterProvider,
      uq.a_2<DayDateFormat> dayDateFormatProvider,
      uq.a_2<PendingTransferRepository> pendingTransferRepositoryProvider,
      uq.a_2<PendingActivityAnalytics> pendingActivityAnalyticsProvider,
      uq.a_2<ErrorDictionary> errorDictionaryProvider,
      uq.a_2<EmtAnalytics> emtAnalyticsProvider,
      uq.a_2<ResourceStringProvider> resourceStringProvider) {
    return new AccountRepositoryFactory(module, currencyFormatterProvider, transferAccountLabelsProvider, accountNumberFormatterProvider, dayDateFormatProvider, pendingTransferRepositoryProvider, pendingActivityAnalyticsProvider, errorDictionaryProvider, emtAnalyticsProvider, resourceStringProvider);
  }

  /**
   * Static so callers holding resolved dependencies can build the presenter without providers. The
   * module's result is passed through mp.d.e before it is returned.
   */
  public static PendingTransactionPresenter provideAccountRepository(ServiceModule instance,
      CurrencyFormatter currencyFormatter, TransferAccountLabels transferAccountLabels,
      AccountNumberFormatter accountNumberFormatter, DayDateFormat dayDateFormat,
      PendingTransferRepository pendingTransferRepository,
      PendingActivityAnalytics pendingActivityAnalytics, ErrorDictionary errorDictionary,
      EmtAnalytics emtAnalytics, ResourceStringProvider resourceStringProvider) {
    return mp.d.e(instance.createPendingTransactionPresenter(currencyFormatter, transferAccountLabels, accountNumberFormatter, dayDateFormat, pendingTransferRepository, pendingActivityAnalytics, errorDictionary, emtAnalytics, resourceStringProvider));
  }
}
