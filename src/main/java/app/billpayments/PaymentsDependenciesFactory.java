/*
 * Builds PendingBillsPresenter instances for Dagger from eleven providers. The constructor and
 * create only store the providers. get asks each provider for a value at call time and passes the
 * eleven values, in presenter constructor order, to newInstance. newInstance calls the constructor
 * and can also be used directly with ready instances.
 */
package app.billpayments;

import app.bills.provider.BillsRepository;
import app.config3.FeatureFlags;
import app.contacts.support.HtmlTextFormatter;
import app.errors6.ErrorDictionary;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.format.TransferAccountLabels;
import app.bills.errors.BillsErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentsDependenciesFactory implements Factory<PendingBillsPresenter> {
    /**
     * Supplies FeatureFlags, the eighth presenter argument.
     */
    private final Provider<FeatureFlags> analyticsProvider;
    /**
     * Supplies BillsErrorHandler, the ninth argument.
     */
    private final Provider<BillsErrorHandler> flagsProvider;
    /**
     * Supplies IsoDateFormat, the fourth argument.
     */
    private final Provider<IsoDateFormat> payeeRepoProvider;
    /**
     * Supplies CurrencyFormatter, the second argument.
     */
    private final Provider<CurrencyFormatter> scheduleRepoProvider;
    /**
     * Supplies BillsRepository, the first argument.
     */
    private final Provider<BillsRepository> serviceProvider;
    /**
     * Supplies HtmlTextFormatter, the last of the eleven arguments.
     */
    private final Provider<HtmlTextFormatter> dispatcherProvider;
    /**
     * Supplies AccountNumberFormatter, the third argument.
     */
    private final Provider<AccountNumberFormatter> transactionRepoProvider;
    /**
     * Supplies ErrorDictionary, the tenth argument.
     */
    private final Provider<ErrorDictionary> resourceProvider;
    /**
     * Supplies TransferAccountLabels, the sixth argument.
     */
    private final Provider<TransferAccountLabels> mapperProvider;
    /**
     * Supplies LocalizedDateFormat, the fifth argument.
     */
    private final Provider<LocalizedDateFormat> useCaseProvider;
    /**
     * Supplies PendingBillsAnalytics, the seventh argument.
     */
    private final Provider<PendingBillsAnalytics> routerProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public PaymentsDependenciesFactory(Provider<BillsRepository> billsRepositoryProvider, Provider<CurrencyFormatter> currencyFormatterProvider, Provider<AccountNumberFormatter> accountNumberFormatterProvider, Provider<IsoDateFormat> isoDateFormatProvider, Provider<LocalizedDateFormat> localizedDateFormatProvider, Provider<TransferAccountLabels> transferAccountLabelsProvider, Provider<PendingBillsAnalytics> pendingBillsAnalyticsProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<BillsErrorHandler> billsErrorHandlerProvider, Provider<ErrorDictionary> errorDictionaryProvider, Provider<HtmlTextFormatter> htmlTextFormatterProvider) {
        this.serviceProvider = billsRepositoryProvider;
        this.scheduleRepoProvider = currencyFormatterProvider;
        this.transactionRepoProvider = accountNumberFormatterProvider;
        this.payeeRepoProvider = isoDateFormatProvider;
        this.useCaseProvider = localizedDateFormatProvider;
        this.mapperProvider = transferAccountLabelsProvider;
        this.routerProvider = pendingBillsAnalyticsProvider;
        this.analyticsProvider = featureFlagsProvider;
        this.flagsProvider = billsErrorHandlerProvider;
        this.resourceProvider = errorDictionaryProvider;
        this.dispatcherProvider = htmlTextFormatterProvider;
    }

    public static PaymentsDependenciesFactory create(Provider<BillsRepository> billsRepositoryProvider, Provider<CurrencyFormatter> currencyFormatterProvider, Provider<AccountNumberFormatter> accountNumberFormatterProvider, Provider<IsoDateFormat> isoDateFormatProvider, Provider<LocalizedDateFormat> localizedDateFormatProvider, Provider<TransferAccountLabels> transferAccountLabelsProvider, Provider<PendingBillsAnalytics> pendingBillsAnalyticsProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<BillsErrorHandler> billsErrorHandlerProvider, Provider<ErrorDictionary> errorDictionaryProvider, Provider<HtmlTextFormatter> htmlTextFormatterProvider) {
        PaymentsDependenciesFactory paymentsDependenciesFactory = new PaymentsDependenciesFactory(billsRepositoryProvider, currencyFormatterProvider, accountNumberFormatterProvider, isoDateFormatProvider, localizedDateFormatProvider, transferAccountLabelsProvider, pendingBillsAnalyticsProvider, featureFlagsProvider, billsErrorHandlerProvider, errorDictionaryProvider, htmlTextFormatterProvider);
        return paymentsDependenciesFactory;
    }

    public static PendingBillsPresenter newInstance(BillsRepository billsRepository, CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter, IsoDateFormat isoDateFormat, LocalizedDateFormat localizedDateFormat, TransferAccountLabels transferAccountLabels, PendingBillsAnalytics pendingBillsAnalytics, FeatureFlags featureFlags, BillsErrorHandler billsErrorHandler, ErrorDictionary resourceProvider, HtmlTextFormatter htmlTextFormatter) {
        PendingBillsPresenter pendingBillsPresenter = new PendingBillsPresenter(billsRepository, currencyFormatter, accountNumberFormatter, isoDateFormat, localizedDateFormat, transferAccountLabels, pendingBillsAnalytics, featureFlags, billsErrorHandler, resourceProvider, htmlTextFormatter);
        return pendingBillsPresenter;
    }

    @Override
    public PendingBillsPresenter get() {
        return newInstance(this.serviceProvider.get(), this.scheduleRepoProvider.get(), this.transactionRepoProvider.get(), this.payeeRepoProvider.get(), this.useCaseProvider.get(), this.mapperProvider.get(), this.routerProvider.get(), this.analyticsProvider.get(), this.flagsProvider.get(), this.resourceProvider.get(), this.dispatcherProvider.get());
    }
}
