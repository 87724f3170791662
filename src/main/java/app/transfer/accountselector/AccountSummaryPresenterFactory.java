package app.transfer.accountselector;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.TransferAccountLabels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AccountSummaryPresenter that keeps one provider for each of the three
 * formatters.
 */
public final class AccountSummaryPresenterFactory implements Factory<AccountSummaryPresenter> {
  private final Provider<AccountNumberFormatter> accountNumberFormatterProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<TransferAccountLabels> accountFormatterProvider;

  public AccountSummaryPresenterFactory(
      Provider<AccountNumberFormatter> accountNumberFormatterProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<TransferAccountLabels> accountFormatterProvider) {
    this.accountNumberFormatterProvider = accountNumberFormatterProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.accountFormatterProvider = accountFormatterProvider;
  }

  @Override
  public AccountSummaryPresenter get() {
    // Calls each provider once per get and then builds a new presenter. Whether the formatters are
    // shared or created fresh depends on how the providers are bound.
    return newInstance(accountNumberFormatterProvider.get(), currencyFormatterProvider.get(), accountFormatterProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory without resolving any of
   * them yet.
   */
  public static AccountSummaryPresenterFactory create(
      Provider<AccountNumberFormatter> accountNumberFormatterProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<TransferAccountLabels> accountFormatterProvider) {
    return new AccountSummaryPresenterFactory(accountNumberFormatterProvider, currencyFormatterProvider, accountFormatterProvider);
  }

  /**
   * Builds a presenter straight from ready formatters. The arguments keep the constructor's order:
   * number formatter, currency formatter, then labels.
   */
  public static AccountSummaryPresenter newInstance(AccountNumberFormatter accountNumberFormatter,
      CurrencyFormatter currencyFormatter, TransferAccountLabels accountFormatter) {
    return new AccountSummaryPresenter(accountNumberFormatter, currencyFormatter, accountFormatter);
  }
}
