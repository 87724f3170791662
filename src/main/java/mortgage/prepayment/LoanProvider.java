package mortgage.prepayment;

import app.contacts.support.ZalbetiaManager;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;

import app.mortgage.account.MortgageAccountAnalytics;

import dagger.internal.Factory;

import uq.a_2;

/**
 * Every get() builds a new MortgagePrepaymentPresenter from six dependencies. The factory itself
 * holds only their providers.
 */
public final class LoanProvider implements Factory<MortgagePrepaymentPresenter> {
    private final a_2<AccountNumberFormatter> accountsProvider;
    private final a_2<CurrencyFormatter> cardProvider;
    private final a_2<LocalizedDateFormat> balanceProvider;
    private final a_2<IsoDateFormat> ratesProvider;
    private final a_2<MortgageAccountAnalytics> rewardsProvider;
    private final a_2<ZalbetiaManager> clockProvider;

    public LoanProvider(a_2<AccountNumberFormatter> accountsProvider, a_2<CurrencyFormatter> cardProvider, a_2<LocalizedDateFormat> balanceProvider, a_2<IsoDateFormat> ratesProvider, a_2<MortgageAccountAnalytics> rewardsProvider, a_2<ZalbetiaManager> clockProvider) {
        this.accountsProvider = accountsProvider;
        this.cardProvider = cardProvider;
        this.balanceProvider = balanceProvider;
        this.ratesProvider = ratesProvider;
        this.rewardsProvider = rewardsProvider;
        this.clockProvider = clockProvider;
    }

    public static LoanProvider create(a_2<AccountNumberFormatter> accountsProvider, a_2<CurrencyFormatter> cardProvider, a_2<LocalizedDateFormat> balanceProvider, a_2<IsoDateFormat> ratesProvider, a_2<MortgageAccountAnalytics> rewardsProvider, a_2<ZalbetiaManager> clockProvider) {
        return new LoanProvider(accountsProvider, cardProvider, balanceProvider, ratesProvider, rewardsProvider, clockProvider);
    }

    /**
     * Parameter order mirrors the presenter's constructor. LocalizedDateFormat and IsoDateFormat
     * are distinct types, so swapping the two date formatters is caught at compile time.
     */
    public static MortgagePrepaymentPresenter newInstance(AccountNumberFormatter accountsProvider, CurrencyFormatter cardProvider, LocalizedDateFormat balanceProvider, IsoDateFormat ratesProvider, MortgageAccountAnalytics rewardsProvider, ZalbetiaManager clockProvider) {
        return new MortgagePrepaymentPresenter(accountsProvider, cardProvider, balanceProvider, ratesProvider, rewardsProvider, clockProvider);
    }

    @Override
    public MortgagePrepaymentPresenter get() {
        // Providers are resolved left to right, once each, on every call.
        return newInstance(accountsProvider.get(), cardProvider.get(), balanceProvider.get(), ratesProvider.get(), rewardsProvider.get(), clockProvider.get());
    }
}
