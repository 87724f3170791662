/*
 * Builds BudgetInsightRouter objects from feature flags plus two mappers, BudgetPieChartMapper and
 * InsightMapper, the types that DetailsFactory and ResultFactory in this package produce. get
 * resolves all three providers on every call and forwards them to newInstance, so each router gets
 * whatever its providers return at that moment.
 */
package app.budget;

import app.config3.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryFactory implements Factory<BudgetInsightRouter> {

    private final Provider<FeatureFlags> mainProvider;
    /**
     * Supplies the BudgetPieChartMapper passed second to the router.
     */
    private final Provider<BudgetPieChartMapper> resourceStringProvider;
    /**
     * Supplies the InsightMapper passed third to the router.
     */
    private final Provider<InsightMapper> teaserItemMapperProvider;

    public SummaryFactory(Provider<FeatureFlags> mainProvider,
                          Provider<BudgetPieChartMapper> resourceStringProvider,
                          Provider<InsightMapper> teaserItemMapperProvider){

        this.mainProvider = mainProvider;
        this.resourceStringProvider = resourceStringProvider;
        this.teaserItemMapperProvider = teaserItemMapperProvider;

    }

    @Override
    public BudgetInsightRouter get() {
        return newInstance(mainProvider.get(),resourceStringProvider.get(),teaserItemMapperProvider.get());
    }

    public static SummaryFactory create(Provider<FeatureFlags> mainProvider,
                                        Provider<BudgetPieChartMapper> resourceStringProvider,
                                        Provider<InsightMapper> teaserItemMapperProvider){

        return new SummaryFactory(mainProvider,resourceStringProvider,teaserItemMapperProvider);

    }

    public static BudgetInsightRouter newInstance(FeatureFlags main,
                                                  BudgetPieChartMapper resourceString,
                                                  InsightMapper teaserItemMapper){
        // Order must match the router constructor: flags, pie-chart mapper, insight mapper.
        return new BudgetInsightRouter(main,resourceString,teaserItemMapper);
    }
}
