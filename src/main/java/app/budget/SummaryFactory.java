package app.budget;

import app.config3.FeatureFlags;

import mp.b_2;

import uq.a_2;

public final class SummaryFactory implements b_2<BudgetInsightRouter> {

    private final a_2<FeatureFlags> mainProvider;
    private final a_2<BudgetPieChartMapper> resourceStringProvider;
    private final a_2<InsightMapper> teaserItemMapperProvider;

    public SummaryFactory(a_2<FeatureFlags> mainProvider,
                          a_2<BudgetPieChartMapper> resourceStringProvider,
                          a_2<InsightMapper> teaserItemMapperProvider){

        this.mainProvider = mainProvider;
        this.resourceStringProvider = resourceStringProvider;
        this.teaserItemMapperProvider = teaserItemMapperProvider;

    }

    /**
     * Each call resolves all three providers, left to right, and returns a new router; a null from
     * any provider is passed straight through.
     */
    @Override
    public BudgetInsightRouter get() {
        return newInstance(mainProvider.get(),resourceStringProvider.get(),teaserItemMapperProvider.get());
    }

    public static SummaryFactory create(a_2<FeatureFlags> mainProvider,
                                        a_2<BudgetPieChartMapper> resourceStringProvider,
                                        a_2<InsightMapper> teaserItemMapperProvider){

        return new SummaryFactory(mainProvider,resourceStringProvider,teaserItemMapperProvider);

    }

    /**
     * Arguments go to the router constructor in the same order: flags, pie chart mapper, insight
     * mapper.
     */
    public static BudgetInsightRouter newInstance(FeatureFlags main,
                                                  BudgetPieChartMapper resourceString,
                                                  InsightMapper teaserItemMapper){
        return new BudgetInsightRouter(main,resourceString,teaserItemMapper);
    }
}
