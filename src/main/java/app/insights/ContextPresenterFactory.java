/*
 * Builds a TeaserItemMapper from four providers: a LocalizedDateFormat2, an Android Context, and
 * the currency and account-number formatters. get() resolves them and passes them by position
 * through newInstance to the mapper constructor.
 */
package app.insights;

import android.content.Context;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextPresenterFactory implements Factory<TeaserItemMapper> {
    /**
     * stateProvider supplies the LocalizedDateFormat2 and sessionProvider supplies the
     * CurrencyFormatter. The field names do not follow the types.
     */
    private final Provider<LocalizedDateFormat2> stateProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CurrencyFormatter> sessionProvider;
    private final Provider<AccountNumberFormatter> accountProvider;

    public ContextPresenterFactory(Provider<LocalizedDateFormat2> stateProvider, Provider<Context> contextProvider, Provider<CurrencyFormatter> sessionProvider, Provider<AccountNumberFormatter> accountProvider) {
        this.stateProvider = stateProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
    }

    public static ContextPresenterFactory create(Provider<LocalizedDateFormat2> stateProvider, Provider<Context> contextProvider, Provider<CurrencyFormatter> sessionProvider, Provider<AccountNumberFormatter> accountProvider) {
        return new ContextPresenterFactory(stateProvider, contextProvider, sessionProvider, accountProvider);
    }

    /**
     * The first parameter is named localizedDateFormat but its type is LocalizedDateFormat2.
     */
    public static TeaserItemMapper newInstance(LocalizedDateFormat2 localizedDateFormat, Context context, CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter) {
        return new TeaserItemMapper(localizedDateFormat, context, currencyFormatter, accountNumberFormatter);
    }

    @Override
    public TeaserItemMapper get() {
        // Resolves the four providers left to right and returns a new mapper on each call.
        return newInstance(stateProvider.get(), contextProvider.get(), sessionProvider.get(), accountProvider.get());
    }

}
