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
 * Builds a TransactionHistoryPresenter from twelve injected sources. Identify each field by its
 * type argument, not its name; serviceProvider, for example, holds DayDateFormat.
 */
public final class HistoryPresenterFactory implements mp.b_2<TransactionHistoryPresenter> {
    private final uq.a_2<DayDateFormat> serviceProvider;

    private final uq.a_2<ErrorDictionary> cacheProvider;

    private final uq.a_2<ChequingDetailsRepository> networkProvider;

    private final uq.a_2<CreditAccountAnalytics> accountProvider;

    private final uq.a_2<ChequeImageAnalytics> navigatorProvider;

    private final uq.a_2<RemittanceDetailsRepository> settingsProvider;

    private final uq.a_2<ConnectivityChecker> searchProvider;

    private final uq.a_2<ValidationErrorViewModel> analyticsProvider;

    private final uq.a_2<TransactionDetailsTracker> sliceProvider;

    private final uq.a_2<SavingsAccountAnalytics> filterProvider;

    private final uq.a_2<ChequingAnalytics> feedProvider;

    private final uq.a_2<FeatureFlags> resourceProvider;

    /**
     * Only stores each source. get() is not called on any of them until this factory's own get()
     * runs.
     */
    public HistoryPresenterFactory(uq.a_2<DayDateFormat> serviceProvider,
                                   uq.a_2<ErrorDictionary> cacheProvider, uq.a_2<ChequingDetailsRepository> networkProvider,
                                   uq.a_2<CreditAccountAnalytics> accountProvider,
                                   uq.a_2<ChequeImageAnalytics> navigatorProvider,
                                   uq.a_2<RemittanceDetailsRepository> settingsProvider,
                                   uq.a_2<ConnectivityChecker> searchProvider,
                                   uq.a_2<ValidationErrorViewModel> analyticsProvider,
                                   uq.a_2<TransactionDetailsTracker> sliceProvider,
                                   uq.a_2<SavingsAccountAnalytics> filterProvider,
                                   uq.a_2<ChequingAnalytics> feedProvider,
                                   uq.a_2<FeatureFlags> resourceProvider) {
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

    /**
     * Calls get() on all twelve fields every time and builds a new presenter each time. Nothing is
     * cached here.
     */
    @Override
    public TransactionHistoryPresenter get() {
        return createPresenter(serviceProvider.get(), cacheProvider.get(), networkProvider.get(),
                accountProvider.get(), navigatorProvider.get(), settingsProvider.get(), searchProvider.get(),
                analyticsProvider.get(), sliceProvider.get(), filterProvider.get(), feedProvider.get(), resourceProvider.get());
    }

    /**
     * Static counterpart of the constructor, with the same parameter order.
     */
    public static HistoryPresenterFactory create(uq.a_2<DayDateFormat> serviceProvider,
                                                 uq.a_2<ErrorDictionary> cacheProvider, uq.a_2<ChequingDetailsRepository> networkProvider,
                                                 uq.a_2<CreditAccountAnalytics> accountProvider,
                                                 uq.a_2<ChequeImageAnalytics> navigatorProvider,
                                                 uq.a_2<RemittanceDetailsRepository> settingsProvider,
                                                 uq.a_2<ConnectivityChecker> searchProvider,
                                                 uq.a_2<ValidationErrorViewModel> analyticsProvider,
                                                 uq.a_2<TransactionDetailsTracker> sliceProvider,
                                                 uq.a_2<SavingsAccountAnalytics> filterProvider,
                                                 uq.a_2<ChequingAnalytics> feedProvider,
                                                 uq.a_2<FeatureFlags> resourceProvider) {
        return new HistoryPresenterFactory(serviceProvider, cacheProvider, networkProvider, accountProvider, navigatorProvider, settingsProvider, searchProvider, analyticsProvider, sliceProvider, filterProvider, feedProvider, resourceProvider);
    }

    /**
     * Arguments reach the presenter constructor by position, in this order. Adding or reordering a
     * dependency means changing the fields, the constructor, create, get and this method together,
     * keeping the same order.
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
