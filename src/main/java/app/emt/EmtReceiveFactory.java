/*
 * Assembles an EmtReceiveConfirmPresenter from ten dependencies: date, currency and account-number
 * formatters, the EMT analytics tracker, feature flags, a preference store, session state, an
 * error dictionary, the HTML text formatter and the app review manager. The constructor and create
 * only keep the providers; get() resolves all ten and hands them, in a fixed order, to
 * newInstance, which calls the presenter's constructor. Each get() call yields a fresh presenter.
 */
package app.emt;

import app.accounts4.AppReviewManager;
import app.config3.FeatureFlags;
import app.contacts.support.HtmlTextFormatter;
import app.errors6.ErrorDictionary;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;
import app.preferences.PreferenceStore;
import app.session4.SessionState;

import com.mivaria.nova.transfers.emt.receive.EmtReceiveConfirmPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmtReceiveFactory implements Factory<EmtReceiveConfirmPresenter> {
  /**
   * Each field is matched to its dependency by its Provider type, not its name: ownerProvider
   * carries the LocalizedDateFormat, profileProvider the CurrencyFormatter, and so on down the
   * list.
   */
  private final Provider<LocalizedDateFormat> ownerProvider;

  private final Provider<CurrencyFormatter> profileProvider;

  private final Provider<AccountNumberFormatter> accountProvider;

  private final Provider<EmtAnalyticsTracker> receiverProvider;

  private final Provider<FeatureFlags> serviceProvider;

  private final Provider<PreferenceStore> formatterProvider;

  private final Provider<SessionState> clockProvider;

  private final Provider<ErrorDictionary> currencyProvider;

  /**
   * Supplies the HtmlTextFormatter, which turns markdown strings into styled text with app link
   * spans and the app typeface.
   */
  private final Provider<HtmlTextFormatter> settingsProvider;

  private final Provider<AppReviewManager> configProvider;

  public EmtReceiveFactory(Provider<LocalizedDateFormat> ownerProvider,
      Provider<CurrencyFormatter> profileProvider, Provider<AccountNumberFormatter> accountProvider,
      Provider<EmtAnalyticsTracker> receiverProvider, Provider<FeatureFlags> serviceProvider,
      Provider<PreferenceStore> formatterProvider, Provider<SessionState> clockProvider,
      Provider<ErrorDictionary> currencyProvider, Provider<HtmlTextFormatter> settingsProvider,
      Provider<AppReviewManager> configProvider) {
    this.ownerProvider = ownerProvider;
    this.profileProvider = profileProvider;
    this.accountProvider = accountProvider;
    this.receiverProvider = receiverProvider;
    this.serviceProvider = serviceProvider;
    this.formatterProvider = formatterProvider;
    this.clockProvider = clockProvider;
    this.currencyProvider = currencyProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static EmtReceiveFactory create(Provider<LocalizedDateFormat> ownerProvider,
      Provider<CurrencyFormatter> profileProvider, Provider<AccountNumberFormatter> accountProvider,
      Provider<EmtAnalyticsTracker> receiverProvider, Provider<FeatureFlags> serviceProvider,
      Provider<PreferenceStore> formatterProvider, Provider<SessionState> clockProvider,
      Provider<ErrorDictionary> currencyProvider, Provider<HtmlTextFormatter> settingsProvider,
      Provider<AppReviewManager> configProvider) {
    return new EmtReceiveFactory(ownerProvider, profileProvider, accountProvider, receiverProvider, serviceProvider, formatterProvider, clockProvider, currencyProvider, settingsProvider, configProvider
        );
  }

  /**
   * Arguments are passed through in the presenter's constructor order; changing that constructor's
   * signature means updating this method, create, the constructor and get() together.
   */
  public static EmtReceiveConfirmPresenter newInstance(LocalizedDateFormat owner,
      CurrencyFormatter profile, AccountNumberFormatter account, EmtAnalyticsTracker receiver,
      FeatureFlags service, PreferenceStore formatter, SessionState clock,
      ErrorDictionary currency, HtmlTextFormatter settings, AppReviewManager config) {
    return new EmtReceiveConfirmPresenter(owner, profile, account, receiver, service, formatter, clock, currency, settings, config);
  }

  @Override
  public EmtReceiveConfirmPresenter get() {
    // Calls every provider each time, left to right in field order, so any provider that creates
    // new objects does so once per presenter.
    return newInstance(ownerProvider.get(), profileProvider.get(), accountProvider.get(), receiverProvider.get(), serviceProvider.get(), formatterProvider.get(), clockProvider.get(), currencyProvider.get(), settingsProvider.get(), configProvider.get());
  }
}
