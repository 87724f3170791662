/*
 * Yields PayeeItemPresenter instances by passing a currency formatter, ISO and localized date
 * formats and an account-number formatter to ServiceModule.createPayeeItemPresenter. get() fetches
 * the four inputs and routes them through the static provide. provide can also be used on its own
 * with ready instances.
 */
package app.di;

import app.dalnoto.view.PayeeItemPresenter;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CardProvider implements Factory<PayeeItemPresenter> {
    private final ServiceModule module;
    private final Provider<CurrencyFormatter> currencyFormatterProvider;
    private final Provider<IsoDateFormat> isoDateFormatProvider;
    private final Provider<LocalizedDateFormat> localizedDateFormatProvider;
    private final Provider<AccountNumberFormatter> accountNumberFormatterProvider;

    /**
     * The provider order here (currency, ISO date, localized date, account number) differs from
     * BillPaymentProvider's. Each Provider has a distinct type argument, so a misordered call to
     * this constructor or to create fails to compile.
     */
    public CardProvider(ServiceModule module, Provider<CurrencyFormatter> provider, Provider<IsoDateFormat> provider2, Provider<LocalizedDateFormat> provider3, Provider<AccountNumberFormatter> provider4) {
        this.module = module;
        this.currencyFormatterProvider = provider;
        this.isoDateFormatProvider = provider2;
        this.localizedDateFormatProvider = provider3;
        this.accountNumberFormatterProvider = provider4;
    }

    public static CardProvider create(ServiceModule module, Provider<CurrencyFormatter> provider, Provider<IsoDateFormat> provider2, Provider<LocalizedDateFormat> provider3, Provider<AccountNumberFormatter> provider4) {
        return new CardProvider(module, provider, provider2, provider3, provider4);
    }

    public static PayeeItemPresenter provide(ServiceModule instance, CurrencyFormatter currencyFormatter, IsoDateFormat isoDateFormat, LocalizedDateFormat localizedDateFormat, AccountNumberFormatter accountNumberFormatter) {
        // checkNotNullFromProvides rejects a null from createPayeeItemPresenter with a
        // NullPointerException; the four formatter arguments themselves are passed on without any
        // check.
        return Preconditions.checkNotNullFromProvides(instance.createPayeeItemPresenter(currencyFormatter, isoDateFormat, localizedDateFormat, accountNumberFormatter));
    }

    @Override
    public PayeeItemPresenter get() {
        return provide(this.module, this.currencyFormatterProvider.get(), this.isoDateFormatProvider.get(), this.localizedDateFormatProvider.get(), this.accountNumberFormatterProvider.get());
    }
}
