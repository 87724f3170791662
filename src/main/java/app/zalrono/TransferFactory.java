/*
 * Assembles a ZalroNoPresenter2 from seven collaborators: insights data, connectivity, error
 * texts, HTML formatting, preferences, insights tracking and DMM error handling. The constructor
 * and create only keep the providers. Each get() call resolves all seven in field order and builds
 * a new presenter through newInstance, which can also be called directly with resolved objects.
 */
package app.zalrono;

import account.prefetch.InsightsRepository;
import app.contacts.support.HtmlTextFormatter;
import app.dmm.DmmErrorHandler;
import app.errors6.ErrorDictionary;
import app.insights.InsightsTracker;
import app.network.ConnectivityChecker;
import app.preferences.PreferenceStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ZalroNoPresenter2 from seven dependencies. The field names (viewProvider,
 * cacheProvider, logProvider) do not match their types, so match by type.
 */
public final class TransferFactory implements Factory<ZalroNoPresenter2> {
    /**
     * viewProvider supplies the InsightsRepository, the first constructor argument.
     */
    private final Provider<InsightsRepository> viewProvider;
    private final Provider<ConnectivityChecker> cacheProvider;
    private final Provider<ErrorDictionary> settingsProvider;
    private final Provider<HtmlTextFormatter> repositoryProvider;
    /**
     * accountProvider supplies the PreferenceStore, which the presenter receives under the
     * parameter name genericSecureConfigStorage.
     */
    private final Provider<PreferenceStore> accountProvider;
    private final Provider<InsightsTracker> eventProvider;
    /**
     * logProvider supplies the DmmErrorHandler, passed as the last constructor argument.
     */
    private final Provider<DmmErrorHandler> logProvider;

    public TransferFactory(Provider<InsightsRepository> provider, Provider<ConnectivityChecker> provider2, Provider<ErrorDictionary> provider3, Provider<HtmlTextFormatter> provider4, Provider<PreferenceStore> provider5, Provider<InsightsTracker> provider6, Provider<DmmErrorHandler> provider7) {
        this.viewProvider = provider;
        this.cacheProvider = provider2;
        this.settingsProvider = provider3;
        this.repositoryProvider = provider4;
        this.accountProvider = provider5;
        this.eventProvider = provider6;
        this.logProvider = provider7;
    }

    public static TransferFactory create(Provider<InsightsRepository> provider, Provider<ConnectivityChecker> provider2, Provider<ErrorDictionary> provider3, Provider<HtmlTextFormatter> provider4, Provider<PreferenceStore> provider5, Provider<InsightsTracker> provider6, Provider<DmmErrorHandler> provider7) {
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
        // Providers are resolved left to right before the constructor runs. If any of them throws,
        // construction stops and no presenter is returned. The fields are read in the same order
        // as the newInstance parameters.
        return newInstance(this.viewProvider.get(), this.cacheProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get(), this.accountProvider.get(), this.eventProvider.get(), this.logProvider.get());
    }
}
