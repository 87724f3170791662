/*
 * Assembles the between-accounts presenter from a transfer repository, an account resolver,
 * analytics, date, currency and HTML formatters, a pending-transfer store, events, string
 * resources and two sub-presenters for premium interest info and transfer submission. Providers
 * are stored by create or the constructor and only resolved when get runs, then passed
 * positionally through newInstance into the BetweenAccountsPresenter constructor.
 */
package app.di.factory;

import app.config3.FeatureFlags;
import app.contacts.support.HtmlTextFormatter;
import app.errors6.ErrorDictionary;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.transfer.model.TransferAccountsResolver;
import app.transfer.send.PendingTransferRepository;
import app.ui2.ExpiryTimeCalculator;
import app.util.ResourceStringProvider;

import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository;

import app.preferences.PreferenceStore;


import app.events.TransferEvents;

import dagger.internal.Factory;

import transfers.betweenaccounts.presenters.PremiumInterestInfoPresenter;
import transfers.betweenaccounts.presenters.TransferSubmitPresenter;

import javax.inject.Provider;

/**
 * Builds a new BetweenAccountsPresenter from fifteen dependencies on every get(). No instance is
 * kept between calls.
 */
public final class TransferScreenFactory implements Factory<BetweenAccountsPresenter> {
  /**
   * Supplies the TransferRepository from the betweenaccounts send network package, passed first to
   * the presenter.
   */
  private final Provider<TransferRepository> transferServiceProvider;

  /**
   * Supplies a TransferAccountsResolver; the presenter receives it as its second argument.
   */
  private final Provider<TransferAccountsResolver> dataSourceProvider;

  /**
   * Supplies TransferAnalytics, the type PresenterFactory in this package builds from an
   * AnalyticsTracker.
   */
  private final Provider<TransferAnalytics> presenterProvider;

  /**
   * Supplies FeatureFlags, passed fourth.
   */
  private final Provider<FeatureFlags> configProvider;

  /**
   * Supplies an IsoDateFormat despite its name.
   */
  private final Provider<IsoDateFormat> navigatorProvider;

  /**
   * Supplies the PreferenceStore; analyticsProvider below supplies an ErrorDictionary and
   * schedulerProvider a PendingTransferRepository.
   */
  private final Provider<PreferenceStore> repositoryProvider;

  private final Provider<ErrorDictionary> analyticsProvider;

  private final Provider<PendingTransferRepository> schedulerProvider;

  private final Provider<TransferEvents> accountsProvider;

  private final Provider<ResourceStringProvider> limitsProvider;

  private final Provider<ExpiryTimeCalculator> feeProvider;


  /**
   * Supplies an HtmlTextFormatter; validatorProvider below supplies a CurrencyFormatter.
   */
  private final Provider<HtmlTextFormatter> formatterProvider;

  private final Provider<CurrencyFormatter> validatorProvider;


  /**
   * Supplies the PremiumInterestInfoPresenter, passed as the fourteenth constructor argument.
   */
  private final Provider<PremiumInterestInfoPresenter> currencyProvider;

  private final Provider<TransferSubmitPresenter> currencyFormatProvider;

  /**
   * Each field keeps its parameter's name, not a name for the type it holds. feeProvider supplies
   * an ExpiryTimeCalculator, limitsProvider a
   * ResourceStringProvider, accountsProvider the TransferEvents and currencyFormatProvider the
   * TransferSubmitPresenter. Wire them by type.
   */
  public TransferScreenFactory(Provider<TransferRepository> transferServiceProvider,
      Provider<TransferAccountsResolver> dataSourceProvider,
      Provider<TransferAnalytics> presenterProvider, Provider<FeatureFlags> configProvider,
      Provider<IsoDateFormat> navigatorProvider, Provider<PreferenceStore> repositoryProvider,
      Provider<ErrorDictionary> analyticsProvider,
      Provider<PendingTransferRepository> schedulerProvider,
      Provider<TransferEvents> accountsProvider,
      Provider<ResourceStringProvider> limitsProvider,
      Provider<ExpiryTimeCalculator> feeProvider,
      Provider<HtmlTextFormatter> formatterProvider, Provider<CurrencyFormatter> validatorProvider,
      Provider<PremiumInterestInfoPresenter> currencyProvider,
      Provider<TransferSubmitPresenter> currencyFormatProvider) {
    // Stores the providers without calling them, so construction resolves no dependency and a
    // failing provider only shows up on get.
    this.transferServiceProvider = transferServiceProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
    this.navigatorProvider = navigatorProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.accountsProvider = accountsProvider;
    this.limitsProvider = limitsProvider;
    this.feeProvider = feeProvider;
    this.formatterProvider = formatterProvider;
    this.validatorProvider = validatorProvider;
    this.currencyProvider = currencyProvider;
    this.currencyFormatProvider = currencyFormatProvider;
  }

  /**
   * Takes the same fifteen providers in the same order as the constructor. Adding a dependency
   * means updating this method, the constructor, newInstance and get() together.
   */
  public static TransferScreenFactory create(
      Provider<TransferRepository> transferServiceProvider,
      Provider<TransferAccountsResolver> dataSourceProvider,
      Provider<TransferAnalytics> presenterProvider, Provider<FeatureFlags> configProvider,
      Provider<IsoDateFormat> navigatorProvider, Provider<PreferenceStore> repositoryProvider,
      Provider<ErrorDictionary> analyticsProvider,
      Provider<PendingTransferRepository> schedulerProvider,
      Provider<TransferEvents> accountsProvider,
      Provider<ResourceStringProvider> limitsProvider,
      Provider<ExpiryTimeCalculator> feeProvider,
      Provider<HtmlTextFormatter> formatterProvider, Provider<CurrencyFormatter> validatorProvider,
      Provider<PremiumInterestInfoPresenter> currencyProvider,
      Provider<TransferSubmitPresenter> currencyFormatProvider) {
    return new TransferScreenFactory(transferServiceProvider, dataSourceProvider, presenterProvider, configProvider, navigatorProvider, repositoryProvider, analyticsProvider, schedulerProvider, accountsProvider, limitsProvider, feeProvider, formatterProvider, validatorProvider, currencyProvider, currencyFormatProvider);
  }

  /**
   * All fifteen parameter types differ, so a wrong argument order fails to compile; each value
   * lands in the BetweenAccountsPresenter constructor at the same position it has here.
   */
  public static BetweenAccountsPresenter newInstance(TransferRepository transferService,
      TransferAccountsResolver dataSource, TransferAnalytics presenter, FeatureFlags config,
      IsoDateFormat navigator, PreferenceStore repository, ErrorDictionary analytics,
      PendingTransferRepository scheduler, TransferEvents accounts,
      ResourceStringProvider limits, ExpiryTimeCalculator fee,
      HtmlTextFormatter formatter, CurrencyFormatter validator,
      PremiumInterestInfoPresenter currency, TransferSubmitPresenter currencyFormat) {
    // Builds a fresh presenter from ready instances, so tests or manual wiring can call it without
    // any providers.
    return new BetweenAccountsPresenter(transferService, dataSource, presenter, config, navigator, repository, analytics, scheduler, accounts, limits, fee, formatter, validator, currency, currencyFormat);
  }

  @Override
  public BetweenAccountsPresenter get() {
    // Queries the providers left to right in constructor order, once each; if one throws, the rest
    // are skipped and no presenter is returned. Whether a dependency is shared across calls is
    // decided by its provider, not here.
    return newInstance(transferServiceProvider.get(), dataSourceProvider.get(), presenterProvider.get(), configProvider.get(), navigatorProvider.get(), repositoryProvider.get(), analyticsProvider.get(), schedulerProvider.get(), accountsProvider.get(), limitsProvider.get(), feeProvider.get(), formatterProvider.get(), validatorProvider.get(), currencyProvider.get(), currencyFormatProvider.get());
  }
}
