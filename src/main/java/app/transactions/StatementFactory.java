/*
 * Builds WebFragmentPresenter objects from seven dependencies: environment URLs,
 * LoginRecoveryAnalytics, web view helpers, an error dictionary, HTML and phone number formatters,
 * and a string provider. The constructor keeps the seven providers. get resolves them once per
 * call in that fixed order and passes the results to newInstance, which forwards them unchanged to
 * the presenter constructor. TransactionListFactory in this package builds LoginRecoveryAnalytics,
 * so that factory fits the analytics slot. create does the same setup as the constructor as a
 * static call.
 */
package app.transactions;

import app.contacts.support.HtmlTextFormatter;

import app.errors6.ErrorDictionary;

import app.format.PhoneNumberFormatter;

import app.util.ResourceStringProvider;

import app.webview.WebViewUtils;

import dagger.internal.Factory;

import app.environment.EnvironmentUrls;

import javax.inject.Provider;

public final class StatementFactory implements Factory<WebFragmentPresenter> {

    private final Provider<EnvironmentUrls> environmentUrlsProvider;
    /**
     * Holds the LoginRecoveryAnalytics provider, which arrives as the constructor's second
     * argument, named trackerProvider there.
     */
    private final Provider<LoginRecoveryAnalytics> analyticsProvider;
    private final Provider<WebViewUtils> webViewUtilsProvider;
    private final Provider<ErrorDictionary> errorDictionaryProvider;
    private final Provider<HtmlTextFormatter> htmlTextFormatterProvider;
    private final Provider<PhoneNumberFormatter> phoneNumberFormatterProvider;
    private final Provider<ResourceStringProvider> resourceStringProviderProvider;

    public StatementFactory(Provider<EnvironmentUrls> environmentUrlsProvider,
                                   Provider<LoginRecoveryAnalytics> trackerProvider,
                                   Provider<WebViewUtils> webViewUtilsProvider,
                            Provider<ErrorDictionary> errorDictionaryProvider,
                            Provider<HtmlTextFormatter> htmlTextFormatterProvider,
                            Provider<PhoneNumberFormatter> phoneNumberFormatterProvider,
                            Provider<ResourceStringProvider> resourceStringProviderProvider) {
        this.environmentUrlsProvider = environmentUrlsProvider;
        analyticsProvider = trackerProvider;
        this.webViewUtilsProvider = webViewUtilsProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.htmlTextFormatterProvider = htmlTextFormatterProvider;
        this.phoneNumberFormatterProvider = phoneNumberFormatterProvider;
        this.resourceStringProviderProvider = resourceStringProviderProvider;
    }

    @Override
    public WebFragmentPresenter get() {
        // All seven providers are read on every call, so each presenter gets its own set of
        // resolved values; a provider that throws stops construction before the presenter exists.
        return newInstance(environmentUrlsProvider.get(), analyticsProvider.get(),
                webViewUtilsProvider.get(), errorDictionaryProvider.get(), htmlTextFormatterProvider.get(),
                phoneNumberFormatterProvider.get(),resourceStringProviderProvider.get());
    }

    public static StatementFactory create(Provider<EnvironmentUrls> environmentUrlsProvider, Provider<LoginRecoveryAnalytics> analyticsProvider, Provider<WebViewUtils> webViewUtilsProvider, Provider<ErrorDictionary> errorDictionaryProvider, Provider<HtmlTextFormatter> htmlTextFormatterProvider, Provider<PhoneNumberFormatter> phoneNumberFormatterProvider, Provider<ResourceStringProvider> resourceStringProviderProvider) {
        return new StatementFactory(environmentUrlsProvider,analyticsProvider,webViewUtilsProvider,
                errorDictionaryProvider,htmlTextFormatterProvider, phoneNumberFormatterProvider
                ,resourceStringProviderProvider);
    }

    /**
     * Usable without providers by callers that already hold all seven objects; the argument order
     * must stay in step with get and the presenter constructor.
     */
    public static WebFragmentPresenter newInstance(EnvironmentUrls environmentUrls,
                                                   LoginRecoveryAnalytics analyticsTracker,
                                                   WebViewUtils webViewUtils,
                                                   ErrorDictionary errorDictionary,
                                                   HtmlTextFormatter htmlTextFormatter,
                                                   PhoneNumberFormatter phoneNumberFormatter,
                                                   ResourceStringProvider resourceStringProvider) {
        // Order matches the parameters: URLs, analytics, web view helpers, errors, HTML formatter,
        // phone formatter, strings.
        return new WebFragmentPresenter(environmentUrls, analyticsTracker, webViewUtils, errorDictionary, htmlTextFormatter , phoneNumberFormatter,resourceStringProvider);
    }
}
