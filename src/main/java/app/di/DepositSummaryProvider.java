/*
 * Supplies CardReplacementCompletePresenter instances whose only input is card-replacement
 * analytics. get() takes one from the stored provider and passes it through provide to
 * ServiceModule.createCardReplacementCompletePresenter.
 */
package app.di;

import app.settings2.CardReplacementAnalytics;
import app.settings2.CardReplacementCompletePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DepositSummaryProvider implements Factory<CardReplacementCompletePresenter> {
    private final ServiceModule module;
    private final Provider<CardReplacementAnalytics> cardReplacementAnalyticsProvider;

    public DepositSummaryProvider(ServiceModule module, Provider<CardReplacementAnalytics> provider) {
        this.module = module;
        this.cardReplacementAnalyticsProvider = provider;
    }

    public static DepositSummaryProvider create(ServiceModule module, Provider<CardReplacementAnalytics> provider) {
        return new DepositSummaryProvider(module, provider);
    }

    public static CardReplacementCompletePresenter provide(ServiceModule instance, CardReplacementAnalytics cardReplacementAnalytics) {
        // Throws NullPointerException when the module method returns null, so a Factory consumer
        // never sees null; the analytics argument itself is not checked here.
        return Preconditions.checkNotNullFromProvides(instance.createCardReplacementCompletePresenter(cardReplacementAnalytics));
    }

    @Override
    public CardReplacementCompletePresenter get() {
        return provide(this.module, this.cardReplacementAnalyticsProvider.get());
    }
}
