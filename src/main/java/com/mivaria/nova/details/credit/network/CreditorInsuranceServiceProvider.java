/*
 * Dagger factory for CreditorInsuranceRepository, which combines a
 * CreditorInsuranceApi.ApiProvider with an ErrorDictionary. Each get call resolves the API
 * provider first and the dictionary second, then builds a new repository, so nothing is cached
 * between calls.
 */
package com.mivaria.nova.details.credit.network;

import app.errors6.ErrorDictionary;
import app.insurance.CreditorInsuranceRepository;

public final class CreditorInsuranceServiceProvider implements dagger.internal.Factory<CreditorInsuranceRepository> {
    private final javax.inject.Provider<CreditorInsuranceApi.ApiProvider> apiProvider;
    /**
     * Supplies the ErrorDictionary passed as the repository's second constructor argument.
     */
    private final javax.inject.Provider<ErrorDictionary> clientProvider;

    public CreditorInsuranceServiceProvider(javax.inject.Provider<CreditorInsuranceApi.ApiProvider> apiProvider, javax.inject.Provider<ErrorDictionary> clientProvider) {
        this.apiProvider = apiProvider;
        this.clientProvider = clientProvider;
    }

    public static CreditorInsuranceServiceProvider create(javax.inject.Provider<CreditorInsuranceApi.ApiProvider> apiProvider, javax.inject.Provider<ErrorDictionary> clientProvider) {
        return new CreditorInsuranceServiceProvider(apiProvider, clientProvider);
    }

    /**
     * Builds the repository from resolved dependencies. The argument order must match the
     * CreditorInsuranceRepository constructor.
     */
    public static CreditorInsuranceRepository newInstance(CreditorInsuranceApi.ApiProvider api, ErrorDictionary errorDictionary) {
        return new CreditorInsuranceRepository(api, errorDictionary);
    }

    @Override
    public CreditorInsuranceRepository get() {
        return newInstance(apiProvider.get(), clientProvider.get());
    }
}
