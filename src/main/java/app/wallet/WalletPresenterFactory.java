/*
 * Builds WalletPresenter instances for Dagger from a WalletRepository, a Base64Codec,
 * WalletAnalytics and an ErrorDictionary. All four providers are resolved on each get(), so every
 * call returns a new presenter.
 */
package app.wallet;

import app.base64.Base64Codec;

import app.errors6.ErrorDictionary;

import com.mivaria.nova.wallet.network.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletPresenterFactory implements Factory<WalletPresenter> {
  /**
   * These field names follow the presenter's own field names for the same collaborators, not their
   * types.
   */
  private final Provider<WalletRepository> walletApi;
  
  private final Provider<Base64Codec> paymentService;
  
  /**
   * WalletAnalytics is the type that WalletPresenterProvider in this package constructs.
   */
  private final Provider<WalletAnalytics> analyticsProvider;
  
  private final Provider<ErrorDictionary> errorDictionaryProvider;
  
  public WalletPresenterFactory(Provider<WalletRepository> provider,
      Provider<Base64Codec> provider2, Provider<WalletAnalytics> provider3,
      Provider<ErrorDictionary> provider4) {
    this.walletApi = provider;
    this.paymentService = provider2;
    this.analyticsProvider = provider3;
    this.errorDictionaryProvider = provider4;
  }
  
  public static WalletPresenterFactory create(Provider<WalletRepository> provider,
      Provider<Base64Codec> provider2, Provider<WalletAnalytics> provider3,
      Provider<ErrorDictionary> provider4) {
    return new WalletPresenterFactory(provider, provider2, provider3, provider4);
  }
  
  /**
   * Argument order matches the WalletPresenter constructor exactly; all four types differ, so a
   * misordering fails to compile.
   */
  public static WalletPresenter newInstance(WalletRepository walletRepository,
      Base64Codec base64Codec, WalletAnalytics walletAnalytics,
      ErrorDictionary errorDictionary) {
    return new WalletPresenter(walletRepository, base64Codec, walletAnalytics, errorDictionary);
  }
  @Override
  public WalletPresenter get() {
    return newInstance(walletApi.get(), paymentService.get(), analyticsProvider.get(), errorDictionaryProvider.get());
  }
}
