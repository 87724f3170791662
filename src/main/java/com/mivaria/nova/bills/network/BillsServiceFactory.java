package com.mivaria.nova.bills.network;

import app.errors6.ErrorDictionary;

/**
 * Every get() builds a new BillsService, and each one calls create() on its creator. Each service
 * therefore holds its own API object and its own generated correlation id.
 */
public final class BillsServiceFactory implements mp.b_2<BillsService> {
    private final uq.a_2<BillsApi.BillsApiCreator> billsCreatorProvider;

    private final uq.a_2<ErrorDictionary> errorMapperProvider;

    public BillsServiceFactory(
            uq.a_2<BillsApi.BillsApiCreator> billsCreatorProvider,
            uq.a_2<ErrorDictionary> errorMapperProvider) {
        this.billsCreatorProvider = billsCreatorProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    public static BillsServiceFactory create(
            uq.a_2<BillsApi.BillsApiCreator> billsCreatorProvider,
            uq.a_2<ErrorDictionary> errorMapperProvider) {
        return new BillsServiceFactory(billsCreatorProvider, errorMapperProvider);
    }

    /**
     * Static entry point that builds a service directly from a creator and dictionary without
     * going through providers.
     */
    public static BillsService createService(BillsApi.BillsApiCreator creator,
                                             ErrorDictionary errorMapper) {
        return new BillsService(creator, errorMapper);
    }

    @Override
    public BillsService get() {
        return createService(billsCreatorProvider.get(), errorMapperProvider.get());
    }
}
