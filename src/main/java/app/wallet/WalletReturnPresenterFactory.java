/*
 * Dagger factory that makes a new WalletReturnPresenter on each get(), taking the analytics
 * instance from its provider at the time of the call.
 */
package app.wallet;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WalletReturnPresenterFactory implements Factory<WalletReturnPresenter> {

    private final Provider<WalletAnalytics> analyticsProvider;

  public WalletReturnPresenterFactory(final Provider<WalletAnalytics> analyticsProvider) {
      this.analyticsProvider = analyticsProvider;
  }

  public static WalletReturnPresenterFactory create(final Provider<WalletAnalytics> analyticsProvider) {
    return new WalletReturnPresenterFactory(analyticsProvider);
  }

  /**
   * Builds the presenter directly from an analytics object that is already resolved.
   */
  public static WalletReturnPresenter newInstance(WalletAnalytics analytics) {
    return new WalletReturnPresenter(analytics);
  }

  @Override
  public WalletReturnPresenter get() {
    return newInstance(this.analyticsProvider.get());
  }
}
