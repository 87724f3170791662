package app.statement.factory;

import app.config3.FeatureFlags;
import app.errors6.ErrorDictionary;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.util.ResourceStringProvider;

import app.preferences.PreferenceStore;

import mp.b_2;

import uq.a_2;

/**
 * Wires nine dependencies into CreditScoreReportPresenter. Names like rateProvider, clockProvider
 * or resourcesProvider do not describe their types, so go by each declared type.
 */
public final class ReportFactory implements b_2<CreditScoreReportPresenter> {
  private final a_2<AccountNumberFormatter> accountProvider;

  private final a_2<LocalizedDateFormat> limitProvider;

  private final a_2<IsoDateFormat> rateProvider;

  private final a_2<ResourceStringProvider> currencyProvider;

  private final a_2<ErrorDictionary> clockProvider;

  private final a_2<CreditScoreAnalytics> statementProvider;

  private final a_2<PreferenceStore> sessionProvider;

  private final a_2<FeatureFlags> exportProvider;

  private final a_2<CurrencyFormatter> resourcesProvider;

  public ReportFactory(a_2<AccountNumberFormatter> accountProvider,
      a_2<LocalizedDateFormat> limitProvider, a_2<IsoDateFormat> rateProvider,
      a_2<ResourceStringProvider> currencyProvider, a_2<ErrorDictionary> clockProvider,
      a_2<CreditScoreAnalytics> statementProvider, a_2<PreferenceStore> sessionProvider,
      a_2<FeatureFlags> exportProvider,
      a_2<CurrencyFormatter> resourcesProvider) {
    this.accountProvider = accountProvider;
    this.limitProvider = limitProvider;
    this.rateProvider = rateProvider;
    this.currencyProvider = currencyProvider;
    this.clockProvider = clockProvider;
    this.statementProvider = statementProvider;
    this.sessionProvider = sessionProvider;
    this.exportProvider = exportProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ReportFactory create(a_2<AccountNumberFormatter> accountProvider,
      a_2<LocalizedDateFormat> limitProvider, a_2<IsoDateFormat> rateProvider,
      a_2<ResourceStringProvider> currencyProvider, a_2<ErrorDictionary> clockProvider,
      a_2<CreditScoreAnalytics> statementProvider, a_2<PreferenceStore> sessionProvider,
      a_2<FeatureFlags> exportProvider,
      a_2<CurrencyFormatter> resourcesProvider) {
    return new ReportFactory(accountProvider, limitProvider, rateProvider, currencyProvider, clockProvider, statementProvider, sessionProvider, exportProvider, resourcesProvider) ;
  }

  public static CreditScoreReportPresenter newInstance(AccountNumberFormatter accountStore,
      LocalizedDateFormat limitProvider, IsoDateFormat rateProvider,
      ResourceStringProvider currencyProvider, ErrorDictionary clockProvider,
      CreditScoreAnalytics statementProvider, PreferenceStore sessionProvider,
      FeatureFlags exportProvider, CurrencyFormatter resourcesProvider) {
    // Arguments are passed by position and must stay in the same order as the
    // CreditScoreReportPresenter constructor parameters.
    return new CreditScoreReportPresenter(accountStore, limitProvider, rateProvider, currencyProvider, clockProvider, statementProvider, sessionProvider, exportProvider, resourcesProvider) ;
  }

  @Override
  public CreditScoreReportPresenter get() {
    // Every call queries all nine sources again and returns a new presenter, so nothing is shared
    // through this factory.
    return newInstance(accountProvider.get(), limitProvider.get(), rateProvider.get(), currencyProvider.get(), clockProvider.get(), statementProvider.get(), sessionProvider.get(), exportProvider.get(), resourcesProvider.get()) ;
  }
}
