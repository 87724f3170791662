/*
 * Builds a TransactionCategoryPresenter from five providers. The providers are stored at
 * construction and resolved only inside get(), which hands their values by position to newInstance
 * and from there to the presenter constructor. newInstance can be used directly when the five
 * dependencies are already at hand.
 */
package accountdetails2;

import app.contacts.support.HtmlTextFormatter;

import app.analytics2.CreditAccountAnalytics;

import app.errors6.ErrorDictionary;

import app.factory.receipt.RemittanceDetailsRepository;

import account.prefetch.InsightsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory extends Provider, so this class can serve as a Provider<TransactionCategoryPresenter>.
 */
public final class ProviderSetFactory implements Factory<TransactionCategoryPresenter> {
    /**
     * Field names do not match their types. repoProvider gives the InsightsRepository, apiProvider
     * the ErrorDictionary, resolverProvider the HtmlTextFormatter, clientProvider the
     * RemittanceDetailsRepository, and storeProvider the CreditAccountAnalytics.
     */
    private final Provider<InsightsRepository> repoProvider;
    private final Provider<ErrorDictionary> apiProvider;
    private final Provider<HtmlTextFormatter> resolverProvider;
    private final Provider<RemittanceDetailsRepository> clientProvider;
    private final Provider<CreditAccountAnalytics> storeProvider;

    public ProviderSetFactory(Provider<InsightsRepository> repoProvider, Provider<ErrorDictionary> apiProvider, Provider<HtmlTextFormatter> resolverProvider, Provider<RemittanceDetailsRepository> clientProvider, Provider<CreditAccountAnalytics> storeProvider) {
        this.repoProvider = repoProvider;
        this.apiProvider = apiProvider;
        this.resolverProvider = resolverProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
    }

    public static ProviderSetFactory create(Provider<InsightsRepository> repoProvider, Provider<ErrorDictionary> apiProvider, Provider<HtmlTextFormatter> resolverProvider, Provider<RemittanceDetailsRepository> clientProvider, Provider<CreditAccountAnalytics> storeProvider) {
        return new ProviderSetFactory(repoProvider, apiProvider, resolverProvider, clientProvider, storeProvider);
    }

    /**
     * Forwards all five arguments unchanged to the presenter constructor, in the same order.
     */
    public static TransactionCategoryPresenter newInstance(InsightsRepository insightsRepository, ErrorDictionary errorDictionary, HtmlTextFormatter htmlTextFormatter, RemittanceDetailsRepository remittanceDetailsRepository, CreditAccountAnalytics creditAccountAnalytics){
        return new TransactionCategoryPresenter(insightsRepository, errorDictionary, htmlTextFormatter, remittanceDetailsRepository, creditAccountAnalytics);
    }

    @Override
    public TransactionCategoryPresenter get() {
        // Providers are called left to right, and each call of get() constructs a new presenter.
        return newInstance(repoProvider.get(), apiProvider.get(), resolverProvider.get(), clientProvider.get(), storeProvider.get());
    }
}
