/*
 * Adapts ServiceModule.createProductSummaryPresenter to Dagger's Factory and returns a
 * ChildAccountPresenter. Each get reads a currency formatter and an account number formatter from
 * their providers and passes them to the static provideProduct, which calls the module and rejects
 * null.
 */
package app.di;

import com.mivaria.nova.product.ChildAccountPresenter;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductFactory implements Factory<ChildAccountPresenter> {
  private final ServiceModule module;

  private final Provider<CurrencyFormatter> provider;

  private final Provider<AccountNumberFormatter> provider2;

  public ProductFactory(ServiceModule module, Provider<CurrencyFormatter> provider,
      Provider<AccountNumberFormatter> provider2) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
  }

  @Override
  public ChildAccountPresenter get() {
    // Both providers are read again on every call; nothing is kept between calls.
    return provideProduct(module, provider.get(), provider2.get());
  }

  public static ChildAccountPresenter provideProduct(ServiceModule instance,
      CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createProductSummaryPresenter(currencyFormatter, accountNumberFormatter));
  }

  public static ProductFactory create(ServiceModule module,
      Provider<CurrencyFormatter> provider,
      Provider<AccountNumberFormatter> provider2) {
    return new ProductFactory(module, provider, provider2);
  }
}
