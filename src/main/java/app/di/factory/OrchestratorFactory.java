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

import mp.b_2;

import uq.a_2;

/**
 * Builds a fresh TransferConfirmationViewModel on every get(). Nothing here keeps the result
 * between calls.
 */
public final class OrchestratorFactory implements b_2<TransferConfirmationViewModel> {
  private final a_2<TransferAnalytics> presenterProvider;

  private final a_2<AccountNumberFormatter> repositoryProvider;

  private final a_2<LocalizedDateFormat> schedulerProvider;

  private final a_2<CurrencyFormatter> validatorProvider;

  private final a_2<ErrorDictionary> analyticsProvider;

  private final a_2<HtmlTextFormatter> formatterProvider;

  private final a_2<AutopayTracker> eventBusProvider;

  private final a_2<PreferenceStore> sessionProvider;

  private final a_2<FeatureFlags> configProvider;

  private final a_2<AppReviewManager> clockProvider;

  /**
   * Fields are named apart from the types they hold, so match them by type. For example,
   * clockProvider supplies the AppReviewManager and presenterProvider the TransferAnalytics.
   */
  public OrchestratorFactory(a_2<TransferAnalytics> presenterProvider,
      a_2<AccountNumberFormatter> repositoryProvider,
      a_2<LocalizedDateFormat> schedulerProvider,
      a_2<CurrencyFormatter> validatorProvider,
      a_2<ErrorDictionary> analyticsProvider,
      a_2<HtmlTextFormatter> formatterProvider, a_2<AutopayTracker> eventBusProvider,
      a_2<PreferenceStore> sessionProvider, a_2<FeatureFlags> configProvider,
      a_2<AppReviewManager> clockProvider) {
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

  public static OrchestratorFactory create(a_2<TransferAnalytics> presenterProvider,
      a_2<AccountNumberFormatter> repositoryProvider,
      a_2<LocalizedDateFormat> schedulerProvider,
      a_2<CurrencyFormatter> validatorProvider,
      a_2<ErrorDictionary> analyticsProvider,
      a_2<HtmlTextFormatter> formatterProvider, a_2<AutopayTracker> eventBusProvider,
      a_2<PreferenceStore> sessionProvider, a_2<FeatureFlags> configProvider,
      a_2<AppReviewManager> clockProvider) {
    return new OrchestratorFactory(presenterProvider, repositoryProvider, schedulerProvider, validatorProvider, analyticsProvider, formatterProvider, eventBusProvider, sessionProvider, configProvider, clockProvider);
  }

  /**
   * Arguments go to the view model constructor by position. This order must stay in step with that
   * constructor and with the order get() passes them.
   */
  public static TransferConfirmationViewModel newInstance(TransferAnalytics presenter,
      AccountNumberFormatter repository, LocalizedDateFormat scheduler, CurrencyFormatter validator,
      ErrorDictionary analytics, HtmlTextFormatter formatter, AutopayTracker eventBus,
      PreferenceStore session, FeatureFlags config, AppReviewManager clock) {
    return new TransferConfirmationViewModel(presenter, repository, scheduler, validator, analytics, formatter, eventBus, session, config, clock);
  }

  @Override
  public TransferConfirmationViewModel get() {
    // Calls each provider's get() once per call, left to right, in constructor-parameter order.
    return newInstance(presenterProvider.get(), repositoryProvider.get(), schedulerProvider.get(), validatorProvider.get(), analyticsProvider.get(), formatterProvider.get(), eventBusProvider.get(), sessionProvider.get(), configProvider.get(), clockProvider.get());
  }
}
