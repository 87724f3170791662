package app.zalrono;

import account.prefetch.InsightsRepository;
import app.contacts.support.HtmlTextFormatter;
import app.dmm.DmmErrorHandler;
import app.errors6.ErrorDictionary;
import app.insights.InsightsTracker;
import app.network.ConnectivityChecker;
import app.preferences.PreferenceStore;
import mp.b_2;
import uq.a_2;

/**
 * Builds ZalroNoPresenter2 from seven dependencies. The field names (viewProvider,
 * cacheProvider, logProvider) do not match their types, so match by type.
 */
public final class TransferFactory implements b_2<ZalroNoPresenter2> {
    private final a_2<InsightsRepository> viewProvider;
    private final a_2<ConnectivityChecker> cacheProvider;
    private final a_2<ErrorDictionary> settingsProvider;
    private final a_2<HtmlTextFormatter> repositoryProvider;
    private final a_2<PreferenceStore> accountProvider;
    private final a_2<InsightsTracker> eventProvider;
    private final a_2<DmmErrorHandler> logProvider;

    public TransferFactory(a_2<InsightsRepository> provider, a_2<ConnectivityChecker> provider2, a_2<ErrorDictionary> provider3, a_2<HtmlTextFormatter> provider4, a_2<PreferenceStore> provider5, a_2<InsightsTracker> provider6, a_2<DmmErrorHandler> provider7) {
        this.viewProvider = provider;
        this.cacheProvider = provider2;
        this.settingsProvider = provider3;
        this.repositoryProvider = provider4;
        this.accountProvider = provider5;
        this.eventProvider = provider6;
        this.logProvider = provider7;
    }

    public static TransferFactory create(a_2<InsightsRepository> provider, a_2<ConnectivityChecker> provider2, a_2<ErrorDictionary> provider3, a_2<HtmlTextFormatter> provider4, a_2<PreferenceStore> provider5, a_2<InsightsTracker> provider6, a_2<DmmErrorHandler> provider7) {
        return new TransferFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Argument order must follow the ZalroNoPresenter2 constructor. Each of the seven types
     * is distinct, so a reordering here is caught at compile time.
     */
    public static ZalroNoPresenter2 newInstance(InsightsRepository insightsRepository, ConnectivityChecker connectivityChecker, ErrorDictionary errorDictionaryRepository, HtmlTextFormatter markdownToHTMLConverter, PreferenceStore genericSecureConfigStorage, InsightsTracker insightsAnalytics, DmmErrorHandler dmmErrorLogger) {
        return new ZalroNoPresenter2(insightsRepository, connectivityChecker, errorDictionaryRepository, markdownToHTMLConverter, genericSecureConfigStorage, insightsAnalytics, dmmErrorLogger);
    }

    @Override
    public ZalroNoPresenter2 get() {
        // Reads all seven fields in constructor order and returns a new presenter each call.
        return newInstance(this.viewProvider.get(), this.cacheProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get(), this.accountProvider.get(), this.eventProvider.get(), this.logProvider.get());
    }
}
