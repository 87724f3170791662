/*
 * Dagger factory that assembles a TransactionDetailsPresenter from twelve injected collaborators:
 * currency, date and account-number formatters, string resources, avatar colours, credit account
 * analytics, feature flags, an error dictionary, an HTML text formatter, a category activity
 * checker, a budget percent calculator and an insights repository. create stores the providers,
 * get() resolves all twelve in a fixed order and hands them to newInstance, and newInstance passes
 * them positionally to the presenter constructor. Each get() call yields a new presenter.
 */
package app.details;

import app.budget.BudgetPercentCalculator;

import budget.CategoryActivityChecker;

import app.config3.FeatureFlags;

import app.contacts.AvatarColours;

import app.analytics2.CreditAccountAnalytics;

import dagger.internal.Factory;

import app.errors6.ErrorDictionary;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;

import account.prefetch.InsightsRepository;

import app.contacts.support.HtmlTextFormatter;

import app.util.ResourceStringProvider;

import javax.inject.Provider;

public final class ScreenFactory implements Factory<TransactionDetailsPresenter> {
  /**
   * Field and parameter names here do not follow their types; for instance repositoryProvider
   * yields the CurrencyFormatter and routerProvider the InsightsRepository, so use the declared
   * types when changing the wiring.
   */
  private final Provider<CurrencyFormatter> repositoryProvider;
  private final Provider<LocalizedDateFormat> balanceProvider;
  private final Provider<AccountNumberFormatter> cacheProvider;
  private final Provider<ResourceStringProvider> dataProvider;
  private final Provider<AvatarColours> sessionProvider;
  private final Provider<CreditAccountAnalytics> analyticsProvider;
  private final Provider<FeatureFlags> storageProvider;
  private final Provider<ErrorDictionary> networkProvider;
  private final Provider<HtmlTextFormatter> clockProvider;
  private final Provider<CategoryActivityChecker> loggerProvider;
  private final Provider<BudgetPercentCalculator> configProvider;
  private final Provider<InsightsRepository> routerProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until get() runs.
   */
  public ScreenFactory(Provider<CurrencyFormatter> repositoryProvider,
      Provider<LocalizedDateFormat> balanceProvider,
      Provider<AccountNumberFormatter> cacheProvider, Provider<ResourceStringProvider> dataProvider,
      Provider<AvatarColours> sessionProvider, Provider<CreditAccountAnalytics> analyticsProvider,
      Provider<FeatureFlags> storageProvider, Provider<ErrorDictionary> networkProvider,
      Provider<HtmlTextFormatter> clockProvider, Provider<CategoryActivityChecker> loggerProvider,
      Provider<BudgetPercentCalculator> configProvider,
      Provider<InsightsRepository> routerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.balanceProvider = balanceProvider;
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
    this.configProvider = configProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public TransactionDetailsPresenter get() {
    // Providers are resolved left to right in the presenter constructor's parameter order. All
    // twelve types are distinct, so an argument placed in the wrong position here, in create or in
    // newInstance fails to compile rather than wiring the wrong object.
    return newInstance(repositoryProvider.get(), balanceProvider.get(), cacheProvider.get(), dataProvider.get(), sessionProvider.get(), analyticsProvider.get(), storageProvider.get(), networkProvider.get(), clockProvider.get(), loggerProvider.get(), configProvider.get(), routerProvider.get());
  }

  public static ScreenFactory create(Provider<CurrencyFormatter> repositoryProvider,
      Provider<LocalizedDateFormat> balanceProvider,
      Provider<AccountNumberFormatter> cacheProvider, Provider<ResourceStringProvider> dataProvider,
      Provider<AvatarColours> sessionProvider, Provider<CreditAccountAnalytics> analyticsProvider,
      Provider<FeatureFlags> storageProvider, Provider<ErrorDictionary> networkProvider,
      Provider<HtmlTextFormatter> clockProvider, Provider<CategoryActivityChecker> loggerProvider,
      Provider<BudgetPercentCalculator> configProvider,
      Provider<InsightsRepository> routerProvider) {
    return new ScreenFactory(repositoryProvider, balanceProvider, cacheProvider, dataProvider, sessionProvider, analyticsProvider, storageProvider, networkProvider, clockProvider, loggerProvider, configProvider, routerProvider);
  }

  /**
   * Static entry that builds the presenter from already-resolved values without going through the
   * providers.
   */
  public static TransactionDetailsPresenter newInstance(CurrencyFormatter repository,
      LocalizedDateFormat balance, AccountNumberFormatter cache, ResourceStringProvider data,
      AvatarColours session, CreditAccountAnalytics analytics, FeatureFlags storage,
      ErrorDictionary network, HtmlTextFormatter clock, CategoryActivityChecker logger,
      BudgetPercentCalculator config, InsightsRepository router) {
    return new TransactionDetailsPresenter(repository, balance, cache, data, session, analytics, storage, network, clock, logger, config, router);
  }
}
