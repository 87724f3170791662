/*
 * Dagger-style factory that builds a TransferConfirmationViewModel from ten dependencies covering
 * analytics, account number, date and currency formatting, error text, HTML text, autopay
 * tracking, preferences, feature flags and app review. create and the constructor only store the
 * providers; get resolves each provider once and hands the results to newInstance, which calls the
 * constructor for a new object each time.
 */
package app.di.factory;

import app.accounts4.AppReviewManager;
import app.config3.FeatureFlags;
import app.contacts.support.HtmlTextFormatter;
import app.errors6.ErrorDictionary;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;
import app.autopay.AutopayTracker;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrchestratorFactory implements Factory<TransferConfirmationViewModel> {
  /**
   * Field names follow the parameter names, not their types: this one supplies TransferAnalytics,
   * repositoryProvider an AccountNumberFormatter, schedulerProvider a LocalizedDateFormat and
   * validatorProvider a CurrencyFormatter.
   */
  private final Provider<TransferAnalytics> presenterProvider;

  private final Provider<AccountNumberFormatter> repositoryProvider;

  private final Provider<LocalizedDateFormat> schedulerProvider;

  private final Provider<CurrencyFormatter> validatorProvider;

  /**
   * Supplies an ErrorDictionary; formatterProvider supplies an HtmlTextFormatter, eventBusProvider
   * an AutopayTracker, sessionProvider a PreferenceStore, configProvider FeatureFlags and
   * clockProvider an AppReviewManager.
   */
  private final Provider<ErrorDictionary> analyticsProvider;

  private final Provider<HtmlTextFormatter> formatterProvider;

  private final Provider<AutopayTracker> eventBusProvider;

  private final Provider<PreferenceStore> sessionProvider;

  private final Provider<FeatureFlags> configProvider;

  private final Provider<AppReviewManager> clockProvider;

  public OrchestratorFactory(Provider<TransferAnalytics> presenterProvider,
      Provider<AccountNumberFormatter> repositoryProvider,
      Provider<LocalizedDateFormat> schedulerProvider,
      Provider<CurrencyFormatter> validatorProvider,
      Provider<ErrorDictionary> analyticsProvider,
      Provider<HtmlTextFormatter> formatterProvider, Provider<AutopayTracker> eventBusProvider,
      Provider<PreferenceStore> sessionProvider, Provider<FeatureFlags> configProvider,
      Provider<AppReviewManager> clockProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.validatorProvider = validatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.formatterProvider = formatterProvider;
    this.eventBusProvider = eventBusProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
  }

  public static OrchestratorFactory create(Provider<TransferAnalytics> presenterProvider,
      Provider<AccountNumberFormatter> repositoryProvider,
      Provider<LocalizedDateFormat> schedulerProvider,
      Provider<CurrencyFormatter> validatorProvider,
      Provider<ErrorDictionary> analyticsProvider,
      Provider<HtmlTextFormatter> formatterProvider, Provider<AutopayTracker> eventBusProvider,
      Provider<PreferenceStore> sessionProvider, Provider<FeatureFlags> configProvider,
      Provider<AppReviewManager> clockProvider) {
    return new OrchestratorFactory(presenterProvider, repositoryProvider, schedulerProvider, validatorProvider, analyticsProvider, formatterProvider, eventBusProvider, sessionProvider, configProvider, clockProvider);
  }

  /**
   * Arguments are positional and all ten types differ, so passing them in the wrong order fails to
   * compile rather than silently swapping dependencies.
   */
  public static TransferConfirmationViewModel newInstance(TransferAnalytics presenter,
      AccountNumberFormatter repository, LocalizedDateFormat scheduler, CurrencyFormatter validator,
      ErrorDictionary analytics, HtmlTextFormatter formatter, AutopayTracker eventBus,
      PreferenceStore session, FeatureFlags config, AppReviewManager clock) {
    return new TransferConfirmationViewModel(presenter, repository, scheduler, validator, analytics, formatter, eventBus, session, config, clock);
  }

  @Override
  public TransferConfirmationViewModel get() {
    // Providers are queried left to right in constructor order; if any get throws, the later
    // providers are not queried and no view model is built.
    return newInstance(presenterProvider.get(), repositoryProvider.get(), schedulerProvider.get(), validatorProvider.get(), analyticsProvider.get(), formatterProvider.get(), eventBusProvider.get(), sessionProvider.get(), configProvider.get(), clockProvider.get());
  }
}
