/*
 * Builds a BillPaymentPresenter from three formatter providers kept since construction. Each get()
 * takes one value from every provider and passes them to newInstance in this order: currency
 * formatter, date format, account number formatter.
 */
package app.billpayment;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<BillPaymentPresenter> {
    /**
     * The name does not match the type: this field supplies the CurrencyFormatter, which is the
     * presenter's first constructor argument.
     */
    private final Provider<CurrencyFormatter> sessionProvider;
    private final Provider<LocalizedDateFormat> optionsProvider;
    private final Provider<AccountNumberFormatter> cacheProvider;

    public ServiceFactory(Provider<CurrencyFormatter> provider, Provider<LocalizedDateFormat> provider2, Provider<AccountNumberFormatter> provider3) {
        this.sessionProvider = provider;
        this.optionsProvider = provider2;
        this.cacheProvider = provider3;
    }

    public static ServiceFactory create(Provider<CurrencyFormatter> provider, Provider<LocalizedDateFormat> provider2, Provider<AccountNumberFormatter> provider3) {
        return new ServiceFactory(provider, provider2, provider3);
    }

    public static BillPaymentPresenter newInstance(CurrencyFormatter currencyFormatter, LocalizedDateFormat localizedDateFormat, AccountNumberFormatter accountNumberFormatter) {
        return new BillPaymentPresenter(currencyFormatter, localizedDateFormat, accountNumberFormatter);
    }

    @Override
    public BillPaymentPresenter get() {
        // Providers are read only at call time, so each get() builds a new presenter from whatever
        // the providers return at that moment.
        return newInstance(sessionProvider.get(), optionsProvider.get(), cacheProvider.get());
    }
}
