/*
 * Produces WalletResultPresenter instances for Dagger, each built on the WalletAnalytics resolved
 * from the provider on every get().
 */
package app.wallet;

import com.mivaria.nova.wallet.WalletResultPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletProvider implements Factory<WalletResultPresenter> {
  private final Provider<WalletAnalytics> first;
  
  public WalletProvider(Provider<WalletAnalytics> provider) {
    this.first = provider;
  }
  
  public static WalletProvider create(Provider<WalletAnalytics> provider) {
    return new WalletProvider(provider);
  }
  
  /**
   * Constructs the result presenter from an existing WalletAnalytics; the same analytics type also
   * feeds WalletPresenter and WalletWarningPresenter.
   */
  public static WalletResultPresenter newInstance(WalletAnalytics walletAnalytics) {
    return new WalletResultPresenter(walletAnalytics);
  }
  @Override
  public WalletResultPresenter get() {
    return newInstance(first.get());
  }
}
