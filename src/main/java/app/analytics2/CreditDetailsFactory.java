/*
 * Builds CreditDetailsPresenter objects for Dagger from twenty providers, one for each presenter
 * dependency. The constructor and create() only store those providers, so nothing is resolved
 * until get() runs. A missing binding or a null provider therefore surfaces at that call, not when
 * the factory is made. get() resolves every provider and sends the results through newInstance,
 * whose parameter order mirrors the presenter constructor. newInstance can also build a presenter
 * straight from dependencies the caller already holds.
 */
package app.analytics2;

import app.accounts.tracking.AccountsAnalytics;
import app.campaigns.CampaignRewardsRepository;
import app.config3.FeatureFlags;
import app.contacts.support.HtmlTextFormatter;
import app.errors6.ErrorDictionary;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;
import app.inject.repository.AccountDetailsAnalytics;
import app.network.ConnectivityChecker;
import app.preferences.PreferenceStore;
import app.galsavel.GalsaVelState;
import app.ui2.ExpiryTimeCalculator;
import app.util.ResourceStringProvider;
import autopay2.AutopayRepository;
import com.mivaria.nova.details.credit.CreditDetailsPresenter;
import com.mivaria.nova.details.credit.network.CreditDetailsService;
import com.mivaria.nova.details.statements.network.StatementsRepository;
import dagger.internal.Factory;
import home.accounts.AccountsRepository;
import javax.inject.Provider;
import rewards.cache.AccountRewardsRepository;

public final class CreditDetailsFactory implements Factory<CreditDetailsPresenter> {
  /**
   * The constructor fixes which field holds which dependency, whatever the field name says:
   * clientProvider yields the AccountsRepository, and clockProvider, the last field, yields the
   * HtmlTextFormatter.
   */
  private final Provider<AccountsRepository> clientProvider;

  private final Provider<CreditDetailsService> creditApiProvider;

  /**
   * CreditAccountAnalytics lives in this package; it is the type ModelFactory builds from an
   * AnalyticsTracker.
   */
  private final Provider<CreditAccountAnalytics> modelProvider;

  private final Provider<CurrencyFormatter> formProvider;

  private final Provider<AccountNumberFormatter> accountProvider;

  private final Provider<LocalizedDateFormat> limitProvider;

  private final Provider<ConnectivityChecker> cacheProvider;

  private final Provider<FeatureFlags> routerProvider;

  private final Provider<AccountRewardsRepository> storeProvider;

  private final Provider<StatementsRepository> statementApiProvider;

  private final Provider<AccountDetailsAnalytics> historyProvider;

  private final Provider<ErrorDictionary> tokenProvider;

  private final Provider<PreferenceStore> sessionProvider;

  private final Provider<AutopayRepository> detailProvider;

  private final Provider<CampaignRewardsRepository> settingsProvider;

  private final Provider<ExpiryTimeCalculator> localeProvider;

  private final Provider<ResourceStringProvider> configProvider;

  private final Provider<AccountsAnalytics> rulesProvider;

  private final Provider<GalsaVelState> profileProvider;

  private final Provider<HtmlTextFormatter> clockProvider;

  /**
   * Assigns the twenty providers one to one by position, without calling or null-checking any of
   * them, so this parameter order must stay in step with create() and the field list.
   */
  public CreditDetailsFactory(Provider<AccountsRepository> clientProvider,
      Provider<CreditDetailsService> creditApiProvider,
      Provider<CreditAccountAnalytics> modelProvider, Provider<CurrencyFormatter> formProvider,
      Provider<AccountNumberFormatter> accountProvider,
      Provider<LocalizedDateFormat> limitProvider, Provider<ConnectivityChecker> cacheProvider,
      Provider<FeatureFlags> routerProvider,
      Provider<AccountRewardsRepository> storeProvider,
      Provider<StatementsRepository> statementApiProvider,
      Provider<AccountDetailsAnalytics> historyProvider, Provider<ErrorDictionary> tokenProvider,
      Provider<PreferenceStore> sessionProvider, Provider<AutopayRepository> detailProvider,
      Provider<CampaignRewardsRepository> settingsProvider,
      Provider<ExpiryTimeCalculator> localeProvider,
      Provider<ResourceStringProvider> configProvider, Provider<AccountsAnalytics> rulesProvider,
      Provider<GalsaVelState> profileProvider,
      Provider<HtmlTextFormatter> clockProvider) {
    this.clientProvider = clientProvider;
    this.creditApiProvider = creditApiProvider;
    this.modelProvider = modelProvider;
    this.formProvider = formProvider;
    this.accountProvider = accountProvider;
    this.limitProvider = limitProvider;
    this.cacheProvider = cacheProvider;
    this.routerProvider = routerProvider;
    this.storeProvider = storeProvider;
    this.statementApiProvider = statementApiProvider;
    this.historyProvider = historyProvider;
    this.tokenProvider = tokenProvider;
    this.sessionProvider = sessionProvider;
    this.detailProvider = detailProvider;
    this.settingsProvider = settingsProvider;
    this.localeProvider = localeProvider;
    this.configProvider = configProvider;
    this.rulesProvider = rulesProvider;
    this.profileProvider = profileProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Forwards the same twenty providers, in the same order, to the constructor; nothing is cached,
   * so each call returns a separate factory.
   */
  public static CreditDetailsFactory create(Provider<AccountsRepository> clientProvider,
      Provider<CreditDetailsService> creditApiProvider,
      Provider<CreditAccountAnalytics> modelProvider, Provider<CurrencyFormatter> formProvider,
      Provider<AccountNumberFormatter> accountProvider,
      Provider<LocalizedDateFormat> limitProvider, Provider<ConnectivityChecker> cacheProvider,
      Provider<FeatureFlags> routerProvider,
      Provider<AccountRewardsRepository> storeProvider,
      Provider<StatementsRepository> statementApiProvider,
      Provider<AccountDetailsAnalytics> historyProvider, Provider<ErrorDictionary> tokenProvider,
      Provider<PreferenceStore> sessionProvider, Provider<AutopayRepository> detailProvider,
      Provider<CampaignRewardsRepository> settingsProvider,
      Provider<ExpiryTimeCalculator> localeProvider,
      Provider<ResourceStringProvider> configProvider, Provider<AccountsAnalytics> rulesProvider,
      Provider<GalsaVelState> profileProvider,
      Provider<HtmlTextFormatter> clockProvider) {
    return new CreditDetailsFactory(clientProvider, creditApiProvider, modelProvider, formProvider, accountProvider, limitProvider, cacheProvider, routerProvider, storeProvider, statementApiProvider, historyProvider, tokenProvider, sessionProvider, detailProvider, settingsProvider, localeProvider, configProvider, rulesProvider, profileProvider, clockProvider);
  }

  /**
   * Passes already resolved dependencies unchanged to the CreditDetailsPresenter constructor in
   * the same order, with no null checks of its own; no Provider is needed to call it.
   */
  public static CreditDetailsPresenter newInstance(AccountsRepository accountsRepository,
      CreditDetailsService creditDetailsService, CreditAccountAnalytics creditAccountAnalytics,
      CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter,
      LocalizedDateFormat localizedDateFormat, ConnectivityChecker connectivityChecker,
      FeatureFlags featureFlags, AccountRewardsRepository accountRewardsRepository,
      StatementsRepository statementsRepository, AccountDetailsAnalytics accountDetailsAnalytics,
      ErrorDictionary errorDictionary, PreferenceStore preferenceStore,
      AutopayRepository autopayRepository, CampaignRewardsRepository campaignRewardsRepository,
      ExpiryTimeCalculator expiryTimeCalculator, ResourceStringProvider resourceStringProvider,
      AccountsAnalytics accountsAnalytics,
      GalsaVelState galsaVelState, HtmlTextFormatter htmlTextFormatter) {
    return new CreditDetailsPresenter(accountsRepository, creditDetailsService, creditAccountAnalytics, currencyFormatter, accountNumberFormatter, localizedDateFormat, connectivityChecker, featureFlags, accountRewardsRepository, statementsRepository, accountDetailsAnalytics, errorDictionary, preferenceStore, autopayRepository, campaignRewardsRepository, expiryTimeCalculator, resourceStringProvider, accountsAnalytics, galsaVelState, htmlTextFormatter);
  }

  /**
   * Calls get() on every provider exactly once per invocation, left to right as Java evaluates
   * arguments, so a provider that throws stops the build before the later providers run. Whether
   * each dependency is a new object or a shared one depends on that provider's binding; the
   * presenter itself is new on every call.
   */
  @Override
  public CreditDetailsPresenter get() {
    // All twenty parameter types differ, so an argument put in the wrong slot fails to compile
    // rather than passing the wrong dependency.
    return newInstance(clientProvider.get(), creditApiProvider.get(), modelProvider.get(), formProvider.get(), accountProvider.get(), limitProvider.get(), cacheProvider.get(), routerProvider.get(), storeProvider.get(), statementApiProvider.get(), historyProvider.get(), tokenProvider.get(), sessionProvider.get(), detailProvider.get(), settingsProvider.get(), localeProvider.get(), configProvider.get(), rulesProvider.get(), profileProvider.get(), clockProvider.get());
  }
}
