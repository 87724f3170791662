package app.dcv;

import app.auth.model.MarvelAuthState;
import app.config3.FeatureFlags;
import app.errors6.ErrorDictionary;
import app.validation.ValidatorProvider;
import app.verification.DcvVerificationRepository;

import auth.AuthService;
import auth.oauth.JwtCodec;

import mp.b_2;

import uq.a_2;

/**
 * Builds a new DcvPresenter on every get(), calling each provider's get() in constructor order.
 */
public final class ScreenPresenterFactory implements b_2<DcvPresenter> {
  private final a_2<DcvAnalytics> dcvAnalyticsProvider;

  private final a_2<DcvVerificationRepository> dcvVerificationRepositoryProvider;

  private final a_2<ValidatorProvider> validatorProvider;

  /**
   * authTrackingRepositoryProvider supplies AuthService and marvelClientProvider supplies
   * FeatureFlags; these names do not follow the types.
   */
  private final a_2<AuthService> authTrackingRepositoryProvider;

  private final a_2<MarvelAuthState> marvelAuthStateProvider;

  private final a_2<JwtCodec> jwtCodecProvider;

  private final a_2<ErrorDictionary> errorDictionaryProvider;

  private final a_2<FeatureFlags> marvelClientProvider;

  /**
   * All eight parameter types differ, so a reordered argument in create, newInstance or the
   * DcvPresenter call fails to compile rather than passing the wrong dependency.
   */
  public ScreenPresenterFactory(
      a_2<DcvAnalytics> dcvAnalyticsProvider,
      a_2<DcvVerificationRepository> dcvVerificationRepositoryProvider,
      a_2<ValidatorProvider> validatorProvider,
      a_2<AuthService> authTrackingRepositoryProvider,
      a_2<MarvelAuthState> marvelAuthStateProvider,
      a_2<JwtCodec> jwtCodecProvider,
      a_2<ErrorDictionary> errorDictionaryProvider,
      a_2<FeatureFlags> marvelClientProvider) {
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
      a_2<DcvAnalytics> dcvAnalyticsProvider,
      a_2<DcvVerificationRepository> dcvVerificationRepositoryProvider,
      a_2<ValidatorProvider> validatorProvider,
      a_2<AuthService> authTrackingRepositoryProvider,
      a_2<MarvelAuthState> marvelAuthStateProvider,
      a_2<JwtCodec> jwtCodecProvider,
      a_2<ErrorDictionary> errorDictionaryProvider,
      a_2<FeatureFlags> marvelClientProvider) {
    return new ScreenPresenterFactory(dcvAnalyticsProvider, dcvVerificationRepositoryProvider, validatorProvider, authTrackingRepositoryProvider, marvelAuthStateProvider, jwtCodecProvider, errorDictionaryProvider, marvelClientProvider);
  }

  /**
   * Takes already-resolved instances, skipping the providers. The parameter named
   * dcvVerificationRepository2 is the only repository passed.
   */
  public static DcvPresenter newInstance(DcvAnalytics dcvAnalytics,
      DcvVerificationRepository dcvVerificationRepository2, ValidatorProvider validatorProvider,
      AuthService authTrackingRepository, MarvelAuthState marvelAuthState, JwtCodec jwtCodec,
      ErrorDictionary errorDictionary, FeatureFlags marvelClient) {
    return new DcvPresenter(dcvAnalytics, dcvVerificationRepository2, validatorProvider, authTrackingRepository, marvelAuthState, jwtCodec, errorDictionary, marvelClient);
  }

  @Override
  public DcvPresenter get() {
    return newInstance(dcvAnalyticsProvider.get(), dcvVerificationRepositoryProvider.get(), validatorProvider.get(), authTrackingRepositoryProvider.get(), marvelAuthStateProvider.get(), jwtCodecProvider.get(), errorDictionaryProvider.get(), marvelClientProvider.get());
  }
}
