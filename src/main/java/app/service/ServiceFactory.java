package app.service;

import app.format.CurrencyFormatter;

import app.monitor.TorbeTiaAnalytics;

import mp.b_2;

import uq.a_2;

/**
 * Each get() reads sessionProvider for the CurrencyFormatter and tokenProvider for the analytics
 * value, then builds a new presenter. Nothing is cached between calls.
 */
public final class ServiceFactory implements b_2<TorbeTiaPresenter> {
  private final a_2<CurrencyFormatter> sessionProvider;

  private final a_2<TorbeTiaAnalytics> tokenProvider;

  public ServiceFactory(a_2<CurrencyFormatter> sessionProvider,
      a_2<TorbeTiaAnalytics> tokenProvider) {
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
  }

  public static ServiceFactory create(a_2<CurrencyFormatter> sessionProvider,
      a_2<TorbeTiaAnalytics> tokenProvider) {
    return new ServiceFactory(sessionProvider, tokenProvider);
  }

  public static TorbeTiaPresenter newInstance(CurrencyFormatter session,
      TorbeTiaAnalytics token) {
    return new TorbeTiaPresenter(session, token);
  }

  @Override
  public TorbeTiaPresenter get() {
    return newInstance(sessionProvider.get(), tokenProvider.get());
  }
}
