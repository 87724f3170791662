/*
 * Builds a SlicePresenter from eight providers covering a repository, a date formatter, a currency
 * formatter, an analytics tracker, an error view model, an error dictionary, a connectivity
 * checker and an HTML text formatter. The constructor and create only keep the providers. get()
 * resolves them in field order and passes the values by position through newInstance into the
 * presenter constructor. When changing dependencies, edit the fields, the constructor, create,
 * newInstance and get together, keeping one order.
 */
package app.slice;

import app.accounts3.SliceAnalyticsTracker;

import app.contacts.support.HtmlTextFormatter;

import app.errors3.ErrorViewModel;

import app.errors6.ErrorDictionary;

import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;

import app.network.ConnectivityChecker;

import app.di.mapper.SliceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory extends Provider, so this class can serve as a Provider<SlicePresenter>.
 */
public final class AccountSummaryFactory implements Factory<SlicePresenter> {

    /**
     * Field names do not follow the types. sessionProvider supplies the SliceRepository,
     * accountProvider the LocalizedDateFormat, sessionStore the CurrencyFormatter, and
     * balanceProvider the SliceAnalyticsTracker.
     */
    private final Provider<SliceRepository> sessionProvider;
    private final Provider<LocalizedDateFormat> accountProvider;
    private final Provider<CurrencyFormatter> sessionStore;
    private final Provider<SliceAnalyticsTracker> balanceProvider;
    /**
     * statementProvider gives the ErrorViewModel, storageProvider the ErrorDictionary,
     * clockProvider the ConnectivityChecker, and resourceProvider the HtmlTextFormatter.
     */
    private final Provider<ErrorViewModel> statementProvider;
    private final Provider<ErrorDictionary> storageProvider;
    private final Provider<ConnectivityChecker> clockProvider;
    private final Provider<HtmlTextFormatter> resourceProvider;

    public AccountSummaryFactory(Provider<SliceRepository> sessionProvider, Provider<LocalizedDateFormat> accountProvider, Provider<CurrencyFormatter> sessionStore, Provider<SliceAnalyticsTracker> balanceProvider, Provider<ErrorViewModel> statementProvider, Provider<ErrorDictionary> storageProvider, Provider<ConnectivityChecker> clockProvider, Provider<HtmlTextFormatter> resourceProvider) {
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.sessionStore = sessionStore;
        this.balanceProvider = balanceProvider;
        this.statementProvider = statementProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.resourceProvider = resourceProvider;
    }

    public static AccountSummaryFactory create(Provider<SliceRepository> sessionProvider, Provider<LocalizedDateFormat> accountProvider, Provider<CurrencyFormatter> sessionStore, Provider<SliceAnalyticsTracker> balanceProvider, Provider<ErrorViewModel> statementProvider, Provider<ErrorDictionary> storageProvider, Provider<ConnectivityChecker> clockProvider, Provider<HtmlTextFormatter> resourceProvider) {
        return new AccountSummaryFactory(sessionProvider, accountProvider, sessionStore, balanceProvider, statementProvider, storageProvider, clockProvider, resourceProvider);
    }

    /**
     * Forwards all eight arguments unchanged to the presenter constructor, for callers that
     * already hold the dependencies.
     */
    public static SlicePresenter newInstance(SliceRepository sliceRepository, LocalizedDateFormat localizedDateFormat, CurrencyFormatter currencyFormatter, SliceAnalyticsTracker sliceAnalyticsTracker, ErrorViewModel errorViewModel, ErrorDictionary errorDictionary, ConnectivityChecker connectivityChecker, HtmlTextFormatter htmlTextFormatter){
        return new SlicePresenter(sliceRepository, localizedDateFormat, currencyFormatter, sliceAnalyticsTracker, errorViewModel, errorDictionary, connectivityChecker, htmlTextFormatter);
    }

    @Override
    public SlicePresenter get() {
       // The eight providers are called left to right. If any one throws, the later ones are
       // skipped and nothing is returned. Otherwise a new presenter is built on each call.
       return newInstance(sessionProvider.get(), accountProvider.get(), sessionStore.get(), balanceProvider.get(), statementProvider.get(), storageProvider.get(), clockProvider.get(), resourceProvider.get());

    }
}
