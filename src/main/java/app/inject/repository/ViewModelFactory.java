/*
 * Supplies CashBackPresenter instances built from a CurrencyFormatter, AccountDetailsAnalytics, an
 * ErrorDictionary and an HtmlTextFormatter. Nothing is resolved at construction; get() asks each
 * provider for a value and passes the four results to newInstance.
 */
package app.inject.repository;

import app.contacts.support.HtmlTextFormatter;

import app.errors6.ErrorDictionary;

import app.format.CurrencyFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<CashBackPresenter> {
    private final Provider<CurrencyFormatter> sessionProvider;
    private final Provider<AccountDetailsAnalytics> repositoryProvider;
    private final Provider<ErrorDictionary> tokenProvider;
    /**
     * networkProvider holds the HtmlTextFormatter, the presenter's last argument; its name does
     * not describe its type.
     */
    private final Provider<HtmlTextFormatter> networkProvider;

    public ViewModelFactory(Provider<CurrencyFormatter> provider, Provider<AccountDetailsAnalytics> provider2, Provider<ErrorDictionary> provider3, Provider<HtmlTextFormatter> provider4) {
        this.sessionProvider = provider;
        this.repositoryProvider = provider2;
        this.tokenProvider = provider3;
        this.networkProvider = provider4;
    }

    public static ViewModelFactory create(Provider<CurrencyFormatter> provider, Provider<AccountDetailsAnalytics> provider2, Provider<ErrorDictionary> provider3, Provider<HtmlTextFormatter> provider4) {
        return new ViewModelFactory(provider, provider2, provider3, provider4);
    }

    public static CashBackPresenter newInstance(CurrencyFormatter currencyFormatter, AccountDetailsAnalytics accountDetailsAnalytics, ErrorDictionary errorDictionary, HtmlTextFormatter htmlTextFormatter) {
        return new CashBackPresenter(currencyFormatter, accountDetailsAnalytics, errorDictionary, htmlTextFormatter);
    }

    @Override
    public CashBackPresenter get() {
        // Here the formatter comes first and the analytics second, the reverse of RewardsFactory,
        // where analytics leads. Keep each factory's order matched to its own presenter
        // constructor.
        return newInstance(sessionProvider.get(), repositoryProvider.get(), tokenProvider.get(), networkProvider.get());
    }
}
