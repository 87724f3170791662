package app.statement.factory;

import app.config3.FeatureFlags;
import app.contacts.support.HtmlTextFormatter;
import app.errors6.ErrorDictionary;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.util.ResourceStringProvider;

import app.preferences.PreferenceStore;

import mp.b_2;

import uq.a_2;

/**
 * Wires nine dependencies into CreditInsightsPresenter. accountProvider holds a CurrencyFormatter
 * and clockProvider an ErrorDictionary, so go by the types, not the names.
 */
public final class SummaryFactory implements b_2<CreditInsightsPresenter> {
  private final a_2<CurrencyFormatter> accountProvider;

  private final a_2<LocalizedDateFormat> limitProvider;

  private final a_2<IsoDateFormat> rateProvider;

  private final a_2<ResourceStringProvider> currencyProvider;

  private final a_2<CreditReportAnalytics> transactionProvider;

  private final a_2<PreferenceStore> sessionProvider;

  private final a_2<FeatureFlags> exportProvider;

  private final a_2<HtmlTextFormatter> summaryProvider;

  private final a_2<ErrorDictionary> clockProvider;

  public SummaryFactory(a_2<CurrencyFormatter> accountProvider,
      a_2<LocalizedDateFormat> limitProvider, a_2<IsoDateFormat> rateProvider,
      a_2<ResourceStringProvider> currencyProvider,
      a_2<CreditReportAnalytics> transactionProvider,
      a_2<PreferenceStore> sessionProvider, a_2<FeatureFlags> exportProvider,
      a_2<HtmlTextFormatter> summaryProvider, a_2<ErrorDictionary> clockProvider) {
    this.accountProvider = accountProvider;
    this.limitProvider = limitProvider;
    this.rateProvider = rateProvider;
    this.currencyProvider = currencyProvider;
    this.transactionProvider = transactionProvider;
    this.sessionProvider = sessionProvider;
    this.exportProvider = exportProvider;
    this.summaryProvider = summaryProvider;
    this.clockProvider = clockProvider;
  }

  public static SummaryFactory create(a_2<CurrencyFormatter> accountProvider,
      a_2<LocalizedDateFormat> limitProvider, a_2<IsoDateFormat> rateProvider,
      a_2<ResourceStringProvider> currencyProvider,
      a_2<CreditReportAnalytics> transactionProvider,
      a_2<PreferenceStore> sessionProvider, a_2<FeatureFlags> exportProvider,
      a_2<HtmlTextFormatter> summaryProvider, a_2<ErrorDictionary> clockProvider) {
    return new SummaryFactory(accountProvider, limitProvider, rateProvider, currencyProvider, transactionProvider, sessionProvider, exportProvider, summaryProvider, clockProvider) ;
  }

  public static CreditInsightsPresenter newInstance(CurrencyFormatter accountStore,
      LocalizedDateFormat limitProvider, IsoDateFormat rateProvider,
      ResourceStringProvider currencyProvider, CreditReportAnalytics transactionProvider,
      PreferenceStore sessionProvider, FeatureFlags exportProvider,
      HtmlTextFormatter summaryProvider, ErrorDictionary clockProvider) {
    // Arguments are passed by position and must stay in the same order as the
    // CreditInsightsPresenter constructor parameters.
    return new CreditInsightsPresenter(accountStore, limitProvider, rateProvider, currencyProvider, transactionProvider, sessionProvider, exportProvider, summaryProvider, clockProvider) ;
  }

  @Override
  public CreditInsightsPresenter get() {
    // Every call queries all nine sources again and returns a new presenter, so nothing is shared
    // through this factory.
    return newInstance(accountProvider.get(), limitProvider.get(), rateProvider.get(), currencyProvider.get(), transactionProvider.get(), sessionProvider.get(), exportProvider.get(), summaryProvider.get(), clockProvider.get()) ;
  }
}
