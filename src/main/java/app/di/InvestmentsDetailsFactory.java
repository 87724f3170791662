/*
 * Adapts ServiceModule.createPrivoRiaPresenter to Dagger's Factory. Each get reads the account
 * number formatter and the currency formatter from their providers and passes them, in that order,
 * to the static provideInvestmentsDetails, which forwards to the module and rejects null.
 */
package app.di;

import com.mivaria.nova.details.investments.InvestmentPresenter;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an InvestmentPresenter, which the module's createPrivoRiaPresenter builds from an account
 * number formatter and a currency formatter.
 */
public final class InvestmentsDetailsFactory implements Factory<InvestmentPresenter> {
  private final ServiceModule module;

  private final Provider<AccountNumberFormatter> provider;

  private final Provider<CurrencyFormatter> provider2;

  /**
   * Stores its arguments without checks; create produces the same result.
   */
  public InvestmentsDetailsFactory(ServiceModule module,
      Provider<AccountNumberFormatter> provider, Provider<CurrencyFormatter> provider2) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
  }

  @Override
  public InvestmentPresenter get() {
    // Both providers are read on every call; nothing is cached between calls.
    return provideInvestmentsDetails(module, provider.get(), provider2.get());
  }

  public static InvestmentPresenter provideInvestmentsDetails(ServiceModule instance,
      AccountNumberFormatter accountNumberFormatter, CurrencyFormatter currencyFormatter) {
    // Throws NullPointerException if createPrivoRiaPresenter returns null, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.createPrivoRiaPresenter(accountNumberFormatter, currencyFormatter));
  }

  public static InvestmentsDetailsFactory create(ServiceModule module,
      Provider<AccountNumberFormatter> provider,
      Provider<CurrencyFormatter> provider2) {
    return new InvestmentsDetailsFactory(module, provider, provider2);
  }
}
