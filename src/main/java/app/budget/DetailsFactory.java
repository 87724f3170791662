package app.budget;

import app.config3.FeatureFlags;

import app.context.ThemeResolver;

import app.util.ResourceStringProvider;

import mp.b_2;

import uq.a_2;

public final class DetailsFactory implements b_2<BudgetPieChartMapper>{

    private final a_2<ThemeResolver> mainProvider;
    private final a_2<FeatureFlags> secondProvider;
    private final a_2<ResourceStringProvider> thirdProvider;

    public DetailsFactory(a_2<ThemeResolver> mainProvider,
                          a_2<FeatureFlags> secondProvider,
                          a_2<ResourceStringProvider> thirdProvider){
        this.mainProvider = mainProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * All three providers are queried on every call (theme first, then flags, then strings) and a
     * new mapper is built each time.
     */
    @Override
    public BudgetPieChartMapper get() {
        return newInstance(mainProvider.get(),secondProvider.get(),thirdProvider.get());
    }

    public static DetailsFactory create(a_2<ThemeResolver> mainProvider,
                                        a_2<FeatureFlags> secondProvider,
                                        a_2<ResourceStringProvider> thirdProvider){
        return new DetailsFactory(mainProvider,secondProvider,thirdProvider);
    }

    /**
     * Parameter order follows the BudgetPieChartMapper constructor; no argument is checked for
     * null here.
     */
    public static BudgetPieChartMapper newInstance(ThemeResolver theme,
                                                   FeatureFlags accountsFlagRouter,
                                                   ResourceStringProvider stringProvider){
        return new BudgetPieChartMapper(theme,accountsFlagRouter,stringProvider);
    }
}
