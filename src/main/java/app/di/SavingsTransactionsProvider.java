package app.di;

import app.format.DayDateFormat;
import app.format.IsoDateFormat;
import app.network.ConnectivityChecker;
import app.savings.details.BankAccountDetailsAnalytics;
import com.mivaria.nova.details.savings.mpsa.transactions.MpsaTransactionsPresenter;
import com.mivaria.nova.details.savings.network.MpsaDetailsRepository;
import mp.b_2;
import mp.d;
import uq.a_2;

/**
 * Supplies an MpsaTransactionsPresenter. Field names do not describe their contents: clockProvider
 * holds BankAccountDetailsAnalytics and rulesProvider holds DayDateFormat.
 */
public final class SavingsTransactionsProvider implements b_2<MpsaTransactionsPresenter> {
  private final ServiceModule module;

  private final a_2<MpsaDetailsRepository> networkProvider;

  private final a_2<IsoDateFormat> settingsProvider;

  private final a_2<ConnectivityChecker> balanceProvider;

  private final a_2<DayDateFormat> rulesProvider;

  private final a_2<BankAccountDetailsAnalytics> clockProvider;

  public SavingsTransactionsProvider(
      ServiceModule module,
      a_2<MpsaDetailsRepository> networkProvider,
      a_2<IsoDateFormat> settingsProvider,
      a_2<ConnectivityChecker> balanceProvider,
      a_2<DayDateFormat> rulesProvider,
      a_2<BankAccountDetailsAnalytics> clockProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.settingsProvider = settingsProvider;
    this.balanceProvider = balanceProvider;
    this.rulesProvider = rulesProvider;
    this.clockProvider = clockProvider;
  }

  public static SavingsTransactionsProvider create(
      ServiceModule module,
      a_2<MpsaDetailsRepository> networkProvider,
      a_2<IsoDateFormat> settingsProvider,
      a_2<ConnectivityChecker> balanceProvider,
      a_2<DayDateFormat> rulesProvider,
      a_2<BankAccountDetailsAnalytics> clockProvider) {
    return new SavingsTransactionsProvider(module, networkProvider, settingsProvider, balanceProvider, rulesProvider, clockProvider);
  }

  public static MpsaTransactionsPresenter provideTransactions(
      ServiceModule instance,
      MpsaDetailsRepository network,
      IsoDateFormat settings,
      ConnectivityChecker balance,
      DayDateFormat rules,
      BankAccountDetailsAnalytics clock) {
    // Two date formats are passed, IsoDateFormat second and DayDateFormat fourth. Because the
    // types differ, swapping them fails to compile, but the order still has to follow
    // createSavingsTransactions.
    return d.e(instance.createSavingsTransactions(network, settings, balance, rules, clock));
  }

  @Override
  public MpsaTransactionsPresenter get() {
    // Each call reads every source anew.
    return provideTransactions(module, networkProvider.get(), settingsProvider.get(), balanceProvider.get(), rulesProvider.get(), clockProvider.get());
  }
}
