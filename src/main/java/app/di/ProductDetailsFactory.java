/*
 * Supplies a ProductListPresenter built by ServiceModule.createProductDetailsPresenter from a
 * currency formatter, an account number formatter and bank account details analytics. Each get
 * resolves the three providers once and forwards the values to the static provideProductDetails,
 * which makes the module call and rejects null.
 */
package app.di;

import com.mivaria.nova.product.ProductListPresenter;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.savings.details.BankAccountDetailsAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductDetailsFactory implements Factory<ProductListPresenter> {
  private final ServiceModule module;

  /**
   * The currency formatter comes first here, the reverse of InvestmentsDetailsFactory, which takes
   * the account number formatter first.
   */
  private final Provider<CurrencyFormatter> provider;

  private final Provider<AccountNumberFormatter> provider2;

  private final Provider<BankAccountDetailsAnalytics> provider3;

  public ProductDetailsFactory(ServiceModule module, Provider<CurrencyFormatter> provider,
      Provider<AccountNumberFormatter> provider2,
      Provider<BankAccountDetailsAnalytics> provider3) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  @Override
  public ProductListPresenter get() {
    return provideProductDetails(module, provider.get(), provider2.get(), provider3.get());
  }

  /**
   * create is a static alias for the constructor.
   */
  public static ProductDetailsFactory create(ServiceModule module,
      Provider<CurrencyFormatter> provider,
      Provider<AccountNumberFormatter> provider2,
      Provider<BankAccountDetailsAnalytics> provider3) {
    return new ProductDetailsFactory(module, provider, provider2, provider3);
  }

  public static ProductListPresenter provideProductDetails(ServiceModule instance,
      CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter,
      BankAccountDetailsAnalytics bankAccountDetailsAnalytics) {
    // Throws NullPointerException if the module returns null, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.createProductDetailsPresenter(currencyFormatter, accountNumberFormatter, bankAccountDetailsAnalytics));
  }
}
