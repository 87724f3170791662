/*
 * Dagger factory that assembles a DcvPresenter from eight injected dependencies. Each dependency
 * is held as a Provider field set once in the constructor or via create(). get() resolves every
 * provider at call time and forwards the results to newInstance(), which calls the presenter
 * constructor with the same eight values in the same order. newInstance() can also be called
 * directly, for example in tests, with hand-built dependencies.
 */
package app.dcv;

import app.auth.model.MarvelAuthState;
import app.config3.FeatureFlags;
import app.errors6.ErrorDictionary;
import app.validation.ValidatorProvider;
import app.verification.DcvVerificationRepository;

import auth.AuthService;
import auth.oauth.JwtCodec;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenPresenterFactory implements Factory<DcvPresenter> {
  private final Provider<DcvAnalytics> dcvAnalyticsProvider;

  private final Provider<DcvVerificationRepository> dcvVerificationRepositoryProvider;

  private final Provider<ValidatorProvider> validatorProvider;

  /**
   * Typed as AuthService; its value becomes the fourth DcvPresenter constructor argument.
   */
  private final Provider<AuthService> authTrackingRepositoryProvider;

  private final Provider<MarvelAuthState> marvelAuthStateProvider;

  private final Provider<JwtCodec> jwtCodecProvider;

  private final Provider<ErrorDictionary> errorDictionaryProvider;

  /**
   * Typed as FeatureFlags despite its name; its value becomes the eighth and last DcvPresenter
   * constructor argument.
   */
  private final Provider<FeatureFlags> marvelClientProvider;

  public ScreenPresenterFactory(
      Provider<DcvAnalytics> dcvAnalyticsProvider,
      Provider<DcvVerificationRepository> dcvVerificationRepositoryProvider,
      Provider<ValidatorProvider> validatorProvider,
      Provider<AuthService> authTrackingRepositoryProvider,
      Provider<MarvelAuthState> marvelAuthStateProvider,
      Provider<JwtCodec> jwtCodecProvider,
      Provider<ErrorDictionary> errorDictionaryProvider,
      Provider<FeatureFlags> marvelClientProvider) {
    this.dcvAnalyticsProvider = dcvAnalyticsProvider;
    this.dcvVerificationRepositoryProvider = dcvVerificationRepositoryProvider;
    this.validatorProvider = validatorProvider;
    this.authTrackingRepositoryProvider = authTrackingRepositoryProvider;
    this.marvelAuthStateProvider = marvelAuthStateProvider;
    this.jwtCodecProvider = jwtCodecProvider;
    this.errorDictionaryProvider = errorDictionaryProvider;
    this.marvelClientProvider = marvelClientProvider;
  }

  public static ScreenPresenterFactory create(
      Provider<DcvAnalytics> dcvAnalyticsProvider,
      Provider<DcvVerificationRepository> dcvVerificationRepositoryProvider,
      Provider<ValidatorProvider> validatorProvider,
      Provider<AuthService> authTrackingRepositoryProvider,
      Provider<MarvelAuthState> marvelAuthStateProvider,
      Provider<JwtCodec> jwtCodecProvider,
      Provider<ErrorDictionary> errorDictionaryProvider,
      Provider<FeatureFlags> marvelClientProvider) {
    return new ScreenPresenterFactory(dcvAnalyticsProvider, dcvVerificationRepositoryProvider, validatorProvider, authTrackingRepositoryProvider, marvelAuthStateProvider, jwtCodecProvider, errorDictionaryProvider, marvelClientProvider);
  }

  /**
   * Parameter order must stay aligned with the DcvPresenter constructor, because get() and any
   * direct callers rely on this exact sequence.
   */
  public static DcvPresenter newInstance(DcvAnalytics dcvAnalytics,
      DcvVerificationRepository dcvVerificationRepository2, ValidatorProvider validatorProvider,
      AuthService authTrackingRepository, MarvelAuthState marvelAuthState, JwtCodec jwtCodec,
      ErrorDictionary errorDictionary, FeatureFlags marvelClient) {
    return new DcvPresenter(dcvAnalytics, dcvVerificationRepository2, validatorProvider, authTrackingRepository, marvelAuthState, jwtCodec, errorDictionary, marvelClient);
  }

  @Override
  public DcvPresenter get() {
    // Each provider is asked exactly once per call, left to right. Whether a fresh or a shared
    // object comes back depends on how each binding is scoped, so repeated get() calls may yield
    // presenters that share some dependencies.
    return newInstance(dcvAnalyticsProvider.get(), dcvVerificationRepositoryProvider.get(), validatorProvider.get(), authTrackingRepositoryProvider.get(), marvelAuthStateProvider.get(), jwtCodecProvider.get(), errorDictionaryProvider.get(), marvelClientProvider.get());
  }
}
