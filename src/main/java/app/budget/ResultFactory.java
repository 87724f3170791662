package app.budget;

import app.insights.TeaserItemMapper;

import mp.b_2;

import uq.a_2;

public final class ResultFactory implements b_2<InsightMapper> {

    private final a_2<TeaserItemMapper> mainProvider;

    public ResultFactory(a_2<TeaserItemMapper> mainProvider){
        this.mainProvider = mainProvider;
    }

    /**
     * Resolves the teaser item mapper on every call and wraps it in a new InsightMapper.
     */
    @Override
    public InsightMapper get() {
        return newInstance(mainProvider.get());
    }

    public static ResultFactory create(a_2<TeaserItemMapper> mainProvider){
        return new ResultFactory(mainProvider);
    }

    public static InsightMapper newInstance(TeaserItemMapper main){
        return new InsightMapper(main);
    }
}
