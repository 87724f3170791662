package galnerix;

import app.format.CurrencyFormatter;

import com.mivaria.nova.details.credit.network.CreditDetailsService;
import com.mivaria.nova.details.credit.realtime.galnerix.GalneRixMakePaymentPresenter;

import app.analytics2.CreditAccountAnalytics;
import app.errors6.ErrorDictionary;
import app.network.ConnectivityChecker;

import mp.b_2;

import uq.a_2;

/**
 * Builds the card-linking payment presenter from five providers.
 */
public final class GalneRixFactory implements b_2<GalneRixMakePaymentPresenter> {
  /**
   * The field names do not match their types; go by the type parameters. For example, userProvider
   * supplies CreditAccountAnalytics and tokenProvider supplies ErrorDictionary.
   */
  private final a_2<CreditDetailsService> networkProvider;

  private final a_2<CreditAccountAnalytics> userProvider;

  private final a_2<CurrencyFormatter> validatorProvider;

  private final a_2<ConnectivityChecker> accountProvider;

  private final a_2<ErrorDictionary> tokenProvider;

  public GalneRixFactory(a_2<CreditDetailsService> networkProvider,
      a_2<CreditAccountAnalytics> userProvider, a_2<CurrencyFormatter> validatorProvider,
      a_2<ConnectivityChecker> accountProvider, a_2<ErrorDictionary> tokenProvider) {
    this.networkProvider = networkProvider;
    this.userProvider = userProvider;
    this.validatorProvider = validatorProvider;
    this.accountProvider = accountProvider;
    this.tokenProvider = tokenProvider;
  }

  public static GalneRixFactory create(a_2<CreditDetailsService> networkProvider,
      a_2<CreditAccountAnalytics> userProvider, a_2<CurrencyFormatter> validatorProvider,
      a_2<ConnectivityChecker> accountProvider, a_2<ErrorDictionary> tokenProvider) {
    return new GalneRixFactory(networkProvider, userProvider, validatorProvider, accountProvider, tokenProvider);
  }

  public static GalneRixMakePaymentPresenter newInstance(CreditDetailsService creditDetailsService,
      CreditAccountAnalytics creditAccountAnalytics, CurrencyFormatter currencyFormatter,
      ConnectivityChecker connectivityChecker, ErrorDictionary errorDictionary) {
    return new GalneRixMakePaymentPresenter(creditDetailsService, creditAccountAnalytics, currencyFormatter, connectivityChecker, errorDictionary);
  }

  @Override
  public GalneRixMakePaymentPresenter get() {
    // Argument order must match the presenter constructor: service, analytics, formatter,
    // connectivity checker, error dictionary.
    return newInstance(networkProvider.get(), userProvider.get(), validatorProvider.get(), accountProvider.get(), tokenProvider.get());
  }
}
