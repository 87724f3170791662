/*
 * Declares the Retrofit endpoint that fetches one step's account data by key, and a nested factory
 * that builds the endpoint's implementation from the shared environment client.
 */
package com.mivaria.nova.details.step.network;

import app.accounts.AccountWrapper;

import app.network4.EnvironmentClientFactory;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StepDetailsApi {

    @GET("v1/accounts/step/{key}")
    Single<AccountWrapper> getStepDetails(@Path("key") String transactionKey);

    class StepDetailsApiFactory {

        private final EnvironmentClientFactory retrofit;

        public StepDetailsApiFactory(EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        public StepDetailsApi createApi() {
            return retrofit.createService(StepDetailsApi.class);
        }
    }

}
