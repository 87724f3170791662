package app.billpayment;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new BillPaymentPresenter. Nothing here caches the presenter or the
 * formatters it receives.
 */
public final class ServiceFactory implements b_2<BillPaymentPresenter> {
    private final a_2<CurrencyFormatter> sessionProvider;
    private final a_2<LocalizedDateFormat> optionsProvider;
    private final a_2<AccountNumberFormatter> cacheProvider;

    public ServiceFactory(a_2<CurrencyFormatter> provider, a_2<LocalizedDateFormat> provider2, a_2<AccountNumberFormatter> provider3) {
        this.sessionProvider = provider;
        this.optionsProvider = provider2;
        this.cacheProvider = provider3;
    }

    public static ServiceFactory create(a_2<CurrencyFormatter> provider, a_2<LocalizedDateFormat> provider2, a_2<AccountNumberFormatter> provider3) {
        return new ServiceFactory(provider, provider2, provider3);
    }

    public static BillPaymentPresenter newInstance(CurrencyFormatter currencyFormatter, LocalizedDateFormat localizedDateFormat, AccountNumberFormatter accountNumberFormatter) {
        return new BillPaymentPresenter(currencyFormatter, localizedDateFormat, accountNumberFormatter);
    }

    @Override
    public BillPaymentPresenter get() {
        // The three providers are queried left to right, once each per call, in the presenter's
        // constructor order.
        return newInstance(sessionProvider.get(), optionsProvider.get(), cacheProvider.get());
    }
}
