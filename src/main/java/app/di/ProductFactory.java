package app.di;

import com.mivaria.nova.product.ChildAccountPresenter;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import mp.b_2;
import mp.d;
import uq.a_2;

/**
 * Supplies a ChildAccountPresenter, which the module builds from a currency formatter and an
 * account number formatter.
 */
public final class ProductFactory implements b_2<ChildAccountPresenter> {
  private final ServiceModule module;

  private final a_2<CurrencyFormatter> provider;

  private final a_2<AccountNumberFormatter> provider2;

  public ProductFactory(ServiceModule module, a_2<CurrencyFormatter> provider,
      a_2<AccountNumberFormatter> provider2) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
  }

  @Override
  public ChildAccountPresenter get() {
    // The currency formatter comes first here, the reverse of InvestmentsDetailsFactory. Follow
    // the order of provideProduct.
    return provideProduct(module, provider.get(), provider2.get());
  }

  public static ChildAccountPresenter provideProduct(ServiceModule instance,
      CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter) {
    return d.e(instance.createChildAccountPresenter(currencyFormatter, accountNumberFormatter));
  }

  public static ProductFactory create(ServiceModule module,
      a_2<CurrencyFormatter> provider,
      a_2<AccountNumberFormatter> provider2) {
    return new ProductFactory(module, provider, provider2);
  }
}
