/*
 * Produces a FuzzyMatchFinder by passing a FuzzyMatcher to
 * ServicesModule.provideFuzzyThresholdMatcher. The matcher can come from SettingsProvider, a
 * Factory of FuzzyMatcher in this package, because a Factory is also a Provider.
 */
package app.di;

import app.fuzzy.FuzzyMatcher;
import app.match.FuzzyMatchFinder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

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
        // Throws NullPointerException when the module returns null; otherwise the finder is
        // returned unchanged.
        return Preconditions.checkNotNullFromProvides(instance.provideFuzzyThresholdMatcher(fuzzyMatcher));
    }

    @Override
    public FuzzyMatchFinder get() {
        // Fetches one matcher per call.
        return provide(this.module, this.fuzzyMatcherProvider.get());
    }
}
