/*
 * Adapts one ServiceModule method to Dagger's Factory contract. The module and two providers are
 * stored once. Each get pulls a fresh value from both providers and hands them to the static
 * provideAccounts, which makes the module call and rejects a null result.
 */
package app.di;

import service.factories.MeldeDorCreditHistoryPresenter;

import app.format.DateFormatter;
import app.credit2.CreditRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a MeldeDorCreditHistoryPresenter, which the module builds from a credit repository
 * and a date formatter.
 */
public final class AccountsFactory2 implements Factory<MeldeDorCreditHistoryPresenter> {
  private final ServiceModule module;

  /**
   * The repository and formatter providers are read on every get and never cached here.
   */
  private final Provider<CreditRepository> provider;

  private final Provider<DateFormatter> provider2;

  public AccountsFactory2(ServiceModule module, Provider<CreditRepository> provider,
      Provider<DateFormatter> provider2) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
  }

  @Override
  public MeldeDorCreditHistoryPresenter get() {
    return provideAccounts(module, provider.get(), provider2.get());
  }

  public static MeldeDorCreditHistoryPresenter provideAccounts(ServiceModule instance,
      CreditRepository creditRepository, DateFormatter dateFormatter) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.createMeldeDorCreditHistoryPresenter(creditRepository, dateFormatter));
  }

  public static AccountsFactory2 create(ServiceModule module,
      Provider<CreditRepository> provider, Provider<DateFormatter> provider2) {
    return new AccountsFactory2(module, provider, provider2);
  }
}
