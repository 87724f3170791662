/*
 * Provides TorbeTiaPresenter instances for dependency injection. get() builds each one from a
 * CurrencyFormatter and a TorbeTiaAnalytics drawn from their providers at call time. create and
 * newInstance are static shortcuts for the factory and the presenter.
 */
package app.service;

import app.format.CurrencyFormatter;

import app.monitor.TorbeTiaAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<TorbeTiaPresenter> {
  private final Provider<CurrencyFormatter> sessionProvider;

  private final Provider<TorbeTiaAnalytics> tokenProvider;

  public ServiceFactory(Provider<CurrencyFormatter> sessionProvider,
      Provider<TorbeTiaAnalytics> tokenProvider) {
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
  }

  public static ServiceFactory create(Provider<CurrencyFormatter> sessionProvider,
      Provider<TorbeTiaAnalytics> tokenProvider) {
    return new ServiceFactory(sessionProvider, tokenProvider);
  }

  public static TorbeTiaPresenter newInstance(CurrencyFormatter session,
      TorbeTiaAnalytics token) {
    return new TorbeTiaPresenter(session, token);
  }

  @Override
  public TorbeTiaPresenter get() {
    // A new presenter is built on every call. Whether its two dependencies are shared depends on
    // the providers.
    return newInstance(sessionProvider.get(), tokenProvider.get());
  }
}
