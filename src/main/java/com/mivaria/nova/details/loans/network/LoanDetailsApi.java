/*
 * Declares the loan-details endpoint as a Retrofit interface, along with a small factory that
 * builds that interface from an injected EnvironmentClientFactory. LoanDetailsClient gets its api
 * by calling that factory's create.
 */
package com.mivaria.nova.details.loans.network;

import app.network4.EnvironmentClientFactory;

import com.mivaria.nova.sharedmodels.models.details.loans.LoanDetails;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LoanDetailsApi {

    @GET("v1/accounts/loans/{key}")
    Single<LoanDetails> getLoanDetails(
            @Path("key") String key
    );

    class LoanDetailsApiFactory {

        private final EnvironmentClientFactory retrofit;

        public LoanDetailsApiFactory(EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        /**
         * Delegates to the injected client factory and passes this interface as the service type
         * to build.
         */
        public LoanDetailsApi create() {
            return retrofit.createService(LoanDetailsApi.class);
        }
    }
}
