package com.mivaria.nova.bills.network;

import app.network4.EnvironmentClientFactory;

/**
 * Each get() builds a new creator from whatever EnvironmentClientFactory the provider supplies at
 * that moment.
 */
public final class BillsApiCreatorFactory implements mp.b_2<BillsApi.BillsApiCreator> {
    private final uq.a_2<EnvironmentClientFactory> creatorProvider;

    public BillsApiCreatorFactory(uq.a_2<EnvironmentClientFactory> creatorProvider) {
        this.creatorProvider = creatorProvider;
    }

    public static BillsApiCreatorFactory create(uq.a_2<EnvironmentClientFactory> creatorProvider) {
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
