/*
 * Acts as the Dagger factory for MakeContributionPresenter. It stores a ServiceModule and nine
 * providers. On each get() it asks every provider for one value and passes the values, in a fixed
 * positional order, through provideMakeAContribution to ServiceModule.createMakeAContribution. The
 * module keeps no state, so every get() yields a separate presenter; whether the inputs are shared
 * depends only on the providers handed in. The constructor and create must receive the providers
 * in the same order as the parameter list, because the types, not the names, decide each slot.
 */
package app.di;

import com.mivaria.nova.transfers.accountdetailstransfer.makeacontribution.MakeContributionPresenter;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.transfer.model.TransferAccountsResolver;
import app.storage.JsonCache;
import app.network.ConnectivityChecker;
import app.format.AccountNumberFormatter;
import app.analytics.transfer.TransferStartAnalytics;
import app.format.CurrencyFormatter;
import app.errors6.ErrorDictionary;
import app.util.ResourceStringProvider;

/**
 * Supplies MakeContributionPresenter through createMakeAContribution. Field names do not describe
 * their types: balanceProvider yields TransferAccountsResolver, sessionProvider JsonCache,
 * settingsProvider ConnectivityChecker, limitProvider TransferStartAnalytics, profileProvider
 * CurrencyFormatter, featureProvider ErrorDictionary and payeeProvider ResourceStringProvider.
 */
public final class MakeAContributionProvider implements Factory<MakeContributionPresenter> {
    private final ServiceModule module;
    private final Provider<TransferRepository> transferProvider;
    private final Provider<TransferAccountsResolver> balanceProvider;
    private final Provider<JsonCache> sessionProvider;
    private final Provider<ConnectivityChecker> settingsProvider;
    private final Provider<AccountNumberFormatter> accountProvider;
    private final Provider<TransferStartAnalytics> limitProvider;
    private final Provider<CurrencyFormatter> profileProvider;
    private final Provider<ErrorDictionary> featureProvider;
    private final Provider<ResourceStringProvider> payeeProvider;

    /**
     * Only stores references. No provider is called until get(), so building this factory
     * constructs none of the dependencies.
     */
    public MakeAContributionProvider(ServiceModule module, Provider<TransferRepository> transferProvider, Provider<TransferAccountsResolver> balanceProvider, Provider<JsonCache> sessionProvider, Provider<ConnectivityChecker> settingsProvider, Provider<AccountNumberFormatter> accountProvider, Provider<TransferStartAnalytics> limitProvider, Provider<CurrencyFormatter> profileProvider, Provider<ErrorDictionary> featureProvider, Provider<ResourceStringProvider> payeeProvider) {
        this.module = module;
        this.transferProvider = transferProvider;
        this.balanceProvider = balanceProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.accountProvider = accountProvider;
        this.limitProvider = limitProvider;
        this.profileProvider = profileProvider;
        this.featureProvider = featureProvider;
        this.payeeProvider = payeeProvider;
    }

    public static MakeAContributionProvider create(ServiceModule module, Provider<TransferRepository> transferProvider, Provider<TransferAccountsResolver> balanceProvider, Provider<JsonCache> sessionProvider, Provider<ConnectivityChecker> settingsProvider, Provider<AccountNumberFormatter> accountProvider, Provider<TransferStartAnalytics> limitProvider, Provider<CurrencyFormatter> profileProvider, Provider<ErrorDictionary> featureProvider, Provider<ResourceStringProvider> payeeProvider) {
        return new MakeAContributionProvider(module, transferProvider, balanceProvider, sessionProvider, settingsProvider, accountProvider, limitProvider, profileProvider, featureProvider, payeeProvider);
    }

    /**
     * Passes its nine values straight through in declaration order, and checkNotNullFromProvides
     * throws NullPointerException if the module returns null. This path carries an
     * AccountNumberFormatter, which the withdrawal path does not take.
     */
    public static MakeContributionPresenter provideMakeAContribution(ServiceModule module, TransferRepository transferRepository, TransferAccountsResolver transferAccountsResolver, JsonCache jsonCache, ConnectivityChecker connectivityChecker, AccountNumberFormatter accountNumberFormatter, TransferStartAnalytics transferStartAnalytics, CurrencyFormatter currencyFormatter, ErrorDictionary errorDictionary, ResourceStringProvider resourceStringProvider) {
        return Preconditions.checkNotNullFromProvides(module.createMakeAContribution(transferRepository, transferAccountsResolver, jsonCache, connectivityChecker, accountNumberFormatter, transferStartAnalytics, currencyFormatter, errorDictionary, resourceStringProvider));
    }

    @Override
    public MakeContributionPresenter get() {
        // Java evaluates arguments left to right, so the providers run in field order,
        // transferProvider first and payeeProvider last. An exception from one provider stops the
        // later ones from running, and no presenter is built.
        return provideMakeAContribution(module, transferProvider.get(), balanceProvider.get(), sessionProvider.get(), settingsProvider.get(), accountProvider.get(), limitProvider.get(), profileProvider.get(), featureProvider.get(), payeeProvider.get());
    }
}
