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

import dagger.internal.Factory;

import transfers.betweenaccounts.presenters.PremiumInterestInfoPresenter;
import transfers.betweenaccounts.presenters.TransferSubmitPresenter;

import javax.inject.Provider;

/**
 * Builds a new BetweenAccountsPresenter from seventeen dependencies on every get(). No instance is
 * kept between calls.
 */
public final class TransferScreenFactory implements Factory<BetweenAccountsPresenter> {
  private final Provider<TransferRepository> transferServiceProvider;

  private final Provider<TransferAccountsResolver> dataSourceProvider;

  private final Provider<TransferAnalytics> presenterProvider;

  private final Provider<FeatureFlags> configProvider;

  private final Provider<IsoDateFormat> navigatorProvider;

  private final Provider<PreferenceStore> repositoryProvider;

  private final Provider<ErrorDictionary> analyticsProvider;

  private final Provider<PendingTransferRepository> schedulerProvider;

  private final Provider<TransferEvents> accountsProvider;

  private final Provider<ResourceStringProvider> limitsProvider;

  private final Provider<ExpiryTimeCalculator> feeProvider;

  private final Provider<LocaleSource> localeProvider;

  private final Provider<HtmlTextFormatter> formatterProvider;

  private final Provider<CurrencyFormatter> validatorProvider;

  private final Provider<AppUpgradeErrorHandler> rateProvider;

  private final Provider<PremiumInterestInfoPresenter> currencyProvider;

  private final Provider<TransferSubmitPresenter> currencyFormatProvider;

  /**
   * Each field keeps its parameter's name, not a name for the type it holds. feeProvider supplies
   * an ExpiryTimeCalculator, rateProvider an AppUpgradeErrorHandler, limitsProvider a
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
      Provider<ExpiryTimeCalculator> feeProvider, Provider<LocaleSource> localeProvider,
      Provider<HtmlTextFormatter> formatterProvider, Provider<CurrencyFormatter> validatorProvider,
      Provider<AppUpgradeErrorHandler> rateProvider,
      Provider<PremiumInterestInfoPresenter> currencyProvider,
      Provider<TransferSubmitPresenter> currencyFormatProvider) {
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
      Provider<TransferRepository> transferServiceProvider,
      Provider<TransferAccountsResolver> dataSourceProvider,
      Provider<TransferAnalytics> presenterProvider, Provider<FeatureFlags> configProvider,
      Provider<IsoDateFormat> navigatorProvider, Provider<PreferenceStore> repositoryProvider,
      Provider<ErrorDictionary> analyticsProvider,
      Provider<PendingTransferRepository> schedulerProvider,
      Provider<TransferEvents> accountsProvider,
      Provider<ResourceStringProvider> limitsProvider,
      Provider<ExpiryTimeCalculator> feeProvider, Provider<LocaleSource> localeProvider,
      Provider<HtmlTextFormatter> formatterProvider, Provider<CurrencyFormatter> validatorProvider,
      Provider<AppUpgradeErrorHandler> rateProvider,
      Provider<PremiumInterestInfoPresenter> currencyProvider,
      Provider<TransferSubmitPresenter> currencyFormatProvider) {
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
