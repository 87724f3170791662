/*
 * Acts as the Dagger factory for MakeWithdrawalPresenter. On each get() it resolves eight
 * providers and routes the values through provideMakeAWithdrawal into
 * ServiceModule.createMakeAWithdrawal. The order here puts JsonCache before
 * TransferAccountsResolver, while the presenter constructor takes them the other way round.
 * createMakeAWithdrawal performs that swap, so the orders on both sides must stay in step if
 * either one changes. Unlike the contribution factory, this path takes no AccountNumberFormatter.
 */
package app.di;

import com.mivaria.nova.transfers.accountdetailstransfer.makeawithdrawal.MakeWithdrawalPresenter;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.transfer.model.TransferAccountsResolver;
import app.storage.JsonCache;
import app.network.ConnectivityChecker;
import app.analytics.transfer.TransferStartAnalytics;
import app.format.CurrencyFormatter;
import app.errors6.ErrorDictionary;
import app.util.ResourceStringProvider;

/**
 * Supplies MakeWithdrawalPresenter through createMakeAWithdrawal. Field names do not match types:
 * balanceProvider yields JsonCache, sessionProvider TransferAccountsResolver, accountProvider
 * CurrencyFormatter, settingsProvider2 ErrorDictionary and limitProvider ResourceStringProvider.
 */
public final class MakeAWithdrawalProvider implements Factory<MakeWithdrawalPresenter> {
    private final ServiceModule module;
    private final Provider<TransferRepository> transferProvider;
    private final Provider<JsonCache> balanceProvider;
    private final Provider<TransferAccountsResolver> sessionProvider;
    private final Provider<ConnectivityChecker> settingsProvider;
    private final Provider<TransferStartAnalytics> transferStartAnalyticsProvider;
    private final Provider<CurrencyFormatter> accountProvider;
    private final Provider<ErrorDictionary> settingsProvider2;
    private final Provider<ResourceStringProvider> limitProvider;

    /**
     * Stores the providers without calling them, so building any dependency is put off until
     * get().
     */
    public MakeAWithdrawalProvider(ServiceModule module, Provider<TransferRepository> transferProvider, Provider<JsonCache> balanceProvider, Provider<TransferAccountsResolver> sessionProvider, Provider<ConnectivityChecker> settingsProvider, Provider<TransferStartAnalytics> transferStartAnalyticsProvider, Provider<CurrencyFormatter> accountProvider, Provider<ErrorDictionary> settingsProvider2, Provider<ResourceStringProvider> limitProvider) {
        this.module = module;
        this.transferProvider = transferProvider;
        this.balanceProvider = balanceProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.transferStartAnalyticsProvider = transferStartAnalyticsProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider2 = settingsProvider2;
        this.limitProvider = limitProvider;
    }

    public static MakeAWithdrawalProvider create(ServiceModule module, Provider<TransferRepository> transferProvider, Provider<JsonCache> balanceProvider, Provider<TransferAccountsResolver> sessionProvider, Provider<ConnectivityChecker> settingsProvider, Provider<TransferStartAnalytics> transferStartAnalyticsProvider, Provider<CurrencyFormatter> accountProvider, Provider<ErrorDictionary> settingsProvider2, Provider<ResourceStringProvider> limitProvider) {
        return new MakeAWithdrawalProvider(module, transferProvider, balanceProvider, sessionProvider, settingsProvider, transferStartAnalyticsProvider, accountProvider, settingsProvider2, limitProvider);
    }

    /**
     * Static, so callers can pass ready-made values, and a null from the module raises
     * NullPointerException through checkNotNullFromProvides. JsonCache and
     * TransferAccountsResolver are distinct types, so putting either in the other's slot fails to
     * compile rather than mixing them silently.
     */
    public static MakeWithdrawalPresenter provideMakeAWithdrawal(ServiceModule module, TransferRepository transferRepository, JsonCache jsonCache, TransferAccountsResolver transferAccountsResolver, ConnectivityChecker connectivityChecker, TransferStartAnalytics transferStartAnalytics, CurrencyFormatter currencyFormatter, ErrorDictionary errorDictionary, ResourceStringProvider resourceStringProvider) {
        return Preconditions.checkNotNullFromProvides(module.createMakeAWithdrawal(transferRepository, jsonCache, transferAccountsResolver, connectivityChecker, transferStartAnalytics, currencyFormatter, errorDictionary, resourceStringProvider));
    }

    @Override
    public MakeWithdrawalPresenter get() {
        // Providers run left to right in field order. Each call returns a new presenter, because
        // createMakeAWithdrawal always uses new. The dependencies it receives may still be shared
        // if their providers return the same instance each time.
        return provideMakeAWithdrawal(module, transferProvider.get(), balanceProvider.get(), sessionProvider.get(), settingsProvider.get(), transferStartAnalyticsProvider.get(), accountProvider.get(), settingsProvider2.get(), limitProvider.get());
    }
}
