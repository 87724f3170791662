/*
 * Supplies CreditInsightsPresenter objects through Dagger's Factory interface. It draws one value
 * from each of nine providers and passes them positionally to the presenter constructor. The
 * CreditReportAnalytics input is the type TransactionFactory in this package builds. Unlike
 * ReportFactory, it takes an HtmlTextFormatter and no AccountNumberFormatter, and it puts
 * ErrorDictionary last, so the two factories' argument lists cannot be copied across.
 */
package app.statement.factory;

import app.config3.FeatureFlags;
import app.contacts.support.HtmlTextFormatter;
import app.errors6.ErrorDictionary;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.util.ResourceStringProvider;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryFactory implements Factory<CreditInsightsPresenter> {
  /**
   * Holds a CurrencyFormatter provider despite its name; several other fields also have names
   * unrelated to their types.
   */
  private final Provider<CurrencyFormatter> accountProvider;

  private final Provider<LocalizedDateFormat> limitProvider;

  private final Provider<IsoDateFormat> rateProvider;

  private final Provider<ResourceStringProvider> currencyProvider;

  /**
   * Supplies the CreditReportAnalytics value, placed fifth in every argument list of this class.
   */
  private final Provider<CreditReportAnalytics> transactionProvider;

  private final Provider<PreferenceStore> sessionProvider;

  private final Provider<FeatureFlags> exportProvider;

  /**
   * Holds the HtmlTextFormatter provider, the one input ReportFactory has no counterpart for.
   */
  private final Provider<HtmlTextFormatter> summaryProvider;

  private final Provider<ErrorDictionary> clockProvider;

  public SummaryFactory(Provider<CurrencyFormatter> accountProvider,
      Provider<LocalizedDateFormat> limitProvider, Provider<IsoDateFormat> rateProvider,
      Provider<ResourceStringProvider> currencyProvider,
      Provider<CreditReportAnalytics> transactionProvider,
      Provider<PreferenceStore> sessionProvider, Provider<FeatureFlags> exportProvider,
      Provider<HtmlTextFormatter> summaryProvider, Provider<ErrorDictionary> clockProvider) {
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

  /**
   * Does nothing beyond the constructor; it takes the same nine providers in the same order.
   */
  public static SummaryFactory create(Provider<CurrencyFormatter> accountProvider,
      Provider<LocalizedDateFormat> limitProvider, Provider<IsoDateFormat> rateProvider,
      Provider<ResourceStringProvider> currencyProvider,
      Provider<CreditReportAnalytics> transactionProvider,
      Provider<PreferenceStore> sessionProvider, Provider<FeatureFlags> exportProvider,
      Provider<HtmlTextFormatter> summaryProvider, Provider<ErrorDictionary> clockProvider) {
    return new SummaryFactory(accountProvider, limitProvider, rateProvider, currencyProvider, transactionProvider, sessionProvider, exportProvider, summaryProvider, clockProvider) ;
  }

  /**
   * Builds a presenter from ready values without touching any provider. The arguments run from
   * CurrencyFormatter to ErrorDictionary and must stay in the order of the CreditInsightsPresenter
   * constructor.
   */
  public static CreditInsightsPresenter newInstance(CurrencyFormatter accountStore,
      LocalizedDateFormat limitProvider, IsoDateFormat rateProvider,
      ResourceStringProvider currencyProvider, CreditReportAnalytics transactionProvider,
      PreferenceStore sessionProvider, FeatureFlags exportProvider,
      HtmlTextFormatter summaryProvider, ErrorDictionary clockProvider) {
    return new CreditInsightsPresenter(accountStore, limitProvider, rateProvider, currencyProvider, transactionProvider, sessionProvider, exportProvider, summaryProvider, clockProvider) ;
  }

  @Override
  public CreditInsightsPresenter get() {
    // Calls get() on all nine providers in field order on each request, so every call yields a new
    // presenter, and a provider that throws stops construction.
    return newInstance(accountProvider.get(), limitProvider.get(), rateProvider.get(), currencyProvider.get(), transactionProvider.get(), sessionProvider.get(), exportProvider.get(), summaryProvider.get(), clockProvider.get()) ;
  }
}
