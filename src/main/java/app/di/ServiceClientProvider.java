package app.di;

import app.fuzzy.FuzzyMatcher;
import app.match.FuzzyMatchFinder;
import mp.Factory;
import mp.Preconditions;
import uq.Provider;

/**
 * Draws on ServicesModule, not ServiceModule. It builds a FuzzyMatchFinder from a FuzzyMatcher,
 * the type SettingsProvider produces.
 */
public final class ServiceClientProvider implements Factory<FuzzyMatchFinder> {
    private final ServicesModule module;
    private final Provider<FuzzyMatcher> fuzzyMatcherProvider;

    public ServiceClientProvider(ServicesModule module, Provider<FuzzyMatcher> provider) {
        this.module = module;
        this.fuzzyMatcherProvider = provider;
    }

    public static ServiceClientProvider create(ServicesModule module, Provider<FuzzyMatcher> provider) {
        return new ServiceClientProvider(module, provider);
    }

    public static FuzzyMatchFinder provide(ServicesModule instance, FuzzyMatcher fuzzyMatcher) {
        return Preconditions.e(instance.provideFuzzyThresholdMatcher(fuzzyMatcher));
    }

    @Override
    public FuzzyMatchFinder get() {
        // The matcher is resolved anew on every call.
        return provide(this.module, this.fuzzyMatcherProvider.get());
    }
}
