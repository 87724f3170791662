package com.mivaria.nova.details.mortgages.network;

import app.network4.EnvironmentClientFactory;

import com.mivaria.nova.sharedmodels.models.details.mortgages.MortgageDetails;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse;

import io.reactivex.t_2;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MortgageDetailsApi {

    @GET("v1/accounts/mortgages/{key}")
    t_2<MortgageDetails> getMortgageDetails(
            @Path("key") String hoginKey
    );

    /**
     * POST with no body; the mortgage key in the path is the only input sent.
     */
    @POST("v1/accounts/mortgages/{key}/prepayment")
    t_2<TransferMatrixResponse> createMortgagePrepaymentTransfer(
            @Path("key") String hoginKey
    );

    /**
     * Wraps the client factory; each create() call delegates to createService for
     * MortgageDetailsApi.
     */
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
