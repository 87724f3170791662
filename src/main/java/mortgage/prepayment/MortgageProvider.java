package mortgage.prepayment;

import app.errors2.ErrorRouter;

import app.format.CurrencyFormatter;

import app.mortgage.account.MortgageAccountAnalytics;

import app.storage.JsonCache;

import app.transfer.model.TransferAccountsResolver;

import app.transfer.send.PendingTransferRepository;

import dagger.internal.Factory;

import uq.a_2;

/**
 * Seven dependencies feed PrepaymentPresenter. None is resolved until get() runs, and no result is
 * cached.
 */
public final class MortgageProvider implements Factory<PrepaymentPresenter> {
    private final a_2<com.mivaria.nova.details.mortgages.network.MortgageDetailsClient> networkProvider;
    private final a_2<PendingTransferRepository> quoteProvider;
    private final a_2<TransferAccountsResolver> amortizationProvider;
    private final a_2<CurrencyFormatter> clientProvider;
    private final a_2<JsonCache> currencyProvider;
    private final a_2<MortgageAccountAnalytics> localeProvider;
    private final a_2<ErrorRouter> feeProvider;

    public MortgageProvider(a_2<com.mivaria.nova.details.mortgages.network.MortgageDetailsClient> networkProvider, a_2<PendingTransferRepository> quoteProvider, a_2<TransferAccountsResolver> amortizationProvider, a_2<CurrencyFormatter> clientProvider, a_2<JsonCache> currencyProvider, a_2<MortgageAccountAnalytics> localeProvider, a_2<ErrorRouter> feeProvider) {
        this.networkProvider = networkProvider;
        this.quoteProvider = quoteProvider;
        this.amortizationProvider = amortizationProvider;
        this.clientProvider = clientProvider;
        this.currencyProvider = currencyProvider;
        this.localeProvider = localeProvider;
        this.feeProvider = feeProvider;
    }

    public static MortgageProvider create(a_2<com.mivaria.nova.details.mortgages.network.MortgageDetailsClient> networkProvider, a_2<PendingTransferRepository> quoteProvider, a_2<TransferAccountsResolver> amortizationProvider, a_2<CurrencyFormatter> clientProvider, a_2<JsonCache> currencyProvider, a_2<MortgageAccountAnalytics> localeProvider, a_2<ErrorRouter> feeProvider) {
        return new MortgageProvider(networkProvider, quoteProvider, amortizationProvider, clientProvider, currencyProvider, localeProvider, feeProvider);
    }

    /**
     * Arguments reach the constructor unchanged and in the same order. Adding a dependency means
     * updating the field, the constructor, create(), newInstance() and get() together.
     */
    public static PrepaymentPresenter newInstance(com.mivaria.nova.details.mortgages.network.MortgageDetailsClient networkProvider, PendingTransferRepository quoteProvider, TransferAccountsResolver amortizationProvider, CurrencyFormatter clientProvider, JsonCache currencyProvider, MortgageAccountAnalytics localeProvider, ErrorRouter feeProvider) {
        return new PrepaymentPresenter(networkProvider, quoteProvider, amortizationProvider, clientProvider, currencyProvider, localeProvider, feeProvider);
    }

    @Override
    public PrepaymentPresenter get() {
        // Each provider is called once per call, left to right. If any provider throws,
        // construction stops before a presenter exists.
        return newInstance(networkProvider.get(), quoteProvider.get(), amortizationProvider.get(), clientProvider.get(), currencyProvider.get(), localeProvider.get(), feeProvider.get());
    }
}
