/*
 * Supplies BudgetTeaserPlaceholders built around a string provider. get fetches the provider's
 * current value and builds a new object on every call, while newInstance builds one from an object
 * the caller already has.
 */
package app.budget;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiverFactory implements Factory<BudgetTeaserPlaceholders> {

    private final Provider<ResourceStringProvider> resouceAndPlaceholderProvider;

    public ReceiverFactory(Provider<ResourceStringProvider> stringProviderProvider){
        this.resouceAndPlaceholderProvider = stringProviderProvider;
    }

    @Override
    public BudgetTeaserPlaceholders get() {
        // No caching, so repeated calls produce distinct placeholder objects.
        return newInstance(resouceAndPlaceholderProvider.get());
    }

    public static ReceiverFactory create(Provider<ResourceStringProvider> stringProviderProvider){
        return new ReceiverFactory(stringProviderProvider);
    }

    public static BudgetTeaserPlaceholders newInstance(ResourceStringProvider stringProvider){
        return new BudgetTeaserPlaceholders(stringProvider);
    }
}
