/*
 * Declares the Retrofit calls for the alerts resource: a GET that returns the RenriRia model, a
 * PATCH of DeliveryPreferences with an optional profile_key query, and a POST of an intercept
 * request. The two write calls return the raw Response, so callers check the status themselves.
 * The nested RenriRiaApiFactory turns an EnvironmentClientFactory into a service instance.
 */
package com.mivaria.nova.domain.renriria.network;

import androidx.annotation.Nullable;

import com.mivaria.nova.domain.renriria.model.AlertInterceptRequest;
import com.mivaria.nova.domain.renriria.model.DeliveryPreferences;
import com.mivaria.nova.sharedmodels.models.renriria.RenriRia;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.network4.EnvironmentClientFactory;

/**
 * Retrofit service for the alerts endpoints. Paths are relative to the base URL of the client that
 * RenriRiaApiFactory uses.
 */
public interface RenriRiaApi {

    @GET("v1/alerts")
    Single<RenriRia> getRenriRia();

    /**
     * When profileKey is null, Retrofit leaves the profile_key query parameter out of the URL.
     */
    @PATCH("v1/alerts")
    Single<Response<ResponseBody>> patchRenriRia(@Query("profile_key") @Nullable String profileKey, @Body DeliveryPreferences deliveryPreferences);

    @POST("v1/alerts/intercept")
    Single<Response<ResponseBody>> postRenriRiaIntercept(@Body AlertInterceptRequest request);

    class RenriRiaApiFactory {
        private final EnvironmentClientFactory retrofit;

        public RenriRiaApiFactory(EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        public RenriRiaApi create() {
            return retrofit.createService(RenriRiaApi.class);
        }
    }
}
