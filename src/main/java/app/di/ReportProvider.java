/*
 * Creates BillPaymentPresenter instances and passes six inputs to
 * ServiceModule.createBillPaymentPresenter: currency, account-number, ISO-date and localized-date
 * formatters, transfer account labels and bill analytics events. The constructor stores six
 * providers, and get() resolves all of them in field order. The static provide makes the module
 * call and the null check, so it can also be used directly with ready instances.
 */
package app.di;

import app.billpayments.BillsAnalyticsEvents;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.format.TransferAccountLabels;
import billpayment.BillPaymentPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReportProvider implements Factory<BillPaymentPresenter> {
    private final ServiceModule module;
    private final Provider<CurrencyFormatter> currencyFormatterProvider;
    private final Provider<AccountNumberFormatter> accountNumberFormatterProvider;
    private final Provider<IsoDateFormat> isoDateFormatProvider;
    private final Provider<LocalizedDateFormat> localizedDateFormatProvider;
    private final Provider<TransferAccountLabels> transferAccountLabelsProvider;
    private final Provider<BillsAnalyticsEvents> billsAnalyticsEventsProvider;

    /**
     * The parameter order differs from BillPaymentProvider, which takes some of the same formatter
     * types in another order. Each Provider has a distinct type argument, so a value in the wrong
     * position is a compile error rather than a silent swap.
     */
    public ReportProvider(ServiceModule module, Provider<CurrencyFormatter> provider, Provider<AccountNumberFormatter> provider2, Provider<IsoDateFormat> provider3, Provider<LocalizedDateFormat> provider4, Provider<TransferAccountLabels> provider5, Provider<BillsAnalyticsEvents> provider6) {
        this.module = module;
        this.currencyFormatterProvider = provider;
        this.accountNumberFormatterProvider = provider2;
        this.isoDateFormatProvider = provider3;
        this.localizedDateFormatProvider = provider4;
        this.transferAccountLabelsProvider = provider5;
        this.billsAnalyticsEventsProvider = provider6;
    }

    public static ReportProvider create(ServiceModule module, Provider<CurrencyFormatter> provider, Provider<AccountNumberFormatter> provider2, Provider<IsoDateFormat> provider3, Provider<LocalizedDateFormat> provider4, Provider<TransferAccountLabels> provider5, Provider<BillsAnalyticsEvents> provider6) {
        return new ReportProvider(module, provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static BillPaymentPresenter provide(ServiceModule instance, CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter, IsoDateFormat isoDateFormat, LocalizedDateFormat localizedDateFormat, TransferAccountLabels transferAccountLabels, BillsAnalyticsEvents billsAnalyticsEvents) {
        // A null returned by createBillPaymentPresenter becomes a NullPointerException; the six
        // inputs themselves are passed on without checks.
        return Preconditions.checkNotNullFromProvides(instance.createBillPaymentPresenter(currencyFormatter, accountNumberFormatter, isoDateFormat, localizedDateFormat, transferAccountLabels, billsAnalyticsEvents));
    }

    @Override
    public BillPaymentPresenter get() {
        // Resolves a fresh set of six inputs and builds a new presenter on each call.
        return provide(this.module, this.currencyFormatterProvider.get(), this.accountNumberFormatterProvider.get(), this.isoDateFormatProvider.get(), this.localizedDateFormatProvider.get(), this.transferAccountLabelsProvider.get(), this.billsAnalyticsEventsProvider.get());
    }
}
