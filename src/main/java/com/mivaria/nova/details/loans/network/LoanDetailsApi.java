package com.mivaria.nova.details.loans.network;

import app.network4.EnvironmentClientFactory;

import com.mivaria.nova.sharedmodels.models.details.loans.LoanDetails;

import io.reactivex.t_2;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit service for one loan's details; the key argument fills {key} in the path.
 */
public interface LoanDetailsApi {

    @GET("v1/accounts/loans/{key}")
    t_2<LoanDetails> getLoanDetails(
            @Path("key") String key
    );

    /**
     * Holds the client factory so callers get a LoanDetailsApi from create() instead of building
     * the service themselves.
     */
    class LoanDetailsApiFactory {

        private final EnvironmentClientFactory retrofit;

        public LoanDetailsApiFactory(EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        public LoanDetailsApi create() {
            return retrofit.createService(LoanDetailsApi.class);
        }
    }
}
