package app.di;

import app.contacts.support.ZalbetiaManager;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.TransferAccountLabels;
import app.movemoney.DepositAnalytics;
import app.transactions3.TransactionDetailsPresenter;

/**
 * Supplies a TransactionDetailsPresenter through ServiceModule.createTransactionDetailsPresenter.
 * Five dependencies are resolved when get() runs.
 */
public final class SecurityServiceFactory implements mp.b_2<TransactionDetailsPresenter> {
  private final ServiceModule module;

  private final uq.a_2<DepositAnalytics> depositAnalyticsProvider;

  private final uq.a_2<CurrencyFormatter> currencyFormatterProvider;

  private final uq.a_2<TransferAccountLabels> transferAccountLabelsProvider;

  private final uq.a_2<AccountNumberFormatter> accountNumberFormatterProvider;

  private final uq.a_2<ZalbetiaManager> zalbetiaManagerProvider;

  /**
   * Only stores the module and the providers; nothing is resolved during construction.
   */
  public SecurityServiceFactory(ServiceModule module,
      uq.a_2<DepositAnalytics> depositAnalyticsProvider,
      uq.a_2<CurrencyFormatter> currencyFormatterProvider,
      uq.a_2<TransferAccountLabels> transferAccountLabelsProvider,
      uq.a_2<AccountNumberFormatter> accountNumberFormatterProvider,
      uq.a_2<ZalbetiaManager> zalbetiaManagerProvider) {
    this.module = module;
    this.depositAnalyticsProvider = depositAnalyticsProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.transferAccountLabelsProvider = transferAccountLabelsProvider;
    this.accountNumberFormatterProvider = accountNumberFormatterProvider;
    this.zalbetiaManagerProvider = zalbetiaManagerProvider;
  }

  /**
   * Calls every provider's get() on each call, in parameter order. The types all differ, so a
   * swapped argument fails to compile.
   */
  @Override
  public TransactionDetailsPresenter get() {
    return provideSecurityService(module, depositAnalyticsProvider.get(), currencyFormatterProvider.get(), transferAccountLabelsProvider.get(), accountNumberFormatterProvider.get(), zalbetiaManagerProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same argument order.
   */
  public static SecurityServiceFactory create(ServiceModule module,
      uq.a_2<DepositAnalytics> depositAnalyticsProvider,
      uq.a_2<CurrencyFormatter> currencyFormatterProvider,
      uq.a_2<TransferAccountLabels> transferAccountLabelsProvider,
      uq.a_2<AccountNumberFormatter> accountNumberFormatterProvider,
      uq.a_2<ZalbetiaManager> zalbetiaManagerProvider) {
    return new SecurityServiceFactory(module, depositAnalyticsProvider, currencyFormatterProvider, transferAccountLabelsProvider, accountNumberFormatterProvider, zalbetiaManagerProvider);
  }

  /**
   * Static path for callers holding resolved dependencies. The module's result passes through
   * mp.d.e before it is returned.
   */
  public static TransactionDetailsPresenter provideSecurityService(ServiceModule instance,
      DepositAnalytics depositAnalytics, CurrencyFormatter currencyFormatter,
      TransferAccountLabels transferAccountLabels,
      AccountNumberFormatter accountNumberFormatter, ZalbetiaManager zalbetiaManager) {
    return mp.d.e(instance.createTransactionDetailsPresenter(depositAnalytics, currencyFormatter, transferAccountLabels, accountNumberFormatter, zalbetiaManager));
  }
}
