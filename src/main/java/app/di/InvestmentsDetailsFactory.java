package app.di;

import com.mivaria.nova.details.investments.InvestmentPresenter;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import mp.b_2;
import mp.d;
import uq.a_2;

/**
 * Supplies an InvestmentPresenter, which the module's createInvestments builds from an account
 * number formatter and a currency formatter.
 */
public final class InvestmentsDetailsFactory implements b_2<InvestmentPresenter> {
  private final ServiceModule module;

  private final a_2<AccountNumberFormatter> provider;

  private final a_2<CurrencyFormatter> provider2;

  public InvestmentsDetailsFactory(ServiceModule module,
      a_2<AccountNumberFormatter> provider, a_2<CurrencyFormatter> provider2) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
  }

  @Override
  public InvestmentPresenter get() {
    // The account number formatter comes first here, the reverse of ProductFactory. Keep the order
    // of provideInvestmentsDetails.
    return provideInvestmentsDetails(module, provider.get(), provider2.get());
  }

  public static InvestmentPresenter provideInvestmentsDetails(ServiceModule instance,
      AccountNumberFormatter accountNumberFormatter, CurrencyFormatter currencyFormatter) {
    return d.e(instance.createInvestments(accountNumberFormatter, currencyFormatter));
  }

  public static InvestmentsDetailsFactory create(ServiceModule module,
      a_2<AccountNumberFormatter> provider,
      a_2<CurrencyFormatter> provider2) {
    return new InvestmentsDetailsFactory(module, provider, provider2);
  }
}
