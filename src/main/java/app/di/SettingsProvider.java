/*
 * Supplies a FuzzyMatcher from ServicesModule.provideFuzzyMatcher, which takes no inputs, so the
 * factory holds only the module.
 */
package app.di;

import app.fuzzy.FuzzyMatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsProvider implements Factory<FuzzyMatcher> {
    private final ServicesModule module;

    public SettingsProvider(ServicesModule module) {
        this.module = module;
    }

    public static SettingsProvider create(ServicesModule module) {
        return new SettingsProvider(module);
    }

    public static FuzzyMatcher provide(ServicesModule instance) {
        // Rejects a null result with NullPointerException; each get() asks the module for a
        // matcher again.
        return Preconditions.checkNotNullFromProvides(instance.provideFuzzyMatcher());
    }

    @Override
    public FuzzyMatcher get() {
        return provide(this.module);
    }
}
