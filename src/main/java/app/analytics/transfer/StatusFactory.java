/*
 * Injection factory for TransferCompletionAnalytics, the analytics type that
 * AccountDetailsTransferFactory passes to its presenter. Each get() reads the tracker provider
 * once and builds a new instance around it.
 */
package app.analytics.transfer;

import analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatusFactory implements Factory<TransferCompletionAnalytics> {
    private final Provider<AnalyticsTracker> provider;

    public StatusFactory(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    public static StatusFactory create(Provider<AnalyticsTracker> provider) {
        return new StatusFactory(provider);
    }

    public static TransferCompletionAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new TransferCompletionAnalytics(analyticsTracker);
    }

    @Override public TransferCompletionAnalytics get() {
        return newInstance(provider.get());
    }
}
