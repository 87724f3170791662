/*
 * Dagger factory for AcceptedPlansPresenter, which takes seven collaborators: a slice repository,
 * a currency formatter, a slice analytics tracker, an error view model, an error dictionary, a
 * connectivity checker and an HTML text formatter. create() stores their providers. get() resolves
 * all seven and passes them to newInstance(), which calls the presenter constructor in the same
 * order, so each call yields a distinct presenter.
 */
package app.factory.dashboard;

import app.accounts3.SliceAnalyticsTracker;

import app.contacts.support.HtmlTextFormatter;

import app.di.mapper.SliceRepository;

import app.errors3.ErrorViewModel;

import app.errors6.ErrorDictionary;

import app.format.CurrencyFormatter;

import app.network.ConnectivityChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardFactory implements Factory<AcceptedPlansPresenter> {
  /**
   * Field names here do not describe their types. accountSource holds the SliceRepository,
   * currencySource the CurrencyFormatter, rateSource the SliceAnalyticsTracker, feeSource the
   * ErrorViewModel, limitSource the ErrorDictionary, alertSource the ConnectivityChecker and
   * offerSource the HtmlTextFormatter.
   */
  private final Provider<SliceRepository> accountSource;

  private final Provider<CurrencyFormatter> currencySource;

  private final Provider<SliceAnalyticsTracker> rateSource;

  private final Provider<ErrorViewModel> feeSource;

  private final Provider<ErrorDictionary> limitSource;

  private final Provider<ConnectivityChecker> alertSource;

  private final Provider<HtmlTextFormatter> offerSource;

  public DashboardFactory(Provider<SliceRepository> accountSource,
      Provider<CurrencyFormatter> currencySource, Provider<SliceAnalyticsTracker> rateSource,
      Provider<ErrorViewModel> feeSource, Provider<ErrorDictionary> limitSource,
      Provider<ConnectivityChecker> alertSource, Provider<HtmlTextFormatter> offerSource) {
    this.accountSource = accountSource;
    this.currencySource = currencySource;
    this.rateSource = rateSource;
    this.feeSource = feeSource;
    this.limitSource = limitSource;
    this.alertSource = alertSource;
    this.offerSource = offerSource;
  }

  public static DashboardFactory create(Provider<SliceRepository> accountSource,
      Provider<CurrencyFormatter> currencySource, Provider<SliceAnalyticsTracker> rateSource,
      Provider<ErrorViewModel> feeSource, Provider<ErrorDictionary> limitSource,
      Provider<ConnectivityChecker> alertSource, Provider<HtmlTextFormatter> offerSource) {
    return new DashboardFactory(accountSource, currencySource, rateSource, feeSource, limitSource, alertSource, offerSource);
  }

  public static AcceptedPlansPresenter newInstance(SliceRepository accountSource,
      CurrencyFormatter currencySource, SliceAnalyticsTracker rateSource,
      ErrorViewModel feeSource, ErrorDictionary limitSource, ConnectivityChecker alertSource,
      HtmlTextFormatter offerSource) {
    return new AcceptedPlansPresenter(accountSource, currencySource, rateSource, feeSource, limitSource, alertSource, offerSource);
  }

  @Override
  public AcceptedPlansPresenter get() {
    // All seven providers are queried on every call, from left to right, matching the
    // constructor's parameter order.
    return newInstance(accountSource.get(), currencySource.get(), rateSource.get(), feeSource.get(), limitSource.get(), alertSource.get(), offerSource.get());
  }
}
