/*
 * Supplies CreditScoreReportPresenter objects through Dagger's Factory interface. It draws one
 * value from each of nine providers and passes them positionally to the presenter constructor. The
 * CreditScoreAnalytics input is the type StatementFactory in this package builds. Field names do
 * not describe their types, so wire and reorder by type only.
 */
package app.statement.factory;

import app.config3.FeatureFlags;
import app.errors6.ErrorDictionary;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.util.ResourceStringProvider;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportFactory implements Factory<CreditScoreReportPresenter> {
  /**
   * Each field is final and assigned once in the constructor, in the same order the constructor
   * parameters list them.
   */
  private final Provider<AccountNumberFormatter> accountProvider;

  private final Provider<LocalizedDateFormat> limitProvider;

  /**
   * LocalizedDateFormat and IsoDateFormat are separate providers here, held by limitProvider and
   * rateProvider; do not merge them or swap their order.
   */
  private final Provider<IsoDateFormat> rateProvider;

  private final Provider<ResourceStringProvider> currencyProvider;

  /**
   * Holds an ErrorDictionary provider despite its name, just as currencyProvider holds
   * ResourceStringProvider and resourcesProvider holds CurrencyFormatter.
   */
  private final Provider<ErrorDictionary> clockProvider;

  private final Provider<CreditScoreAnalytics> statementProvider;

  private final Provider<PreferenceStore> sessionProvider;

  private final Provider<FeatureFlags> exportProvider;

  private final Provider<CurrencyFormatter> resourcesProvider;

  public ReportFactory(Provider<AccountNumberFormatter> accountProvider,
      Provider<LocalizedDateFormat> limitProvider, Provider<IsoDateFormat> rateProvider,
      Provider<ResourceStringProvider> currencyProvider, Provider<ErrorDictionary> clockProvider,
      Provider<CreditScoreAnalytics> statementProvider, Provider<PreferenceStore> sessionProvider,
      Provider<FeatureFlags> exportProvider,
      Provider<CurrencyFormatter> resourcesProvider) {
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

  /**
   * Does nothing beyond the constructor; it takes the same nine providers in the same order.
   */
  public static ReportFactory create(Provider<AccountNumberFormatter> accountProvider,
      Provider<LocalizedDateFormat> limitProvider, Provider<IsoDateFormat> rateProvider,
      Provider<ResourceStringProvider> currencyProvider, Provider<ErrorDictionary> clockProvider,
      Provider<CreditScoreAnalytics> statementProvider, Provider<PreferenceStore> sessionProvider,
      Provider<FeatureFlags> exportProvider,
      Provider<CurrencyFormatter> resourcesProvider) {
    return new ReportFactory(accountProvider, limitProvider, rateProvider, currencyProvider, clockProvider, statementProvider, sessionProvider, exportProvider, resourcesProvider) ;
  }

  /**
   * Builds a presenter from ready values without touching any provider. The nine arguments go to
   * CreditScoreReportPresenter in exactly this order, starting with AccountNumberFormatter and
   * ending with CurrencyFormatter.
   */
  public static CreditScoreReportPresenter newInstance(AccountNumberFormatter accountStore,
      LocalizedDateFormat limitProvider, IsoDateFormat rateProvider,
      ResourceStringProvider currencyProvider, ErrorDictionary clockProvider,
      CreditScoreAnalytics statementProvider, PreferenceStore sessionProvider,
      FeatureFlags exportProvider, CurrencyFormatter resourcesProvider) {
    return new CreditScoreReportPresenter(accountStore, limitProvider, rateProvider, currencyProvider, clockProvider, statementProvider, sessionProvider, exportProvider, resourcesProvider) ;
  }

  @Override
  public CreditScoreReportPresenter get() {
    // Calls get() on all nine providers in field order before constructing, so one failing
    // provider stops the presenter from being built. A new presenter results from every call.
    return newInstance(accountProvider.get(), limitProvider.get(), rateProvider.get(), currencyProvider.get(), clockProvider.get(), statementProvider.get(), sessionProvider.get(), exportProvider.get(), resourcesProvider.get()) ;
  }
}
