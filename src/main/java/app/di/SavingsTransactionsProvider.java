/*
 * Dagger factory for MpsaTransactionsPresenter. get() takes an MpsaDetailsRepository,
 * IsoDateFormat, ConnectivityChecker, DayDateFormat and BankAccountDetailsAnalytics from five
 * providers. It passes them, in that order, through the static provideTransactions to
 * ServiceModule.createSavingsTransactions. The result is null-checked before it is returned, and
 * nothing is cached between calls.
 */
package app.di;

import app.format.DayDateFormat;
import app.format.IsoDateFormat;
import app.network.ConnectivityChecker;
import app.savings.details.BankAccountDetailsAnalytics;
import com.mivaria.nova.details.savings.mpsa.transactions.MpsaTransactionsPresenter;
import com.mivaria.nova.details.savings.network.MpsaDetailsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SavingsTransactionsProvider implements Factory<MpsaTransactionsPresenter> {
  private final ServiceModule module;

  private final Provider<MpsaDetailsRepository> networkProvider;

  private final Provider<IsoDateFormat> settingsProvider;

  private final Provider<ConnectivityChecker> balanceProvider;

  /**
   * rulesProvider yields a DayDateFormat and settingsProvider an IsoDateFormat. The two date
   * formats are distinct types, so swapping them in a call will not compile.
   */
  private final Provider<DayDateFormat> rulesProvider;

  private final Provider<BankAccountDetailsAnalytics> clockProvider;

  public SavingsTransactionsProvider(
      ServiceModule module,
      Provider<MpsaDetailsRepository> networkProvider,
      Provider<IsoDateFormat> settingsProvider,
      Provider<ConnectivityChecker> balanceProvider,
      Provider<DayDateFormat> rulesProvider,
      Provider<BankAccountDetailsAnalytics> clockProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.settingsProvider = settingsProvider;
    this.balanceProvider = balanceProvider;
    this.rulesProvider = rulesProvider;
    this.clockProvider = clockProvider;
  }

  public static SavingsTransactionsProvider create(
      ServiceModule module,
      Provider<MpsaDetailsRepository> networkProvider,
      Provider<IsoDateFormat> settingsProvider,
      Provider<ConnectivityChecker> balanceProvider,
      Provider<DayDateFormat> rulesProvider,
      Provider<BankAccountDetailsAnalytics> clockProvider) {
    return new SavingsTransactionsProvider(module, networkProvider, settingsProvider, balanceProvider, rulesProvider, clockProvider);
  }

  public static MpsaTransactionsPresenter provideTransactions(
      ServiceModule instance,
      MpsaDetailsRepository network,
      IsoDateFormat settings,
      ConnectivityChecker balance,
      DayDateFormat rules,
      BankAccountDetailsAnalytics clock) {
    // The five values go to createSavingsTransactions in parameter order, and a null result raises
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createSavingsTransactions(network, settings, balance, rules, clock));
  }

  @Override
  public MpsaTransactionsPresenter get() {
    // Each get() asks every provider exactly once, in the declared order.
    return provideTransactions(module, networkProvider.get(), settingsProvider.get(), balanceProvider.get(), rulesProvider.get(), clockProvider.get());
  }
}
