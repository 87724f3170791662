package app.factory.service;

import app.auth.model.MarvelAuthState;
import app.auth.oauth.OAuthAuthorizer;
import app.biometrics.BiometricsUtil;
import app.config3.FeatureFlags;
import app.device.DeviceInfo;
import app.errors6.ErrorDictionary;

import auth.oauth.JwtCodec;
import auth.oauth.OAuthStateManager;

import environment.EnvironmentUrls;

import login.profile.password.PasswordUpdateRepository;

import mp.b_2;

import app.preferences.PreferenceStore;

import uq.a_2;

/**
 * Builds a new SubsequentSignInPresenter on every get(), resolving all twelve providers at that
 * moment.
 */
public final class ScreenViewModelFactory implements b_2<SubsequentSignInPresenter> {
  /**
   * Several names do not follow their types: signInHelperProvider gives OAuthStateManager,
   * biometricsHelperStoreProvider BiometricsUtil, environmentManagerProvider EnvironmentUrls,
   * profileUpdateServiceProvider PasswordUpdateRepository, deviceSettingsProvider DeviceInfo and
   * marvelClientProvider FeatureFlags.
   */
  private final a_2<OAuthStateManager> signInHelperProvider;

  private final a_2<MarvelAuthState> marvelAuthStateProvider;

  private final a_2<SignInAnalytics> signInAnalyticsProvider;

  private final a_2<BiometricsUtil> biometricsHelperStoreProvider;

  private final a_2<EnvironmentUrls> environmentManagerProvider;

  private final a_2<PasswordUpdateRepository> profileUpdateServiceProvider;

  private final a_2<ErrorDictionary> errorDictionaryProvider;

  private final a_2<DeviceInfo> deviceSettingsProvider;

  private final a_2<PreferenceStore> preferenceStoreProvider;

  private final a_2<JwtCodec> jwtCodecProvider;

  private final a_2<FeatureFlags> marvelClientProvider;

  private final a_2<OAuthAuthorizer> eOAuthAuthorizerProvider;

  /**
   * All twelve parameter types are distinct, so an argument moved out of place in create,
   * newInstance or get() fails to compile instead of passing the wrong dependency.
   */
  public ScreenViewModelFactory(a_2<OAuthStateManager> signInHelperProvider,
      a_2<MarvelAuthState> marvelAuthStateProvider,
      a_2<SignInAnalytics> signInAnalyticsProvider,
      a_2<BiometricsUtil> biometricsHelperStoreProvider,
      a_2<EnvironmentUrls> environmentManagerProvider,
      a_2<PasswordUpdateRepository> profileUpdateServiceProvider,
      a_2<ErrorDictionary> errorDictionaryProvider,
      a_2<DeviceInfo> deviceSettingsProvider,
      a_2<PreferenceStore> preferenceStoreProvider,
      a_2<JwtCodec> jwtCodecProvider, a_2<FeatureFlags> marvelClientProvider,
      a_2<OAuthAuthorizer> eOAuthAuthorizerProvider) {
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

  public static ScreenViewModelFactory create(a_2<OAuthStateManager> signInHelperProvider,
      a_2<MarvelAuthState> marvelAuthStateProvider,
      a_2<SignInAnalytics> signInAnalyticsProvider,
      a_2<BiometricsUtil> biometricsHelperStoreProvider,
      a_2<EnvironmentUrls> environmentManagerProvider,
      a_2<PasswordUpdateRepository> profileUpdateServiceProvider,
      a_2<ErrorDictionary> errorDictionaryProvider,
      a_2<DeviceInfo> deviceSettingsProvider,
      a_2<PreferenceStore> preferenceStoreProvider,
      a_2<JwtCodec> jwtCodecProvider, a_2<FeatureFlags> marvelClientProvider,
      a_2<OAuthAuthorizer> eOAuthAuthorizerProvider) {
    return new ScreenViewModelFactory(signInHelperProvider, marvelAuthStateProvider, signInAnalyticsProvider, biometricsHelperStoreProvider, environmentManagerProvider, profileUpdateServiceProvider, errorDictionaryProvider, deviceSettingsProvider, preferenceStoreProvider, jwtCodecProvider, marvelClientProvider, eOAuthAuthorizerProvider);
  }

  /**
   * Takes already-resolved instances, skipping the providers.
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
    // A new dependency needs a field, a parameter in both constructors, create and newInstance,
    // and a place in this call, all in the same position.
    return newInstance(signInHelperProvider.get(), marvelAuthStateProvider.get(), signInAnalyticsProvider.get(), biometricsHelperStoreProvider.get(), environmentManagerProvider.get(), profileUpdateServiceProvider.get(), errorDictionaryProvider.get(), deviceSettingsProvider.get(), preferenceStoreProvider.get(), jwtCodecProvider.get(), marvelClientProvider.get(), eOAuthAuthorizerProvider.get());
  }
}
