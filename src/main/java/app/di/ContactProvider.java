/*
 * get() turns three stored providers into the arguments of the static provide. provide calls
 * createZalroNoPresenter on the held ServiceModule and rejects a null result with a
 * NullPointerException. create and the constructor only store their inputs, so a missing
 * dependency shows up only when get() runs.
 */
package app.di;

import app.zalrono.ZalroNoPresenter;
import app.errors6.ErrorDictionary;
import app.insights.InsightsTracker;
import app.util.ResourceStringProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces ZalroNoPresenter through ServiceModule from a ResourceStringProvider, an
 * ErrorDictionary and an InsightsTracker.
 */
public final class ContactProvider implements Factory<ZalroNoPresenter> {
    private final ServiceModule module;
    /**
     * Despite sharing its type's name, this field holds the Provider and not a
     * ResourceStringProvider instance; get() must be called on it to obtain one.
     */
    private final Provider<ResourceStringProvider> resourceStringProvider;
    private final Provider<ErrorDictionary> errorDictionaryProvider;
    private final Provider<InsightsTracker> insightsTrackerProvider;

    public ContactProvider(ServiceModule module, Provider<ResourceStringProvider> provider, Provider<ErrorDictionary> provider2, Provider<InsightsTracker> provider3) {
        this.module = module;
        this.resourceStringProvider = provider;
        this.errorDictionaryProvider = provider2;
        this.insightsTrackerProvider = provider3;
    }

    public static ContactProvider create(ServiceModule module, Provider<ResourceStringProvider> provider, Provider<ErrorDictionary> provider2, Provider<InsightsTracker> provider3) {
        return new ContactProvider(module, provider, provider2, provider3);
    }

    /**
     * The parameter s360Tracker is the InsightsTracker and errorMessages is the ErrorDictionary;
     * both are forwarded unchanged in this order.
     */
    public static ZalroNoPresenter provide(ServiceModule instance, ResourceStringProvider resourceString, ErrorDictionary errorMessages, InsightsTracker s360Tracker) {
        return Preconditions.checkNotNullFromProvides(instance.createZalroNoPresenter(resourceString, errorMessages, s360Tracker));
    }

    @Override
    public ZalroNoPresenter get() {
        return provide(this.module, this.resourceStringProvider.get(), this.errorDictionaryProvider.get(), this.insightsTrackerProvider.get());
    }
}
