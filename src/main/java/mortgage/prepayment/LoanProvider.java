/*
 * Dagger factory for MortgagePrepaymentPresenter. It keeps six Providers: an account-number
 * formatter, a currency formatter, localized and ISO date formats, mortgage account analytics, and
 * a ZalbetiaManager. The constructor and create() only store them. get() resolves each one once,
 * left to right, and passes the results to newInstance, which constructs a new presenter on each
 * call.
 */
package mortgage.prepayment;

import app.contacts.support.ZalbetiaManager;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;

import app.mortgage.account.MortgageAccountAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanProvider implements Factory<MortgagePrepaymentPresenter> {
    /**
     * Field names such as cardProvider or clockProvider do not describe their types. The presenter
     * receives the values by position alone, so any reordering must keep newInstance, get() and
     * the presenter constructor in step.
     */
    private final Provider<AccountNumberFormatter> accountsProvider;
    private final Provider<CurrencyFormatter> cardProvider;
    private final Provider<LocalizedDateFormat> balanceProvider;
    private final Provider<IsoDateFormat> ratesProvider;
    private final Provider<MortgageAccountAnalytics> rewardsProvider;
    private final Provider<ZalbetiaManager> clockProvider;

    public LoanProvider(Provider<AccountNumberFormatter> accountsProvider, Provider<CurrencyFormatter> cardProvider, Provider<LocalizedDateFormat> balanceProvider, Provider<IsoDateFormat> ratesProvider, Provider<MortgageAccountAnalytics> rewardsProvider, Provider<ZalbetiaManager> clockProvider) {
        this.accountsProvider = accountsProvider;
        this.cardProvider = cardProvider;
        this.balanceProvider = balanceProvider;
        this.ratesProvider = ratesProvider;
        this.rewardsProvider = rewardsProvider;
        this.clockProvider = clockProvider;
    }

    public static LoanProvider create(Provider<AccountNumberFormatter> accountsProvider, Provider<CurrencyFormatter> cardProvider, Provider<LocalizedDateFormat> balanceProvider, Provider<IsoDateFormat> ratesProvider, Provider<MortgageAccountAnalytics> rewardsProvider, Provider<ZalbetiaManager> clockProvider) {
        return new LoanProvider(accountsProvider, cardProvider, balanceProvider, ratesProvider, rewardsProvider, clockProvider);
    }

    /**
     * Also usable without Dagger when all six dependencies are already built.
     */
    public static MortgagePrepaymentPresenter newInstance(AccountNumberFormatter accountsProvider, CurrencyFormatter cardProvider, LocalizedDateFormat balanceProvider, IsoDateFormat ratesProvider, MortgageAccountAnalytics rewardsProvider, ZalbetiaManager clockProvider) {
        return new MortgagePrepaymentPresenter(accountsProvider, cardProvider, balanceProvider, ratesProvider, rewardsProvider, clockProvider);
    }

    @Override
    public MortgagePrepaymentPresenter get() {
        // The two date format types are kept apart by position: LocalizedDateFormat goes third and
        // IsoDateFormat fourth.
        return newInstance(accountsProvider.get(), cardProvider.get(), balanceProvider.get(), ratesProvider.get(), rewardsProvider.get(), clockProvider.get());
    }
}
