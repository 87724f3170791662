/*
 * Builds a MortgageDetailsPresenter from five providers: environment URLs, mortgage analytics, a
 * connectivity checker, the mortgage details repository and web-view helpers. The providers are
 * stored at construction and resolved only in get(), which forwards their values by position
 * through newInstance to the presenter constructor.
 */
package app.nav;

import app.mortgage.account.MortgageAccountAnalytics;

import app.network.ConnectivityChecker;

import app.webview.WebViewUtils;

import mortgage.MortgageDetailsRepository;

import dagger.internal.Factory;

import app.environment.EnvironmentUrls;

import javax.inject.Provider;

/**
 * Factory extends Provider, so this class can be injected wherever a
 * Provider<MortgageDetailsPresenter> is required.
 */
public final class TransferFormFactory implements Factory<MortgageDetailsPresenter> {
    /**
     * Field names do not match their types. sessionProvider supplies the EnvironmentUrls,
     * recipientProvider the MortgageAccountAnalytics, clockProvider the ConnectivityChecker,
     * limitsProvider the MortgageDetailsRepository, and resourceProvider the WebViewUtils.
     */
    private final Provider<EnvironmentUrls> sessionProvider;
    private final Provider<MortgageAccountAnalytics> recipientProvider;
    private final Provider<ConnectivityChecker> clockProvider;
    private final Provider<MortgageDetailsRepository> limitsProvider;
    private final Provider<WebViewUtils> resourceProvider;

    public TransferFormFactory(Provider<EnvironmentUrls> sessionProvider, Provider<MortgageAccountAnalytics> recipientProvider, Provider<ConnectivityChecker> clockProvider, Provider<MortgageDetailsRepository> limitsProvider, Provider<WebViewUtils> resourceProvider) {
        this.sessionProvider = sessionProvider;
        this.recipientProvider = recipientProvider;
        this.clockProvider = clockProvider;
        this.limitsProvider = limitsProvider;
        this.resourceProvider = resourceProvider;
    }

    public static TransferFormFactory create(Provider<EnvironmentUrls> sessionProvider, Provider<MortgageAccountAnalytics> recipientProvider, Provider<ConnectivityChecker> clockProvider, Provider<MortgageDetailsRepository> limitsProvider, Provider<WebViewUtils> resourceProvider) {
        return new TransferFormFactory(sessionProvider, recipientProvider, clockProvider, limitsProvider, resourceProvider);
    }

    /**
     * Passes the five arguments to the presenter constructor unchanged and in the same order.
     */
    public static MortgageDetailsPresenter newInstance(EnvironmentUrls environmentUrls, MortgageAccountAnalytics mortgageAccountAnalytics, ConnectivityChecker connectivityChecker, MortgageDetailsRepository mortgageDetailsRepository, WebViewUtils webViewUtils) {
        return new MortgageDetailsPresenter(environmentUrls, mortgageAccountAnalytics, connectivityChecker, mortgageDetailsRepository, webViewUtils);
    }

    @Override
    public MortgageDetailsPresenter get() {
        // Resolves the providers left to right and returns a new presenter on each call.
        return newInstance(sessionProvider.get(), recipientProvider.get(), clockProvider.get(), limitsProvider.get(), resourceProvider.get());
    }
}
