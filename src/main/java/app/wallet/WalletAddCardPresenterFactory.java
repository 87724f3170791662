/*
 * Dagger factory that builds a WalletAddCardPresenter from providers of its three dependencies.
 * get() pulls a fresh value from each provider and passes them in constructor order to
 * newInstance, so every call yields a new presenter.
 */
package app.wallet;

import com.mivaria.nova.wallet.network.WalletRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import parser.ParserFactory;

public final class WalletAddCardPresenterFactory implements Factory<WalletAddCardPresenter> {
  private final Provider<WalletRepository> walletApiProvider;

  private final Provider<ParserFactory> parserFactoryProvider;

  private final Provider<WalletAnalytics> analyticsProvider;

  public WalletAddCardPresenterFactory(final Provider<WalletRepository> walletApiProvider,
                                       final Provider<ParserFactory> parserFactoryProvider, final Provider<WalletAnalytics> analyticsProvider) {

    this.walletApiProvider = walletApiProvider;
    this.parserFactoryProvider = parserFactoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Stores the providers without calling any of them; values are fetched only in get().
   */
  public static WalletAddCardPresenterFactory create(
      final Provider<WalletRepository> walletApiProvider,
      final Provider<ParserFactory> parserFactoryProvider, final Provider<WalletAnalytics> analyticsProvider) {
    return new WalletAddCardPresenterFactory(walletApiProvider, parserFactoryProvider, analyticsProvider);
  }

  /**
   * Builds a presenter directly from dependencies that are already resolved, with no providers
   * involved.
   */
  public static WalletAddCardPresenter newInstance(final WalletRepository walletApi, ParserFactory parserFactory, WalletAnalytics analytics) {
    return new WalletAddCardPresenter(walletApi, parserFactory, analytics);
  }

  @Override
  public WalletAddCardPresenter get() {
    return newInstance(this.walletApiProvider.get(), this.parserFactoryProvider.get(), this.analyticsProvider.get());
  }
}
