/*
 * Supplies an AccountSelectorPresenter built by ServiceModule.createAccountSelectorPresenter from
 * an account number formatter, a JSON cache, transfer account labels and a transfer accounts
 * resolver. The factory holds the module and four providers. Each get reads every provider once
 * and passes the values to the static provideOffer, which makes the module call and null-checks
 * it.
 */
package app.di;

import app.format.AccountNumberFormatter;
import app.storage.JsonCache;
import app.format.TransferAccountLabels;
import app.transfer.model.TransferAccountsResolver;
import app.transfer.accountselector.AccountSelectorPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OfferFactory implements Factory<AccountSelectorPresenter> {
  private final ServiceModule module;

  private final Provider<AccountNumberFormatter> provider;

  /**
   * The cache provider is resolved on each get, so the presenter receives whatever instance it
   * returns at that moment.
   */
  private final Provider<JsonCache> provider2;

  private final Provider<TransferAccountLabels> provider3;

  private final Provider<TransferAccountsResolver> provider4;

  public OfferFactory(ServiceModule module, Provider<AccountNumberFormatter> provider,
      Provider<JsonCache> provider2, Provider<TransferAccountLabels> provider3,
      Provider<TransferAccountsResolver> provider4) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
  }

  @Override
  public AccountSelectorPresenter get() {
    return provideOffer(module, provider.get(), provider2.get(), provider3.get(), provider4.get());
  }

  public static AccountSelectorPresenter provideOffer(ServiceModule instance,
      AccountNumberFormatter accountNumberFormatter, JsonCache jsonCache,
      TransferAccountLabels transferAccountLabels,
      TransferAccountsResolver transferAccountsResolver) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createAccountSelectorPresenter(accountNumberFormatter, jsonCache, transferAccountLabels, transferAccountsResolver));
  }

  public static OfferFactory create(ServiceModule module,
      Provider<AccountNumberFormatter> provider, Provider<JsonCache> provider2,
      Provider<TransferAccountLabels> provider3,
      Provider<TransferAccountsResolver> provider4) {
    // create only forwards its arguments to the constructor.
    return new OfferFactory(module, provider, provider2, provider3, provider4);
  }
}
