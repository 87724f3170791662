package app.di.factory;

import app.auth.AppUpgradeErrorHandler;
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

import app.locale.LocaleSource;

import app.events.TransferEvents;

import mp.b_2;

import transfers.betweenaccounts.presenters.PremiumInterestInfoPresenter;
import transfers.betweenaccounts.presenters.TransferSubmitPresenter;

import uq.a_2;

/**
 * Builds a new BetweenAccountsPresenter from seventeen dependencies on every get(). No instance is
 * kept between calls.
 */
public final class TransferScreenFactory implements b_2<BetweenAccountsPresenter> {
  private final a_2<TransferRepository> transferServiceProvider;

  private final a_2<TransferAccountsResolver> dataSourceProvider;

  private final a_2<TransferAnalytics> presenterProvider;

  private final a_2<FeatureFlags> configProvider;

  private final a_2<IsoDateFormat> navigatorProvider;

  private final a_2<PreferenceStore> repositoryProvider;

  private final a_2<ErrorDictionary> analyticsProvider;

  private final a_2<PendingTransferRepository> schedulerProvider;

  private final a_2<TransferEvents> accountsProvider;

  private final a_2<ResourceStringProvider> limitsProvider;

  private final a_2<ExpiryTimeCalculator> feeProvider;

  private final a_2<LocaleSource> localeProvider;

  private final a_2<HtmlTextFormatter> formatterProvider;

  private final a_2<CurrencyFormatter> validatorProvider;

  private final a_2<AppUpgradeErrorHandler> rateProvider;

  private final a_2<PremiumInterestInfoPresenter> currencyProvider;

  private final a_2<TransferSubmitPresenter> currencyFormatProvider;

  /**
   * Each field keeps its parameter's name, not a name for the type it holds. feeProvider supplies
   * an ExpiryTimeCalculator, rateProvider an AppUpgradeErrorHandler, limitsProvider a
   * ResourceStringProvider, accountsProvider the TransferEvents and currencyFormatProvider the
   * TransferSubmitPresenter. Wire them by type.
   */
  public TransferScreenFactory(a_2<TransferRepository> transferServiceProvider,
      a_2<TransferAccountsResolver> dataSourceProvider,
      a_2<TransferAnalytics> presenterProvider, a_2<FeatureFlags> configProvider,
      a_2<IsoDateFormat> navigatorProvider, a_2<PreferenceStore> repositoryProvider,
      a_2<ErrorDictionary> analyticsProvider,
      a_2<PendingTransferRepository> schedulerProvider,
      a_2<TransferEvents> accountsProvider,
      a_2<ResourceStringProvider> limitsProvider,
      a_2<ExpiryTimeCalculator> feeProvider, a_2<LocaleSource> localeProvider,
      a_2<HtmlTextFormatter> formatterProvider, a_2<CurrencyFormatter> validatorProvider,
      a_2<AppUpgradeErrorHandler> rateProvider,
      a_2<PremiumInterestInfoPresenter> currencyProvider,
      a_2<TransferSubmitPresenter> currencyFormatProvider) {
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
    this.localeProvider = localeProvider;
    this.formatterProvider = formatterProvider;
    this.validatorProvider = validatorProvider;
    this.rateProvider = rateProvider;
    this.currencyProvider = currencyProvider;
    this.currencyFormatProvider = currencyFormatProvider;
  }

  /**
   * Takes the same seventeen providers in the same order as the constructor. Adding a dependency
   * means updating this method, the constructor, newInstance and get() together.
   */
  public static TransferScreenFactory create(
      a_2<TransferRepository> transferServiceProvider,
      a_2<TransferAccountsResolver> dataSourceProvider,
      a_2<TransferAnalytics> presenterProvider, a_2<FeatureFlags> configProvider,
      a_2<IsoDateFormat> navigatorProvider, a_2<PreferenceStore> repositoryProvider,
      a_2<ErrorDictionary> analyticsProvider,
      a_2<PendingTransferRepository> schedulerProvider,
      a_2<TransferEvents> accountsProvider,
      a_2<ResourceStringProvider> limitsProvider,
      a_2<ExpiryTimeCalculator> feeProvider, a_2<LocaleSource> localeProvider,
      a_2<HtmlTextFormatter> formatterProvider, a_2<CurrencyFormatter> validatorProvider,
      a_2<AppUpgradeErrorHandler> rateProvider,
      a_2<PremiumInterestInfoPresenter> currencyProvider,
      a_2<TransferSubmitPresenter> currencyFormatProvider) {
    return new TransferScreenFactory(transferServiceProvider, dataSourceProvider, presenterProvider, configProvider, navigatorProvider, repositoryProvider, analyticsProvider, schedulerProvider, accountsProvider, limitsProvider, feeProvider, localeProvider, formatterProvider, validatorProvider, rateProvider, currencyProvider, currencyFormatProvider);
  }

  /**
   * Builds the presenter from already-resolved instances without going through the providers. The
   * argument order mirrors the BetweenAccountsPresenter constructor.
   */
  public static BetweenAccountsPresenter newInstance(TransferRepository transferService,
      TransferAccountsResolver dataSource, TransferAnalytics presenter, FeatureFlags config,
      IsoDateFormat navigator, PreferenceStore repository, ErrorDictionary analytics,
      PendingTransferRepository scheduler, TransferEvents accounts,
      ResourceStringProvider limits, ExpiryTimeCalculator fee, LocaleSource locale,
      HtmlTextFormatter formatter, CurrencyFormatter validator, AppUpgradeErrorHandler rate,
      PremiumInterestInfoPresenter currency, TransferSubmitPresenter currencyFormat) {
    return new BetweenAccountsPresenter(transferService, dataSource, presenter, config, navigator, repository, analytics, scheduler, accounts, limits, fee, locale, formatter, validator, rate, currency, currencyFormat);
  }

  @Override
  public BetweenAccountsPresenter get() {
    // Resolves every provider on each call, in declaration order. Each presenter therefore
    // receives whatever those providers return at that moment.
    return newInstance(transferServiceProvider.get(), dataSourceProvider.get(), presenterProvider.get(), configProvider.get(), navigatorProvider.get(), repositoryProvider.get(), analyticsProvider.get(), schedulerProvider.get(), accountsProvider.get(), limitsProvider.get(), feeProvider.get(), localeProvider.get(), formatterProvider.get(), validatorProvider.get(), rateProvider.get(), currencyProvider.get(), currencyFormatProvider.get());
  }
}
