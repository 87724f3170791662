package app.transactions;

import app.contacts.support.HtmlTextFormatter;

import app.errors6.ErrorDictionary;

import app.format.PhoneNumberFormatter;

import app.util.ResourceStringProvider;

import app.webview.WebViewUtils;

import mp.b_2;

import app.environment.EnvironmentUrls;

import uq.a_2;

/**
 * Builds a WebFragmentPresenter from seven dependencies. The analytics dependency is
 * LoginRecoveryAnalytics, the wrapper TransactionListFactory builds, not the raw tracker.
 */
public final class StatementFactory implements b_2<WebFragmentPresenter> {

    private final a_2<EnvironmentUrls> environmentUrlsProvider;
    private final a_2<LoginRecoveryAnalytics> analyticsProvider;
    private final a_2<WebViewUtils> webViewUtilsProvider;
    private final a_2<ErrorDictionary> errorDictionaryProvider;
    private final a_2<HtmlTextFormatter> htmlTextFormatterProvider;
    private final a_2<PhoneNumberFormatter> phoneNumberFormatterProvider;
    private final a_2<ResourceStringProvider> resourceStringProviderProvider;

    /**
     * The second parameter is stored in analyticsProvider. The constructor, create and newInstance
     * all take the seven dependencies in the same order, mirroring the WebFragmentPresenter
     * constructor.
     */
    public StatementFactory(a_2<EnvironmentUrls> environmentUrlsProvider,
                                   a_2<LoginRecoveryAnalytics> trackerProvider,
                                   a_2<WebViewUtils> webViewUtilsProvider,
                            a_2<ErrorDictionary> errorDictionaryProvider,
                            a_2<HtmlTextFormatter> htmlTextFormatterProvider,
                            a_2<PhoneNumberFormatter> phoneNumberFormatterProvider,
                            a_2<ResourceStringProvider> resourceStringProviderProvider) {
        this.environmentUrlsProvider = environmentUrlsProvider;
        analyticsProvider = trackerProvider;
        this.webViewUtilsProvider = webViewUtilsProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.htmlTextFormatterProvider = htmlTextFormatterProvider;
        this.phoneNumberFormatterProvider = phoneNumberFormatterProvider;
        this.resourceStringProviderProvider = resourceStringProviderProvider;
    }

    /**
     * Resolves all seven providers on every call, in argument order, and returns a new presenter;
     * none of the resolved values is checked for null before construction.
     */
    @Override
    public WebFragmentPresenter get() {
        return newInstance(environmentUrlsProvider.get(), analyticsProvider.get(),
                webViewUtilsProvider.get(), errorDictionaryProvider.get(), htmlTextFormatterProvider.get(),
                phoneNumberFormatterProvider.get(),resourceStringProviderProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; argument order is identical.
     */
    public static StatementFactory create(a_2<EnvironmentUrls> environmentUrlsProvider, a_2<LoginRecoveryAnalytics> analyticsProvider, a_2<WebViewUtils> webViewUtilsProvider, a_2<ErrorDictionary> errorDictionaryProvider, a_2<HtmlTextFormatter> htmlTextFormatterProvider, a_2<PhoneNumberFormatter> phoneNumberFormatterProvider, a_2<ResourceStringProvider> resourceStringProviderProvider) {
        return new StatementFactory(environmentUrlsProvider,analyticsProvider,webViewUtilsProvider,
                errorDictionaryProvider,htmlTextFormatterProvider, phoneNumberFormatterProvider
                ,resourceStringProviderProvider);
    }

    /**
     * Forwards each argument unchanged, environment URLs first and resource strings last.
     */
    public static WebFragmentPresenter newInstance(EnvironmentUrls environmentUrls,
                                                   LoginRecoveryAnalytics analyticsTracker,
                                                   WebViewUtils webViewUtils,
                                                   ErrorDictionary errorDictionary,
                                                   HtmlTextFormatter htmlTextFormatter,
                                                   PhoneNumberFormatter phoneNumberFormatter,
                                                   ResourceStringProvider resourceStringProvider) {
        return new WebFragmentPresenter(environmentUrls, analyticsTracker, webViewUtils, errorDictionary, htmlTextFormatter , phoneNumberFormatter,resourceStringProvider);
    }
}
