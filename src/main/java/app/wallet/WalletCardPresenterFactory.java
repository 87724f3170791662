/*
 * Dagger factory for WalletCardPresenter. It holds providers for the repository and for analytics,
 * and get() asks each provider for a value and builds a new presenter through newInstance on every
 * call.
 */
package app.wallet;

import com.mivaria.nova.wallet.network.WalletRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WalletCardPresenterFactory implements Factory<WalletCardPresenter> {
  private final Provider<WalletRepository> walletApiProvider;

  private final Provider<WalletAnalytics> analyticsProvider;

  public WalletCardPresenterFactory(final Provider<WalletRepository> walletApiProvider,
                                    final Provider<WalletAnalytics> analyticsProvider) {

    this.walletApiProvider = walletApiProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Keeps the providers only; nothing is resolved until get() is called.
   */
  public static WalletCardPresenterFactory create(
      final Provider<WalletRepository> walletApiProvider,
      final Provider<WalletAnalytics> analyticsProvider) {
    return new WalletCardPresenterFactory(walletApiProvider, analyticsProvider);
  }

  /**
   * Constructs the presenter directly from dependencies that are already resolved.
   */
  public static WalletCardPresenter newInstance(final WalletRepository walletApi, WalletAnalytics analytics) {
    return new WalletCardPresenter(walletApi, analytics);
  }

  @Override
  public WalletCardPresenter get() {
    return newInstance(this.walletApiProvider.get(), analyticsProvider.get());
  }
}
