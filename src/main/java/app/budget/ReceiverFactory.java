package app.budget;

import app.util.ResourceStringProvider;

import mp.b_2;

import uq.a_2;

public final class ReceiverFactory implements b_2<BudgetTeaserPlaceholders> {

    private final a_2<ResourceStringProvider> resouceAndPlaceholderProvider;

    public ReceiverFactory(a_2<ResourceStringProvider> stringProviderProvider){
        this.resouceAndPlaceholderProvider = stringProviderProvider;
    }

    /**
     * Resolves the string provider on each call and builds a new placeholders object from it;
     * nothing is cached here.
     */
    @Override
    public BudgetTeaserPlaceholders get() {
        return newInstance(resouceAndPlaceholderProvider.get());
    }

    public static ReceiverFactory create(a_2<ResourceStringProvider> stringProviderProvider){
        return new ReceiverFactory(stringProviderProvider);
    }

    /**
     * Direct construction path that needs no provider.
     */
    public static BudgetTeaserPlaceholders newInstance(ResourceStringProvider stringProvider){
        return new BudgetTeaserPlaceholders(stringProvider);
    }
}
