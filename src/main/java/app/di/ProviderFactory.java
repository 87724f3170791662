/*
 * Acts as the Dagger factory for TransfersPaymentsPresenter. It holds a ServiceModule and fourteen
 * providers. Each get() pulls one value from every provider and passes them through newInstance to
 * ServiceModule.createTransfersPaymentsPresenter, which hands them to the presenter constructor in
 * the same order. Unlike the other factories in this package, its static builder is called
 * newInstance rather than provide…. Most of its field names do not match the types they yield, so
 * match fields by type and position, not by name.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.network.ConnectivityChecker;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.TransferAccountLabels;
import app.format.IsoDateFormat;
import app.util.ResourceStringProvider;
import app.screens.ChequingAnalytics;
import app.data2.SavingsAccountAnalytics;
import app.contacts.NameInitials;
import app.contacts.AvatarColours;
import app.pad.details.PadDetailsRepository;
import app.storage2.PadAnalytics;
import app.transfer.send.PendingTransferRepository;
import app.bills.provider.BillsRepository;
import transfers.managepayments.TransfersPaymentsPresenter;

public final class ProviderFactory implements Factory<TransfersPaymentsPresenter> {
    private final ServiceModule module;
    /**
     * Field names are positional only: profileProvider yields PendingTransferRepository,
     * settingsProvider BillsRepository, and sessionProvider ConnectivityChecker. In the same way,
     * balanceProvider yields CurrencyFormatter, limitProvider TransferAccountLabels,
     * statementProvider IsoDateFormat and featureProvider ResourceStringProvider. The rest follow
     * suit: alertProvider yields ChequingAnalytics, contactProvider SavingsAccountAnalytics,
     * historyProvider NameInitials, payeeProvider AvatarColours, userProvider PadDetailsRepository
     * and notificationProvider PadAnalytics.
     */
    private final Provider<PendingTransferRepository> profileProvider;
    private final Provider<BillsRepository> settingsProvider;
    private final Provider<ConnectivityChecker> sessionProvider;
    private final Provider<AccountNumberFormatter> accountProvider;
    private final Provider<CurrencyFormatter> balanceProvider;
    private final Provider<TransferAccountLabels> limitProvider;
    private final Provider<IsoDateFormat> statementProvider;
    private final Provider<ResourceStringProvider> featureProvider;
    private final Provider<ChequingAnalytics> alertProvider;
    private final Provider<SavingsAccountAnalytics> contactProvider;
    private final Provider<NameInitials> historyProvider;
    private final Provider<AvatarColours> payeeProvider;
    private final Provider<PadDetailsRepository> userProvider;
    private final Provider<PadAnalytics> notificationProvider;

    /**
     * The fifteen parameters must come in exactly this order. Every provider type is distinct, so
     * a swapped pair fails to compile instead of wiring the wrong dependency.
     */
    public ProviderFactory(ServiceModule module, Provider<PendingTransferRepository> profileProvider, Provider<BillsRepository> settingsProvider, Provider<ConnectivityChecker> sessionProvider, Provider<AccountNumberFormatter> accountProvider, Provider<CurrencyFormatter> balanceProvider, Provider<TransferAccountLabels> limitProvider, Provider<IsoDateFormat> statementProvider, Provider<ResourceStringProvider> featureProvider, Provider<ChequingAnalytics> alertProvider, Provider<SavingsAccountAnalytics> contactProvider, Provider<NameInitials> historyProvider, Provider<AvatarColours> payeeProvider, Provider<PadDetailsRepository> userProvider, Provider<PadAnalytics> notificationProvider) {
        this.module = module;
        this.profileProvider = profileProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.balanceProvider = balanceProvider;
        this.limitProvider = limitProvider;
        this.statementProvider = statementProvider;
        this.featureProvider = featureProvider;
        this.alertProvider = alertProvider;
        this.contactProvider = contactProvider;
        this.historyProvider = historyProvider;
        this.payeeProvider = payeeProvider;
        this.userProvider = userProvider;
        this.notificationProvider = notificationProvider;
    }

    /**
     * Has the same effect as the constructor, offered as a static call.
     */
    public static ProviderFactory create(ServiceModule module, Provider<PendingTransferRepository> profileProvider, Provider<BillsRepository> settingsProvider, Provider<ConnectivityChecker> sessionProvider, Provider<AccountNumberFormatter> accountProvider, Provider<CurrencyFormatter> balanceProvider, Provider<TransferAccountLabels> limitProvider, Provider<IsoDateFormat> statementProvider, Provider<ResourceStringProvider> featureProvider, Provider<ChequingAnalytics> alertProvider, Provider<SavingsAccountAnalytics> contactProvider, Provider<NameInitials> historyProvider, Provider<AvatarColours> payeeProvider, Provider<PadDetailsRepository> userProvider, Provider<PadAnalytics> notificationProvider) {
        return new ProviderFactory(module, profileProvider, settingsProvider, sessionProvider, accountProvider, balanceProvider, limitProvider, statementProvider, featureProvider, alertProvider, contactProvider, historyProvider, payeeProvider, userProvider, notificationProvider);
    }

    /**
     * Forwards its arguments unchanged. checkNotNullFromProvides throws NullPointerException if
     * the module returns null, which cannot happen while createTransfersPaymentsPresenter ends in
     * new.
     */
    public static TransfersPaymentsPresenter newInstance(ServiceModule module, PendingTransferRepository pendingTransferRepository, BillsRepository billsRepository, ConnectivityChecker connectivityChecker, AccountNumberFormatter accountNumberFormatter, CurrencyFormatter currencyFormatter, TransferAccountLabels transferAccountLabels, IsoDateFormat isoDateFormat, ResourceStringProvider resourceStringProvider, ChequingAnalytics chequingAnalytics, SavingsAccountAnalytics savingsAccountAnalytics, NameInitials nameInitials, AvatarColours avatarColours, PadDetailsRepository padDetailsRepository, PadAnalytics padAnalytics) {
        return Preconditions.checkNotNullFromProvides(module.createTransfersPaymentsPresenter(pendingTransferRepository, billsRepository, connectivityChecker, accountNumberFormatter, currencyFormatter, transferAccountLabels, isoDateFormat, resourceStringProvider, chequingAnalytics, savingsAccountAnalytics, nameInitials, avatarColours, padDetailsRepository, padAnalytics));
    }

    @Override
    public TransfersPaymentsPresenter get() {
        // Providers are called left to right, profileProvider first and notificationProvider last.
        // If one throws, the later ones are never called and no presenter is created. Every
        // successful call returns a new presenter.
        return newInstance(module, profileProvider.get(), settingsProvider.get(), sessionProvider.get(), accountProvider.get(), balanceProvider.get(), limitProvider.get(), statementProvider.get(), featureProvider.get(), alertProvider.get(), contactProvider.get(), historyProvider.get(), payeeProvider.get(), userProvider.get(), notificationProvider.get());
    }
}
