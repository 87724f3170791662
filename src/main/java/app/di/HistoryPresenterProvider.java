/*
 * get() fetches a ChequeImageAnalytics and a CurrencyFormatter from the two stored providers and
 * passes them, with the held ServiceModule, to provide. provide returns the module's presenter or
 * throws NullPointerException if it is null. The constructor and create only store their
 * arguments.
 */
package app.di;

import app.format.CurrencyFormatter;
import com.mivaria.nova.details.history.ChequeImageAnalytics;
import com.mivaria.nova.details.history.ChequeImagePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds ChequeImagePresenter through ServiceModule.createChequeImagePresenter from cheque image analytics and
 * a currency formatter.
 */
public final class HistoryPresenterProvider implements Factory<ChequeImagePresenter> {
    private final ServiceModule module;
    private final Provider<ChequeImageAnalytics> chequeImageAnalyticsProvider;
    private final Provider<CurrencyFormatter> currencyFormatterProvider;

    /**
     * The providers are stored unchecked; a null here surfaces only as a NullPointerException
     * inside get().
     */
    public HistoryPresenterProvider(ServiceModule module, Provider<ChequeImageAnalytics> provider, Provider<CurrencyFormatter> provider2) {
        this.module = module;
        this.chequeImageAnalyticsProvider = provider;
        this.currencyFormatterProvider = provider2;
    }

    public static HistoryPresenterProvider create(ServiceModule module, Provider<ChequeImageAnalytics> provider, Provider<CurrencyFormatter> provider2) {
        return new HistoryPresenterProvider(module, provider, provider2);
    }

    /**
     * Order is analytics then formatter, as createChequeImagePresenter expects. The types differ, so a swap
     * will not compile.
     */
    public static ChequeImagePresenter provide(ServiceModule instance, ChequeImageAnalytics chequeImageAnalytics, CurrencyFormatter currencyFormatter) {
        return Preconditions.checkNotNullFromProvides(instance.createChequeImagePresenter(chequeImageAnalytics, currencyFormatter));
    }

    @Override
    public ChequeImagePresenter get() {
        // Each call yields a new presenter built from freshly resolved inputs; nothing is kept
        // between calls.
        return provide(this.module, this.chequeImageAnalyticsProvider.get(), this.currencyFormatterProvider.get());
    }
}
