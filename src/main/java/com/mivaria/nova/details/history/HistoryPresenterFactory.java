/*
 * Builds TransactionHistoryPresenter instances for Dagger's generated dependency graph. The
 * constructor or the static create method stores twelve providers and calls none of them. Each
 * call to get() then pulls one value from every provider and hands them to createPresenter, which
 * calls the presenter's constructor. createPresenter is static, so code that already holds the
 * twelve objects can build a presenter without any providers.
 */
package com.mivaria.nova.details.history;

import accounts.ui.TransactionDetailsTracker;
import app.analytics2.CreditAccountAnalytics;
import app.config3.FeatureFlags;
import app.data2.SavingsAccountAnalytics;
import app.errors6.ErrorDictionary;
import app.factory.receipt.RemittanceDetailsRepository;
import app.format.DayDateFormat;
import app.network.ConnectivityChecker;
import app.screens.ChequingAnalytics;
import app.session2.ValidationErrorViewModel;
import com.mivaria.nova.details.chequing.network.ChequingDetailsRepository;

/**
 * Implements dagger.internal.Factory so the graph can ask for a TransactionHistoryPresenter
 * through get(). The providers are fixed once the factory is built and are never replaced.
 */
public final class HistoryPresenterFactory implements dagger.internal.Factory<TransactionHistoryPresenter> {
    /**
     * The field names do not match the types they provide; each field's generic type decides what
     * it supplies. The fields are declared, assigned and passed in the same order as
     * createPresenter's parameters.
     */
    private final javax.inject.Provider<DayDateFormat> serviceProvider;

    private final javax.inject.Provider<ErrorDictionary> cacheProvider;

    private final javax.inject.Provider<ChequingDetailsRepository> networkProvider;

    private final javax.inject.Provider<CreditAccountAnalytics> accountProvider;

    private final javax.inject.Provider<ChequeImageAnalytics> navigatorProvider;

    private final javax.inject.Provider<RemittanceDetailsRepository> settingsProvider;

    private final javax.inject.Provider<ConnectivityChecker> searchProvider;

    private final javax.inject.Provider<ValidationErrorViewModel> analyticsProvider;

    private final javax.inject.Provider<TransactionDetailsTracker> sliceProvider;

    private final javax.inject.Provider<SavingsAccountAnalytics> filterProvider;

    private final javax.inject.Provider<ChequingAnalytics> feedProvider;

    private final javax.inject.Provider<FeatureFlags> resourceProvider;

    /**
     * Only stores the providers. Nothing is resolved here, so building the factory does not build
     * any dependency.
     */
    public HistoryPresenterFactory(javax.inject.Provider<DayDateFormat> serviceProvider,
                                   javax.inject.Provider<ErrorDictionary> cacheProvider, javax.inject.Provider<ChequingDetailsRepository> networkProvider,
                                   javax.inject.Provider<CreditAccountAnalytics> accountProvider,
                                   javax.inject.Provider<ChequeImageAnalytics> navigatorProvider,
                                   javax.inject.Provider<RemittanceDetailsRepository> settingsProvider,
                                   javax.inject.Provider<ConnectivityChecker> searchProvider,
                                   javax.inject.Provider<ValidationErrorViewModel> analyticsProvider,
                                   javax.inject.Provider<TransactionDetailsTracker> sliceProvider,
                                   javax.inject.Provider<SavingsAccountAnalytics> filterProvider,
                                   javax.inject.Provider<ChequingAnalytics> feedProvider,
                                   javax.inject.Provider<FeatureFlags> resourceProvider) {
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.accountProvider = accountProvider;
        this.navigatorProvider = navigatorProvider;
        this.settingsProvider = settingsProvider;
        this.searchProvider = searchProvider;
        this.analyticsProvider = analyticsProvider;
        this.sliceProvider = sliceProvider;
        this.filterProvider = filterProvider;
        this.feedProvider = feedProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public TransactionHistoryPresenter get() {
        // Each call asks all twelve providers for a value in field order and constructs a new
        // presenter, so callers never get a cached presenter from this factory. Whether two
        // presenters share a dependency depends on what each provider returns.
        return createPresenter(serviceProvider.get(), cacheProvider.get(), networkProvider.get(),
                accountProvider.get(), navigatorProvider.get(), settingsProvider.get(), searchProvider.get(),
                analyticsProvider.get(), sliceProvider.get(), filterProvider.get(), feedProvider.get(), resourceProvider.get());
    }

    /**
     * Static entry point with the same parameter order as the constructor. It always returns a
     * fresh factory holding the given providers.
     */
    public static HistoryPresenterFactory create(javax.inject.Provider<DayDateFormat> serviceProvider,
                                                 javax.inject.Provider<ErrorDictionary> cacheProvider, javax.inject.Provider<ChequingDetailsRepository> networkProvider,
                                                 javax.inject.Provider<CreditAccountAnalytics> accountProvider,
                                                 javax.inject.Provider<ChequeImageAnalytics> navigatorProvider,
                                                 javax.inject.Provider<RemittanceDetailsRepository> settingsProvider,
                                                 javax.inject.Provider<ConnectivityChecker> searchProvider,
                                                 javax.inject.Provider<ValidationErrorViewModel> analyticsProvider,
                                                 javax.inject.Provider<TransactionDetailsTracker> sliceProvider,
                                                 javax.inject.Provider<SavingsAccountAnalytics> filterProvider,
                                                 javax.inject.Provider<ChequingAnalytics> feedProvider,
                                                 javax.inject.Provider<FeatureFlags> resourceProvider) {
        return new HistoryPresenterFactory(serviceProvider, cacheProvider, networkProvider, accountProvider, navigatorProvider, settingsProvider, searchProvider, analyticsProvider, sliceProvider, filterProvider, feedProvider, resourceProvider);
    }

    /**
     * The twelve parameter types are all different, so passing arguments in the wrong order fails
     * to compile instead of wiring the wrong dependency. Nothing here checks for null; every
     * argument is handed straight to the presenter constructor.
     */
    public static TransactionHistoryPresenter createPresenter(DayDateFormat serviceProvider, ErrorDictionary cacheProvider,
                                                              ChequingDetailsRepository networkProvider,
                                                              CreditAccountAnalytics accountProvider,
                                                              ChequeImageAnalytics navigatorProvider,
                                                              RemittanceDetailsRepository settingsProvider,
                                                              ConnectivityChecker searchProvider, ValidationErrorViewModel analyticsProvider,
                                                              TransactionDetailsTracker sliceProvider, SavingsAccountAnalytics filterProvider,
                                                              ChequingAnalytics feedProvider, FeatureFlags resourceProvider) {
        return new TransactionHistoryPresenter(serviceProvider, cacheProvider, networkProvider, accountProvider, navigatorProvider, settingsProvider, searchProvider, analyticsProvider, sliceProvider, filterProvider, feedProvider, resourceProvider);
    }
}
