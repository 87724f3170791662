/*
 * Supplies an InsightMapper wrapping a TeaserItemMapper, building a new mapper from the provider's
 * value each time get is called; create and newInstance are the static entry points for providers
 * and for ready objects.
 */
package app.budget;

import app.insights.TeaserItemMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultFactory implements Factory<InsightMapper> {

    private final Provider<TeaserItemMapper> mainProvider;

    public ResultFactory(Provider<TeaserItemMapper> mainProvider){
        this.mainProvider = mainProvider;
    }

    @Override
    public InsightMapper get() {
        return newInstance(mainProvider.get());
    }

    public static ResultFactory create(Provider<TeaserItemMapper> mainProvider){
        return new ResultFactory(mainProvider);
    }

    public static InsightMapper newInstance(TeaserItemMapper main){
        return new InsightMapper(main);
    }
}
