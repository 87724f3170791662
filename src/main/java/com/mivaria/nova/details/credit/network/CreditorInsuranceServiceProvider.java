package com.mivaria.nova.details.credit.network;

import app.errors6.ErrorDictionary;
import app.insurance.CreditorInsuranceRepository;

/**
 * Each get() builds a new CreditorInsuranceRepository, so two calls give two separate
 * repositories.
 */
public final class CreditorInsuranceServiceProvider implements mp.b_2<CreditorInsuranceRepository> {
    private final uq.a_2<CreditorInsuranceApi.ApiProvider> apiProvider;
    private final uq.a_2<ErrorDictionary> clientProvider;

    public CreditorInsuranceServiceProvider(uq.a_2<CreditorInsuranceApi.ApiProvider> apiProvider, uq.a_2<ErrorDictionary> clientProvider) {
        this.apiProvider = apiProvider;
        this.clientProvider = clientProvider;
    }

    public static CreditorInsuranceServiceProvider create(uq.a_2<CreditorInsuranceApi.ApiProvider> apiProvider, uq.a_2<ErrorDictionary> clientProvider) {
        return new CreditorInsuranceServiceProvider(apiProvider, clientProvider);
    }

    /**
     * The API provider comes first and the ErrorDictionary second, as the repository constructor
     * takes them. clientProvider supplies the dictionary.
     */
    public static CreditorInsuranceRepository newInstance(CreditorInsuranceApi.ApiProvider api, ErrorDictionary errorDictionary) {
        return new CreditorInsuranceRepository(api, errorDictionary);
    }

    @Override
    public CreditorInsuranceRepository get() {
        return newInstance(apiProvider.get(), clientProvider.get());
    }
}
