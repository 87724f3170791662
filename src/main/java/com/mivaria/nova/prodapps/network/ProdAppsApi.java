/*
 * Declares one Retrofit GET call and a provider that asks an ApiClientFactory to build its
 * implementation.
 */
package com.mivaria.nova.prodapps.network;

import app.network4.ApiClientFactory;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface ProdAppsApi {

    @GET()
    Single<Response<ResponseBody>> getDirectDepositForm(@Url String url, @Header("Referer") String referer,
                                                      @Header("token") String sessionId, @Header("language") String language,
                                                      @Header("Cookie") String cookieHeader);

    class ProdAppsApiProvider {

        private final ApiClientFactory retrofit;

        public ProdAppsApiProvider(ApiClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        public ProdAppsApi create() {
            return retrofit.createService(ProdAppsApi.class);
        }
    }
}
