/*
 * Dagger factory that supplies a PendingTransactionPresenter by calling
 * ServiceModule.createPendingTransactionPresenter. The constructor and create() only store the
 * module and nine providers; no provider is asked for a value until get() runs. Each get()
 * resolves all nine providers again and calls the module once, so whether the presenter or its
 * dependencies are shared depends on the providers and the module, not on this class.
 */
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

public final class AccountRepositoryFactory implements dagger.internal.Factory<PendingTransactionPresenter> {
  /**
   * The same module object serves every get(); it is not resolved through a provider.
   */
  private final ServiceModule module;

  private final javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider;

  private final javax.inject.Provider<TransferAccountLabels> transferAccountLabelsProvider;

  private final javax.inject.Provider<AccountNumberFormatter> accountNumberFormatterProvider;

  private final javax.inject.Provider<DayDateFormat> dayDateFormatProvider;

  private final javax.inject.Provider<PendingTransferRepository> pendingTransferRepositoryProvider;

  private final javax.inject.Provider<PendingActivityAnalytics> pendingActivityAnalyticsProvider;

  private final javax.inject.Provider<ErrorDictionary> errorDictionaryProvider;

  private final javax.inject.Provider<EmtAnalytics> emtAnalyticsProvider;

  /**
   * This provider supplies the last argument to the module method; the fields keep the same order
   * as the parameters of provideAccountRepository.
   */
  private final javax.inject.Provider<ResourceStringProvider> resourceStringProvider;

  public AccountRepositoryFactory(ServiceModule module,
      javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider,
      javax.inject.Provider<TransferAccountLabels> transferAccountLabelsProvider,
      javax.inject.Provider<AccountNumberFormatter> accountNumberFormatterProvider,
      javax.inject.Provider<DayDateFormat> dayDateFormatProvider,
      javax.inject.Provider<PendingTransferRepository> pendingTransferRepositoryProvider,
      javax.inject.Provider<PendingActivityAnalytics> pendingActivityAnalyticsProvider,
      javax.inject.Provider<ErrorDictionary> errorDictionaryProvider,
      javax.inject.Provider<EmtAnalytics> emtAnalyticsProvider,
      javax.inject.Provider<ResourceStringProvider> resourceStringProvider) {
    // These are plain assignments: a null provider is not rejected here and would only fail when
    // get() calls it.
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

  @Override
  public PendingTransactionPresenter get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order,
    // from currency formatter to resource strings; a provider that throws stops the call before
    // the module is reached.
    return provideAccountRepository(module, currencyFormatterProvider.get(), transferAccountLabelsProvider.get(), accountNumberFormatterProvider.get(), dayDateFormatProvider.get(), pendingTransferRepositoryProvider.get(), pendingActivityAnalyticsProvider.get(), errorDictionaryProvider.get(), emtAnalyticsProvider.get(), resourceStringProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order and adding
   * no checks.
   */
  public static AccountRepositoryFactory create(ServiceModule module,
      javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider,
      javax.inject.Provider<TransferAccountLabels> transferAccountLabelsProvider,
      javax.inject.Provider<AccountNumberFormatter> accountNumberFormatterProvider,
      javax.inject.Provider<DayDateFormat> dayDateFormatProvider,
      javax.inject.Provider<PendingTransferRepository> pendingTransferRepositoryProvider,
      javax.inject.Provider<PendingActivityAnalytics> pendingActivityAnalyticsProvider,
      javax.inject.Provider<ErrorDictionary> errorDictionaryProvider,
      javax.inject.Provider<EmtAnalytics> emtAnalyticsProvider,
      javax.inject.Provider<ResourceStringProvider> resourceStringProvider) {
    return new AccountRepositoryFactory(module, currencyFormatterProvider, transferAccountLabelsProvider, accountNumberFormatterProvider, dayDateFormatProvider, pendingTransferRepositoryProvider, pendingActivityAnalyticsProvider, errorDictionaryProvider, emtAnalyticsProvider, resourceStringProvider);
  }

  /**
   * Static so callers holding resolved dependencies can build the presenter without providers. The
   * module's result is passed through dagger.internal.Preconditions.e before it is returned.
   */
  public static PendingTransactionPresenter provideAccountRepository(ServiceModule instance,
      CurrencyFormatter currencyFormatter, TransferAccountLabels transferAccountLabels,
      AccountNumberFormatter accountNumberFormatter, DayDateFormat dayDateFormat,
      PendingTransferRepository pendingTransferRepository,
      PendingActivityAnalytics pendingActivityAnalytics, ErrorDictionary errorDictionary,
      EmtAnalytics emtAnalytics, ResourceStringProvider resourceStringProvider) {
    // checkNotNullFromProvides returns the module's value unchanged, or throws
    // NullPointerException if createPendingTransactionPresenter returned null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPendingTransactionPresenter(currencyFormatter, transferAccountLabels, accountNumberFormatter, dayDateFormat, pendingTransferRepository, pendingActivityAnalytics, errorDictionary, emtAnalytics, resourceStringProvider));
  }
}
