/*
 * Builds BudgetPieChartMapper instances for the dependency graph from three providers: a theme
 * resolver, feature flags and a string provider. create wraps the providers in a factory. get
 * pulls a fresh value from each provider on every call and hands them to newInstance. newInstance
 * can also be called directly with ready objects.
 */
package app.budget;

import app.config3.FeatureFlags;

import app.context.ThemeResolver;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsFactory implements Factory<BudgetPieChartMapper>{

    private final Provider<ThemeResolver> mainProvider;
    private final Provider<FeatureFlags> secondProvider;
    private final Provider<ResourceStringProvider> thirdProvider;

    public DetailsFactory(Provider<ThemeResolver> mainProvider,
                          Provider<FeatureFlags> secondProvider,
                          Provider<ResourceStringProvider> thirdProvider){
        this.mainProvider = mainProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public BudgetPieChartMapper get() {
        // Each call asks every provider again and builds a new mapper; no instance is cached here.
        return newInstance(mainProvider.get(),secondProvider.get(),thirdProvider.get());
    }

    public static DetailsFactory create(Provider<ThemeResolver> mainProvider,
                                        Provider<FeatureFlags> secondProvider,
                                        Provider<ResourceStringProvider> thirdProvider){
        return new DetailsFactory(mainProvider,secondProvider,thirdProvider);
    }

    public static BudgetPieChartMapper newInstance(ThemeResolver theme,
                                                   FeatureFlags accountsFlagRouter,
                                                   ResourceStringProvider stringProvider){
        // Arguments are passed in constructor order: theme, flags, strings.
        return new BudgetPieChartMapper(theme,accountsFlagRouter,stringProvider);
    }
}
