/*
 * Stores seven providers at construction and resolves nothing until get(), which calls each one in
 * field order and feeds the results to the static provide. provide forwards them to the module
 * factory method in the same sequence and wraps its result in checkNotNullFromProvides, so a null
 * presenter becomes a NullPointerException. Every get() builds a new presenter from freshly
 * fetched inputs.
 */
package app.di;

import app.errors6.ErrorDictionary;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;
import app.pending.args.PendingActivityAnalytics;
import app.storage.JsonCache;
import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.domain.emt.pending.EmtPendingRepository;
import com.mivaria.nova.transfers.emt.manage.pending.EmtPendingPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds EmtPendingPresenter via ServiceModule.createPendingEmtPresenter from seven inputs: repository,
 * service, two formatters, analytics, error dictionary and JSON cache.
 */
public final class EmtPendingProvider implements Factory<EmtPendingPresenter> {
    private final ServiceModule module;
    private final Provider<EmtPendingRepository> emtPendingRepositoryProvider;
    private final Provider<EmtService> emtServiceProvider;
    private final Provider<CurrencyFormatter> currencyFormatterProvider;
    private final Provider<LocalizedDateFormat> localizedDateFormatProvider;
    private final Provider<PendingActivityAnalytics> pendingActivityAnalyticsProvider;
    private final Provider<ErrorDictionary> errorDictionaryProvider;
    /**
     * JsonCache is also consumed by RenriRiaProvider; this factory only fetches it from its
     * provider and does not decide whether the instance is shared.
     */
    private final Provider<JsonCache> jsonCacheProvider;

    /**
     * The seven providers follow the module method's parameter order: repository, service,
     * currency formatter, localized date format, analytics, error dictionary, cache. Each has its
     * own type argument, so positions cannot be confused without a compile error, and none is
     * null-checked.
     */
    public EmtPendingProvider(ServiceModule module, Provider<EmtPendingRepository> provider, Provider<EmtService> provider2, Provider<CurrencyFormatter> provider3, Provider<LocalizedDateFormat> provider4, Provider<PendingActivityAnalytics> provider5, Provider<ErrorDictionary> provider6, Provider<JsonCache> provider7) {
        this.module = module;
        this.emtPendingRepositoryProvider = provider;
        this.emtServiceProvider = provider2;
        this.currencyFormatterProvider = provider3;
        this.localizedDateFormatProvider = provider4;
        this.pendingActivityAnalyticsProvider = provider5;
        this.errorDictionaryProvider = provider6;
        this.jsonCacheProvider = provider7;
    }

    public static EmtPendingProvider create(ServiceModule module, Provider<EmtPendingRepository> provider, Provider<EmtService> provider2, Provider<CurrencyFormatter> provider3, Provider<LocalizedDateFormat> provider4, Provider<PendingActivityAnalytics> provider5, Provider<ErrorDictionary> provider6, Provider<JsonCache> provider7) {
        return new EmtPendingProvider(module, provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static EmtPendingPresenter provide(ServiceModule instance, EmtPendingRepository emtPendingRepository, EmtService emtService, CurrencyFormatter currencyFormatter, LocalizedDateFormat localizedDateFormat, PendingActivityAnalytics pendingActivityAnalytics, ErrorDictionary errorDictionary, JsonCache jsonCache) {
        // The arguments pass through untouched; only the returned presenter is checked for null.
        return Preconditions.checkNotNullFromProvides(instance.createPendingEmtPresenter(emtPendingRepository, emtService, currencyFormatter, localizedDateFormat, pendingActivityAnalytics, errorDictionary, jsonCache));
    }

    @Override
    public EmtPendingPresenter get() {
        // Arguments are evaluated left to right, so the repository is fetched first and the cache
        // last; if any provider throws, the later providers are not called and no presenter is
        // built.
        return provide(this.module, this.emtPendingRepositoryProvider.get(), this.emtServiceProvider.get(), this.currencyFormatterProvider.get(), this.localizedDateFormatProvider.get(), this.pendingActivityAnalyticsProvider.get(), this.errorDictionaryProvider.get(), this.jsonCacheProvider.get());
    }
}
