/*
 * Creates PendingTransfersPresenter objects from eight collaborators and passes them to
 * ServiceModule.createPendingTransfersPresenter. The collaborators are a pending-transfer
 * repository, feature flags, account labels, account-number, ISO-date, localized-date and currency
 * formatters, and transfer analytics. The constructor and create only store the providers, and
 * nothing is resolved until get(). get() calls every provider in field order and then the static
 * provide. provide can also be called directly with ready instances, which bypasses the providers.
 */
package app.di;

import app.config3.FeatureFlags;
import app.di.factory.TransferAnalytics;
import app.factory4.PendingTransfersPresenter;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.format.TransferAccountLabels;
import app.transfer.send.PendingTransferRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillPaymentProvider implements Factory<PendingTransfersPresenter> {
    private final ServiceModule module;
    private final Provider<PendingTransferRepository> pendingTransferRepositoryProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<TransferAccountLabels> transferAccountLabelsProvider;
    private final Provider<AccountNumberFormatter> accountNumberFormatterProvider;
    /**
     * IsoDateFormat and LocalizedDateFormat are separate types, so the two date formatters cannot
     * trade places by position without a compile error.
     */
    private final Provider<IsoDateFormat> isoDateFormatProvider;
    private final Provider<LocalizedDateFormat> localizedDateFormatProvider;
    private final Provider<TransferAnalytics> transferAnalyticsProvider;
    private final Provider<CurrencyFormatter> currencyFormatterProvider;

    /**
     * Parameters are positional: provider through provider8 follow the order of the fields above,
     * and that order matches the arguments of createPendingTransfersPresenter. Null providers are
     * not checked here and only fail when get() dereferences them.
     */
    public BillPaymentProvider(ServiceModule module, Provider<PendingTransferRepository> provider, Provider<FeatureFlags> provider2, Provider<TransferAccountLabels> provider3, Provider<AccountNumberFormatter> provider4, Provider<IsoDateFormat> provider5, Provider<LocalizedDateFormat> provider6, Provider<TransferAnalytics> provider7, Provider<CurrencyFormatter> provider8) {
        this.module = module;
        this.pendingTransferRepositoryProvider = provider;
        this.featureFlagsProvider = provider2;
        this.transferAccountLabelsProvider = provider3;
        this.accountNumberFormatterProvider = provider4;
        this.isoDateFormatProvider = provider5;
        this.localizedDateFormatProvider = provider6;
        this.transferAnalyticsProvider = provider7;
        this.currencyFormatterProvider = provider8;
    }

    public static BillPaymentProvider create(ServiceModule module, Provider<PendingTransferRepository> provider, Provider<FeatureFlags> provider2, Provider<TransferAccountLabels> provider3, Provider<AccountNumberFormatter> provider4, Provider<IsoDateFormat> provider5, Provider<LocalizedDateFormat> provider6, Provider<TransferAnalytics> provider7, Provider<CurrencyFormatter> provider8) {
        return new BillPaymentProvider(module, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static PendingTransfersPresenter provide(ServiceModule instance, PendingTransferRepository pendingTransferRepository, FeatureFlags featureFlags, TransferAccountLabels transferAccountLabels, AccountNumberFormatter accountNumberFormatter, IsoDateFormat isoDateFormat, LocalizedDateFormat localizedDateFormat, TransferAnalytics transferAnalytics, CurrencyFormatter currencyFormatter) {
        // The module's result is returned as is; a null from createPendingTransfersPresenter
        // becomes a NullPointerException instead of a null presenter.
        return Preconditions.checkNotNullFromProvides(instance.createPendingTransfersPresenter(pendingTransferRepository, featureFlags, transferAccountLabels, accountNumberFormatter, isoDateFormat, localizedDateFormat, transferAnalytics, currencyFormatter));
    }

    @Override
    public PendingTransfersPresenter get() {
        // Each call builds a new set of inputs from the providers and invokes the module again;
        // whether the same repository or formatter comes back depends on those providers, not on
        // this class.
        return provide(this.module, this.pendingTransferRepositoryProvider.get(), this.featureFlagsProvider.get(), this.transferAccountLabelsProvider.get(), this.accountNumberFormatterProvider.get(), this.isoDateFormatProvider.get(), this.localizedDateFormatProvider.get(), this.transferAnalyticsProvider.get(), this.currencyFormatterProvider.get());
    }
}
