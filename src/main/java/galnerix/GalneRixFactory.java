/*
 * Dagger factory for GalneRixMakePaymentPresenter: it holds five providers, and each get call
 * pulls one instance from every provider and passes them to newInstance, which builds a new
 * presenter per call.
 */
package galnerix;

import app.format.CurrencyFormatter;

import com.mivaria.nova.details.credit.network.CreditDetailsService;
import com.mivaria.nova.details.credit.realtime.galnerix.GalneRixMakePaymentPresenter;

import app.analytics2.CreditAccountAnalytics;
import app.errors6.ErrorDictionary;
import app.network.ConnectivityChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalneRixFactory implements Factory<GalneRixMakePaymentPresenter> {
  /**
   * The field names do not follow their types: networkProvider supplies the CreditDetailsService,
   * userProvider the CreditAccountAnalytics, validatorProvider the CurrencyFormatter,
   * accountProvider the ConnectivityChecker and tokenProvider the ErrorDictionary.
   */
  private final Provider<CreditDetailsService> networkProvider;

  private final Provider<CreditAccountAnalytics> userProvider;

  private final Provider<CurrencyFormatter> validatorProvider;

  private final Provider<ConnectivityChecker> accountProvider;

  private final Provider<ErrorDictionary> tokenProvider;

  public GalneRixFactory(Provider<CreditDetailsService> networkProvider,
      Provider<CreditAccountAnalytics> userProvider, Provider<CurrencyFormatter> validatorProvider,
      Provider<ConnectivityChecker> accountProvider, Provider<ErrorDictionary> tokenProvider) {
    this.networkProvider = networkProvider;
    this.userProvider = userProvider;
    this.validatorProvider = validatorProvider;
    this.accountProvider = accountProvider;
    this.tokenProvider = tokenProvider;
  }

  public static GalneRixFactory create(Provider<CreditDetailsService> networkProvider,
      Provider<CreditAccountAnalytics> userProvider, Provider<CurrencyFormatter> validatorProvider,
      Provider<ConnectivityChecker> accountProvider, Provider<ErrorDictionary> tokenProvider) {
    // The providers are taken in the same order as they are stored and later passed to
    // newInstance.
    return new GalneRixFactory(networkProvider, userProvider, validatorProvider, accountProvider, tokenProvider);
  }

  public static GalneRixMakePaymentPresenter newInstance(CreditDetailsService creditDetailsService,
      CreditAccountAnalytics creditAccountAnalytics, CurrencyFormatter currencyFormatter,
      ConnectivityChecker connectivityChecker, ErrorDictionary errorDictionary) {
    return new GalneRixMakePaymentPresenter(creditDetailsService, creditAccountAnalytics, currencyFormatter, connectivityChecker, errorDictionary);
  }

  @Override
  public GalneRixMakePaymentPresenter get() {
    // Arguments follow the presenter constructor's order; because all five types differ, the
    // compiler rejects any swapped provider.
    return newInstance(networkProvider.get(), userProvider.get(), validatorProvider.get(), accountProvider.get(), tokenProvider.get());
  }
}
