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

import mp.b_2;

import uq.a_2;

/**
 * Most field names differ from their types. ownerProvider yields LocalizedDateFormat,
 * serviceProvider FeatureFlags, formatterProvider PreferenceStore, clockProvider SessionState,
 * currencyProvider ErrorDictionary and configProvider AppReviewManager. Go by type when rewiring.
 */
public final class EmtReceiveFactory implements b_2<EmtReceiveConfirmPresenter> {
  private final a_2<LocalizedDateFormat> ownerProvider;

  private final a_2<CurrencyFormatter> profileProvider;

  private final a_2<AccountNumberFormatter> accountProvider;

  private final a_2<EmtAnalyticsTracker> receiverProvider;

  private final a_2<FeatureFlags> serviceProvider;

  private final a_2<PreferenceStore> formatterProvider;

  private final a_2<SessionState> clockProvider;

  private final a_2<ErrorDictionary> currencyProvider;

  private final a_2<HtmlTextFormatter> settingsProvider;

  private final a_2<AppReviewManager> configProvider;

  public EmtReceiveFactory(a_2<LocalizedDateFormat> ownerProvider,
      a_2<CurrencyFormatter> profileProvider, a_2<AccountNumberFormatter> accountProvider,
      a_2<EmtAnalyticsTracker> receiverProvider, a_2<FeatureFlags> serviceProvider,
      a_2<PreferenceStore> formatterProvider, a_2<SessionState> clockProvider,
      a_2<ErrorDictionary> currencyProvider, a_2<HtmlTextFormatter> settingsProvider,
      a_2<AppReviewManager> configProvider) {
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

  /**
   * Equivalent to the constructor, with the same ten arguments in the same order.
   */
  public static EmtReceiveFactory create(a_2<LocalizedDateFormat> ownerProvider,
      a_2<CurrencyFormatter> profileProvider, a_2<AccountNumberFormatter> accountProvider,
      a_2<EmtAnalyticsTracker> receiverProvider, a_2<FeatureFlags> serviceProvider,
      a_2<PreferenceStore> formatterProvider, a_2<SessionState> clockProvider,
      a_2<ErrorDictionary> currencyProvider, a_2<HtmlTextFormatter> settingsProvider,
      a_2<AppReviewManager> configProvider) {
    return new EmtReceiveFactory(ownerProvider, profileProvider, accountProvider, receiverProvider, serviceProvider, formatterProvider, clockProvider, currencyProvider, settingsProvider, configProvider
        );
  }

  /**
   * Parameter order mirrors the presenter constructor. Changing it means changing create, the
   * constructor and get() together.
   */
  public static EmtReceiveConfirmPresenter newInstance(LocalizedDateFormat owner,
      CurrencyFormatter profile, AccountNumberFormatter account, EmtAnalyticsTracker receiver,
      FeatureFlags service, PreferenceStore formatter, SessionState clock,
      ErrorDictionary currency, HtmlTextFormatter settings, AppReviewManager config) {
    return new EmtReceiveConfirmPresenter(owner, profile, account, receiver, service, formatter, clock, currency, settings, config);
  }

  @Override
  public EmtReceiveConfirmPresenter get() {
    // Calls all ten providers once per call, left to right, and returns a new presenter each time.
    // Nothing is kept between calls.
    return newInstance(ownerProvider.get(), profileProvider.get(), accountProvider.get(), receiverProvider.get(), serviceProvider.get(), formatterProvider.get(), clockProvider.get(), currencyProvider.get(), settingsProvider.get(), configProvider.get());
  }
}
