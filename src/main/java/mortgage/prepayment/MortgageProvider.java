/*
 * Dagger factory for PrepaymentPresenter, which needs seven dependencies: a network-layer
 * MortgageDetailsClient, a PendingTransferRepository, a TransferAccountsResolver, a
 * CurrencyFormatter, a JsonCache, MortgageAccountAnalytics and an ErrorRouter. The constructor and
 * create() only keep the Providers. get() resolves them left to right and hands them to
 * newInstance, which builds a new presenter on every call.
 */
package mortgage.prepayment;

import app.errors2.ErrorRouter;

import app.format.CurrencyFormatter;

import app.mortgage.account.MortgageAccountAnalytics;

import app.storage.JsonCache;

import app.transfer.model.TransferAccountsResolver;

import app.transfer.send.PendingTransferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MortgageProvider implements Factory<PrepaymentPresenter> {
    /**
     * The type is fully qualified because it comes from a network package outside this file's
     * imports.
     */
    private final Provider<com.mivaria.nova.details.mortgages.network.MortgageDetailsClient> networkProvider;
    /**
     * The field names (quote, amortization, client, currency, locale, fee) do not match the types
     * they hold; each value reaches the presenter only through its position.
     */
    private final Provider<PendingTransferRepository> quoteProvider;
    private final Provider<TransferAccountsResolver> amortizationProvider;
    private final Provider<CurrencyFormatter> clientProvider;
    private final Provider<JsonCache> currencyProvider;
    private final Provider<MortgageAccountAnalytics> localeProvider;
    private final Provider<ErrorRouter> feeProvider;

    public MortgageProvider(Provider<com.mivaria.nova.details.mortgages.network.MortgageDetailsClient> networkProvider, Provider<PendingTransferRepository> quoteProvider, Provider<TransferAccountsResolver> amortizationProvider, Provider<CurrencyFormatter> clientProvider, Provider<JsonCache> currencyProvider, Provider<MortgageAccountAnalytics> localeProvider, Provider<ErrorRouter> feeProvider) {
        this.networkProvider = networkProvider;
        this.quoteProvider = quoteProvider;
        this.amortizationProvider = amortizationProvider;
        this.clientProvider = clientProvider;
        this.currencyProvider = currencyProvider;
        this.localeProvider = localeProvider;
        this.feeProvider = feeProvider;
    }

    public static MortgageProvider create(Provider<com.mivaria.nova.details.mortgages.network.MortgageDetailsClient> networkProvider, Provider<PendingTransferRepository> quoteProvider, Provider<TransferAccountsResolver> amortizationProvider, Provider<CurrencyFormatter> clientProvider, Provider<JsonCache> currencyProvider, Provider<MortgageAccountAnalytics> localeProvider, Provider<ErrorRouter> feeProvider) {
        return new MortgageProvider(networkProvider, quoteProvider, amortizationProvider, clientProvider, currencyProvider, localeProvider, feeProvider);
    }

    /**
     * Parameter order mirrors PrepaymentPresenter's constructor. When adding a dependency, keep
     * this method, get() and create() in the same order.
     */
    public static PrepaymentPresenter newInstance(com.mivaria.nova.details.mortgages.network.MortgageDetailsClient networkProvider, PendingTransferRepository quoteProvider, TransferAccountsResolver amortizationProvider, CurrencyFormatter clientProvider, JsonCache currencyProvider, MortgageAccountAnalytics localeProvider, ErrorRouter feeProvider) {
        return new PrepaymentPresenter(networkProvider, quoteProvider, amortizationProvider, clientProvider, currencyProvider, localeProvider, feeProvider);
    }

    @Override
    public PrepaymentPresenter get() {
        // Nothing is cached here. Each Provider's own binding decides whether repeated calls share
        // dependency instances.
        return newInstance(networkProvider.get(), quoteProvider.get(), amortizationProvider.get(), clientProvider.get(), currencyProvider.get(), localeProvider.get(), feeProvider.get());
    }
}
