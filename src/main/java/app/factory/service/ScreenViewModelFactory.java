/*
 * Dagger factory that builds SubsequentSignInPresenter from twelve injected dependencies. The
 * constructor and create() store one Provider per dependency. get() resolves all twelve at call
 * time and passes them to newInstance(), which forwards them unchanged to the presenter
 * constructor. newInstance() can be used directly to build a presenter from ready-made objects
 * without going through providers.
 */
package app.factory.service;

import app.auth.model.MarvelAuthState;
import app.auth.oauth.OAuthAuthorizer;
import app.biometrics.BiometricsUtil;
import app.config3.FeatureFlags;
import app.device.DeviceInfo;
import app.errors6.ErrorDictionary;

import auth.oauth.JwtCodec;
import auth.oauth.OAuthStateManager;

import app.environment.EnvironmentUrls;

import login.profile.password.PasswordUpdateRepository;

import dagger.internal.Factory;

import app.preferences.PreferenceStore;

import javax.inject.Provider;

public final class ScreenViewModelFactory implements Factory<SubsequentSignInPresenter> {
  /**
   * Typed as OAuthStateManager; its value becomes the presenter's first argument.
   */
  private final Provider<OAuthStateManager> signInHelperProvider;

  private final Provider<MarvelAuthState> marvelAuthStateProvider;

  private final Provider<SignInAnalytics> signInAnalyticsProvider;

  /**
   * Supplies the BiometricsUtil passed fourth.
   */
  private final Provider<BiometricsUtil> biometricsHelperStoreProvider;

  /**
   * Supplies the EnvironmentUrls passed fifth.
   */
  private final Provider<EnvironmentUrls> environmentManagerProvider;

  /**
   * Supplies the PasswordUpdateRepository passed sixth.
   */
  private final Provider<PasswordUpdateRepository> profileUpdateServiceProvider;

  private final Provider<ErrorDictionary> errorDictionaryProvider;

  /**
   * Supplies the DeviceInfo passed eighth.
   */
  private final Provider<DeviceInfo> deviceSettingsProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<JwtCodec> jwtCodecProvider;

  /**
   * Typed as FeatureFlags; its value is passed eleventh.
   */
  private final Provider<FeatureFlags> marvelClientProvider;

  /**
   * Supplies the OAuthAuthorizer passed last, as the twelfth argument.
   */
  private final Provider<OAuthAuthorizer> eOAuthAuthorizerProvider;

  public ScreenViewModelFactory(Provider<OAuthStateManager> signInHelperProvider,
      Provider<MarvelAuthState> marvelAuthStateProvider,
      Provider<SignInAnalytics> signInAnalyticsProvider,
      Provider<BiometricsUtil> biometricsHelperStoreProvider,
      Provider<EnvironmentUrls> environmentManagerProvider,
      Provider<PasswordUpdateRepository> profileUpdateServiceProvider,
      Provider<ErrorDictionary> errorDictionaryProvider,
      Provider<DeviceInfo> deviceSettingsProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<JwtCodec> jwtCodecProvider, Provider<FeatureFlags> marvelClientProvider,
      Provider<OAuthAuthorizer> eOAuthAuthorizerProvider) {
    this.signInHelperProvider = signInHelperProvider;
    this.marvelAuthStateProvider = marvelAuthStateProvider;
    this.signInAnalyticsProvider = signInAnalyticsProvider;
    this.biometricsHelperStoreProvider = biometricsHelperStoreProvider;
    this.environmentManagerProvider = environmentManagerProvider;
    this.profileUpdateServiceProvider = profileUpdateServiceProvider;
    this.errorDictionaryProvider = errorDictionaryProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.jwtCodecProvider = jwtCodecProvider;
    this.marvelClientProvider = marvelClientProvider;
    this.eOAuthAuthorizerProvider = eOAuthAuthorizerProvider;
  }

  public static ScreenViewModelFactory create(Provider<OAuthStateManager> signInHelperProvider,
      Provider<MarvelAuthState> marvelAuthStateProvider,
      Provider<SignInAnalytics> signInAnalyticsProvider,
      Provider<BiometricsUtil> biometricsHelperStoreProvider,
      Provider<EnvironmentUrls> environmentManagerProvider,
      Provider<PasswordUpdateRepository> profileUpdateServiceProvider,
      Provider<ErrorDictionary> errorDictionaryProvider,
      Provider<DeviceInfo> deviceSettingsProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<JwtCodec> jwtCodecProvider, Provider<FeatureFlags> marvelClientProvider,
      Provider<OAuthAuthorizer> eOAuthAuthorizerProvider) {
    return new ScreenViewModelFactory(signInHelperProvider, marvelAuthStateProvider, signInAnalyticsProvider, biometricsHelperStoreProvider, environmentManagerProvider, profileUpdateServiceProvider, errorDictionaryProvider, deviceSettingsProvider, preferenceStoreProvider, jwtCodecProvider, marvelClientProvider, eOAuthAuthorizerProvider);
  }

  /**
   * Argument order here mirrors both the SubsequentSignInPresenter constructor and the call in
   * get(). Inserting or removing a dependency means updating the fields, constructor, create(),
   * this method and get() together.
   */
  public static SubsequentSignInPresenter newInstance(OAuthStateManager signInHelper,
      MarvelAuthState marvelAuthState, SignInAnalytics signInAnalytics,
      BiometricsUtil biometricsHelperStore, EnvironmentUrls environmentManager,
      PasswordUpdateRepository profileUpdateService, ErrorDictionary errorDictionary,
      DeviceInfo deviceSettings, PreferenceStore preferenceStore, JwtCodec jwtCodec,
      FeatureFlags marvelClient, OAuthAuthorizer eOAuthAuthorizer) {
    return new SubsequentSignInPresenter(signInHelper, marvelAuthState, signInAnalytics, biometricsHelperStore, environmentManager, profileUpdateService, errorDictionary, deviceSettings, preferenceStore, jwtCodec, marvelClient, eOAuthAuthorizer);
  }

  @Override
  public SubsequentSignInPresenter get() {
    // Each provider is queried once per presenter, in field order. The objects received depend on
    // each binding's scope, so two presenters may or may not share an instance.
    return newInstance(signInHelperProvider.get(), marvelAuthStateProvider.get(), signInAnalyticsProvider.get(), biometricsHelperStoreProvider.get(), environmentManagerProvider.get(), profileUpdateServiceProvider.get(), errorDictionaryProvider.get(), deviceSettingsProvider.get(), preferenceStoreProvider.get(), jwtCodecProvider.get(), marvelClientProvider.get(), eOAuthAuthorizerProvider.get());
  }
}
