/*
 * Dagger factory that builds a BillsApiCreator from an EnvironmentClientFactory provider. get
 * fetches the factory from the provider on every call and passes it to the creator's constructor,
 * so any scoping comes from the provider. The static helpers build the factory or a creator
 * directly.
 */
package com.mivaria.nova.bills.network;

import app.network4.EnvironmentClientFactory;

public final class BillsApiCreatorFactory implements dagger.internal.Factory<BillsApi.BillsApiCreator> {
    private final javax.inject.Provider<EnvironmentClientFactory> creatorProvider;

    public BillsApiCreatorFactory(javax.inject.Provider<EnvironmentClientFactory> creatorProvider) {
        this.creatorProvider = creatorProvider;
    }

    public static BillsApiCreatorFactory create(javax.inject.Provider<EnvironmentClientFactory> creatorProvider) {
        return new BillsApiCreatorFactory(creatorProvider);
    }

    public static BillsApi.BillsApiCreator createCreator(EnvironmentClientFactory creator) {
        return new BillsApi.BillsApiCreator(creator);
    }

    @Override
    public BillsApi.BillsApiCreator get() {
        return createCreator(creatorProvider.get());
    }
}
