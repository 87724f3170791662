package app.di;

import com.mivaria.nova.details.credit.network.CreditDetailsService;

import app.format.CurrencyFormatter;
import app.format.DayDateFormat;
import app.network.ConnectivityChecker;
import app.torrivex.CreditDetailsPresenter;
import app.errors6.ErrorDictionary;
import mp.b_2;
import mp.d;
import uq.a_2;

/**
 * Supplies a CreditDetailsPresenter, which the module builds from the credit details service, two
 * formatters, a connectivity checker and an error dictionary.
 */
public final class CreditDetailsFactory implements b_2<CreditDetailsPresenter> {
  private final ServiceModule module;

  private final a_2<CreditDetailsService> provider;

  private final a_2<CurrencyFormatter> provider2;

  private final a_2<DayDateFormat> provider3;

  private final a_2<ConnectivityChecker> provider4;

  private final a_2<ErrorDictionary> provider5;

  public CreditDetailsFactory(ServiceModule module, a_2<CreditDetailsService> provider,
      a_2<CurrencyFormatter> provider2, a_2<DayDateFormat> provider3,
      a_2<ConnectivityChecker> provider4, a_2<ErrorDictionary> provider5) {
    // Only stored, so a null provider fails at get(), not here.
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
  }

  @Override
  public CreditDetailsPresenter get() {
    // Each call reads all five providers once, in parameter order. The service and the checker are
    // whatever the providers hand out at that moment.
    return provideCreditDetails(module, provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
  }

  public static CreditDetailsFactory create(ServiceModule module,
      a_2<CreditDetailsService> provider, a_2<CurrencyFormatter> provider2,
      a_2<DayDateFormat> provider3, a_2<ConnectivityChecker> provider4,
      a_2<ErrorDictionary> provider5) {
    return new CreditDetailsFactory(module, provider, provider2, provider3, provider4, provider5);
  }

  public static CreditDetailsPresenter provideCreditDetails(ServiceModule instance,
      CreditDetailsService creditDetailsService, CurrencyFormatter currencyFormatter,
      DayDateFormat dayDateFormat, ConnectivityChecker connectivityChecker,
      ErrorDictionary errorDictionary) {
    return d.e(instance.createCreditDetailsPresenter(creditDetailsService, currencyFormatter, dayDateFormat, connectivityChecker, errorDictionary));
  }
}
