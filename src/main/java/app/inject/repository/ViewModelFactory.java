package app.inject.repository;

import app.contacts.support.HtmlTextFormatter;

import app.errors6.ErrorDictionary;

import app.format.CurrencyFormatter;

import mp.b_2;

import uq.a_2;

/**
 * Each get() makes a new CashBackPresenter. The analytics argument arrives through its own
 * provider rather than being built here.
 */
public final class ViewModelFactory implements b_2<CashBackPresenter> {
    private final a_2<CurrencyFormatter> sessionProvider;
    private final a_2<AccountDetailsAnalytics> repositoryProvider;
    private final a_2<ErrorDictionary> tokenProvider;
    private final a_2<HtmlTextFormatter> networkProvider;

    public ViewModelFactory(a_2<CurrencyFormatter> provider, a_2<AccountDetailsAnalytics> provider2, a_2<ErrorDictionary> provider3, a_2<HtmlTextFormatter> provider4) {
        this.sessionProvider = provider;
        this.repositoryProvider = provider2;
        this.tokenProvider = provider3;
        this.networkProvider = provider4;
    }

    public static ViewModelFactory create(a_2<CurrencyFormatter> provider, a_2<AccountDetailsAnalytics> provider2, a_2<ErrorDictionary> provider3, a_2<HtmlTextFormatter> provider4) {
        return new ViewModelFactory(provider, provider2, provider3, provider4);
    }

    public static CashBackPresenter newInstance(CurrencyFormatter currencyFormatter, AccountDetailsAnalytics accountDetailsAnalytics, ErrorDictionary errorDictionary, HtmlTextFormatter htmlTextFormatter) {
        return new CashBackPresenter(currencyFormatter, accountDetailsAnalytics, errorDictionary, htmlTextFormatter);
    }

    @Override
    public CashBackPresenter get() {
        // The four providers are queried left to right, once each per call, and none of the
        // results are kept.
        return newInstance(sessionProvider.get(), repositoryProvider.get(), tokenProvider.get(), networkProvider.get());
    }
}
