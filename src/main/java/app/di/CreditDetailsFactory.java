/*
 * Supplies a CreditDetailsPresenter built by ServiceModule.createCreditDetailsPresenter from a
 * credit details service, a currency formatter, a day date format, a connectivity checker and an
 * error dictionary. The factory keeps the module and five providers from construction. Each get
 * resolves every provider once and passes the values to the static provideCreditDetails, which
 * makes the module call and rejects null.
 */
package app.di;

import com.mivaria.nova.details.credit.network.CreditDetailsService;

import app.format.CurrencyFormatter;
import app.format.DayDateFormat;
import app.network.ConnectivityChecker;
import app.torrivex.CreditDetailsPresenter;
import app.errors6.ErrorDictionary;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreditDetailsFactory implements Factory<CreditDetailsPresenter> {
  private final ServiceModule module;

  private final Provider<CreditDetailsService> provider;

  private final Provider<CurrencyFormatter> provider2;

  private final Provider<DayDateFormat> provider3;

  private final Provider<ConnectivityChecker> provider4;

  private final Provider<ErrorDictionary> provider5;

  /**
   * All six arguments are stored as given and nothing is checked here, so a null provider fails
   * only later, when get dereferences it.
   */
  public CreditDetailsFactory(ServiceModule module, Provider<CreditDetailsService> provider,
      Provider<CurrencyFormatter> provider2, Provider<DayDateFormat> provider3,
      Provider<ConnectivityChecker> provider4, Provider<ErrorDictionary> provider5) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
  }

  @Override
  public CreditDetailsPresenter get() {
    // Provider values are taken in the same order as provideCreditDetails's parameters, service
    // first and error dictionary last.
    return provideCreditDetails(module, provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
  }

  public static CreditDetailsFactory create(ServiceModule module,
      Provider<CreditDetailsService> provider, Provider<CurrencyFormatter> provider2,
      Provider<DayDateFormat> provider3, Provider<ConnectivityChecker> provider4,
      Provider<ErrorDictionary> provider5) {
    return new CreditDetailsFactory(module, provider, provider2, provider3, provider4, provider5);
  }

  public static CreditDetailsPresenter provideCreditDetails(ServiceModule instance,
      CreditDetailsService creditDetailsService, CurrencyFormatter currencyFormatter,
      DayDateFormat dayDateFormat, ConnectivityChecker connectivityChecker,
      ErrorDictionary errorDictionary) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createCreditDetailsPresenter(creditDetailsService, currencyFormatter, dayDateFormat, connectivityChecker, errorDictionary));
  }
}
