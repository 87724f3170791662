/*
 * Declares the mortgage endpoints as a Retrofit interface: a GET for details and a POST that
 * starts a prepayment transfer. Both use the same {key} path segment. The nested factory builds
 * the implementation from an injected EnvironmentClientFactory for MortgageDetailsClient.
 */
package com.mivaria.nova.details.mortgages.network;

import app.network4.EnvironmentClientFactory;

import com.mivaria.nova.sharedmodels.models.details.mortgages.MortgageDetails;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MortgageDetailsApi {

    @GET("v1/accounts/mortgages/{key}")
    Single<MortgageDetails> getMortgageDetails(
            @Path("key") String hoginKey
    );

    /**
     * The POST sends no body, so only the path key identifies the mortgage.
     */
    @POST("v1/accounts/mortgages/{key}/prepayment")
    Single<TransferMatrixResponse> createMortgagePrepaymentTransfer(
            @Path("key") String hoginKey
    );

    class MortgageDetailsApiFactory {

        private final EnvironmentClientFactory retrofit;

        public MortgageDetailsApiFactory(EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        public MortgageDetailsApi create() {
            return retrofit.createService(MortgageDetailsApi.class);
        }
    }
}
