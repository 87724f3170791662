/*
 * Dagger factory for BillsService. get fetches an API creator and an error dictionary from their
 * providers on each call and passes them to the BillsService constructor, which builds the API at
 * once. The static create and createService helpers let callers build the factory or a service
 * directly without going through get.
 */
package com.mivaria.nova.bills.network;

import app.errors6.ErrorDictionary;

public final class BillsServiceFactory implements dagger.internal.Factory<BillsService> {
    private final javax.inject.Provider<BillsApi.BillsApiCreator> billsCreatorProvider;

    private final javax.inject.Provider<ErrorDictionary> errorMapperProvider;

    public BillsServiceFactory(
            javax.inject.Provider<BillsApi.BillsApiCreator> billsCreatorProvider,
            javax.inject.Provider<ErrorDictionary> errorMapperProvider) {
        this.billsCreatorProvider = billsCreatorProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    public static BillsServiceFactory create(
            javax.inject.Provider<BillsApi.BillsApiCreator> billsCreatorProvider,
            javax.inject.Provider<ErrorDictionary> errorMapperProvider) {
        return new BillsServiceFactory(billsCreatorProvider, errorMapperProvider);
    }

    public static BillsService createService(BillsApi.BillsApiCreator creator,
                                             ErrorDictionary errorMapper) {
        return new BillsService(creator, errorMapper);
    }

    @Override
    public BillsService get() {
        return createService(billsCreatorProvider.get(), errorMapperProvider.get());
    }
}
