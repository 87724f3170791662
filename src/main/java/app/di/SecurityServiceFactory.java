/*
 * Dagger factory that supplies a TransactionDetailsPresenter from
 * ServiceModule.createTransactionDetailsPresenter. It passes deposit analytics, a currency
 * formatter, transfer account labels, an account number formatter and a ZalbetiaManager, each
 * drawn from its provider when get() runs. The constructor and create() only store the module and
 * the five providers, and no result is cached between calls.
 */
package app.di;

import app.contacts.support.ZalbetiaManager;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.TransferAccountLabels;
import app.movemoney.DepositAnalytics;
import app.transactions3.TransactionDetailsPresenter;

public final class SecurityServiceFactory implements dagger.internal.Factory<TransactionDetailsPresenter> {
  /**
   * The same module object serves every get(); it is not resolved through a provider.
   */
  private final ServiceModule module;

  private final javax.inject.Provider<DepositAnalytics> depositAnalyticsProvider;

  private final javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider;

  private final javax.inject.Provider<TransferAccountLabels> transferAccountLabelsProvider;

  private final javax.inject.Provider<AccountNumberFormatter> accountNumberFormatterProvider;

  /**
   * Last of the five providers; the fields follow the parameter order of provideSecurityService.
   */
  private final javax.inject.Provider<ZalbetiaManager> zalbetiaManagerProvider;

  public SecurityServiceFactory(ServiceModule module,
      javax.inject.Provider<DepositAnalytics> depositAnalyticsProvider,
      javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider,
      javax.inject.Provider<TransferAccountLabels> transferAccountLabelsProvider,
      javax.inject.Provider<AccountNumberFormatter> accountNumberFormatterProvider,
      javax.inject.Provider<ZalbetiaManager> zalbetiaManagerProvider) {
    // These are plain assignments: a null provider is not rejected here and would only fail when
    // get() calls it.
    this.module = module;
    this.depositAnalyticsProvider = depositAnalyticsProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.transferAccountLabelsProvider = transferAccountLabelsProvider;
    this.accountNumberFormatterProvider = accountNumberFormatterProvider;
    this.zalbetiaManagerProvider = zalbetiaManagerProvider;
  }

  @Override
  public TransactionDetailsPresenter get() {
    // Providers are queried left to right, deposit analytics first and ZalbetiaManager last; a
    // provider that throws stops the call before the module runs.
    return provideSecurityService(module, depositAnalyticsProvider.get(), currencyFormatterProvider.get(), transferAccountLabelsProvider.get(), accountNumberFormatterProvider.get(), zalbetiaManagerProvider.get());
  }

  public static SecurityServiceFactory create(ServiceModule module,
      javax.inject.Provider<DepositAnalytics> depositAnalyticsProvider,
      javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider,
      javax.inject.Provider<TransferAccountLabels> transferAccountLabelsProvider,
      javax.inject.Provider<AccountNumberFormatter> accountNumberFormatterProvider,
      javax.inject.Provider<ZalbetiaManager> zalbetiaManagerProvider) {
    // Static equivalent of the constructor.
    return new SecurityServiceFactory(module, depositAnalyticsProvider, currencyFormatterProvider, transferAccountLabelsProvider, accountNumberFormatterProvider, zalbetiaManagerProvider);
  }

  /**
   * Static path for callers holding resolved dependencies. The module's result passes through
   * dagger.internal.Preconditions.e before it is returned.
   */
  public static TransactionDetailsPresenter provideSecurityService(ServiceModule instance,
      DepositAnalytics depositAnalytics, CurrencyFormatter currencyFormatter,
      TransferAccountLabels transferAccountLabels,
      AccountNumberFormatter accountNumberFormatter, ZalbetiaManager zalbetiaManager) {
    // Throws NullPointerException if the module returns null; otherwise returns the presenter
    // unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTransactionDetailsPresenter(depositAnalytics, currencyFormatter, transferAccountLabels, accountNumberFormatter, zalbetiaManager));
  }
}
