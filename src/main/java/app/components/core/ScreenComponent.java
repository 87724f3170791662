/*
 * Declares the objects a screen-level component hands to its users: date, currency, phone and
 * account-number formatters, auth and OAuth services, several presenters, a logger, schedulers and
 * config, plus one bind method that receives a PresenterFactory. Callers get each object through
 * its getter, and the implementation decides how each one is built and whether it is shared.
 */
package app.components.core;

import app.auth.model.MarvelAuthState;

import app.auth.state.LightningInfoStore;

import app.biometrics.ui.BiometricRegistrationPresenter;

import app.contacts.AvatarColours;

import app.contacts.NameInitials;

import app.contacts.support.HtmlTextFormatter;

import app.contacts.support.ZalbetiaManager;

import app.di.factory.TransferAnalytics;

import app.injection.Config;

import app.di4.PresenterFactory;

import app.factory.presenter.BraraVioWidgetPresenter;

import app.format.AccountNumberFormatter;

import app.format.CurrencyFormatter;

import app.format.DayDateFormat;

import app.format.IsoDateFormat;

import app.format.IsoDateTimeFormat;

import app.format.LocalizedDateFormat;

import app.format.PhoneNumberFormatter;

import app.format.TransferAccountLabels;

import app.session.SessionTimer;

import app.session.ThemeSettingsPresenter;

import app.wallet.WalletAddCardPresenter;

import auth.AuthService;

import auth.OAuthService;

import com.mivaria.nova.details.investments.PrivoRiaAnalytics;

import platform.Logger;

import platform.Schedulers;

public interface ScreenComponent {

  BraraVioWidgetPresenter getAccountsRepository();

  TransferAnalytics getDispatcher();

  AuthService getPreferences();

  /**
   * This is the only method here that takes an argument and returns nothing; what it does with the
   * PresenterFactory is left to the implementation.
   */
  void bind(PresenterFactory presenterFactory);

  /**
   * Getter names do not match their types, so pick by return type: getStateStore yields a
   * CurrencyFormatter and getNavigator an IsoDateTimeFormat.
   */
  CurrencyFormatter getStateStore();

  IsoDateTimeFormat getNavigator();

  Logger getLogger();

  AvatarColours getImageLoader();

  OAuthService getFormatter();

  WalletAddCardPresenter getRepository();

  HtmlTextFormatter getAnalytics();

  LocalizedDateFormat getSecurityPolicy();

  Config getConfig();

  MarvelAuthState getLocale();

  Schedulers getSchedulers();

  PhoneNumberFormatter getValidator();

  DayDateFormat getSession();

  IsoDateFormat getTracker();

  LightningInfoStore getClock();

  AccountNumberFormatter getCache();

  /**
   * Likewise, getHttpClient returns a ThemeSettingsPresenter rather than any network client.
   */
  ThemeSettingsPresenter getHttpClient();

  TransferAccountLabels getRouter();

  ZalbetiaManager getStorage();

  SessionTimer getParser();

  PrivoRiaAnalytics getFeatureFlags();

  BiometricRegistrationPresenter getResources();

  NameInitials getImageSource();
}
