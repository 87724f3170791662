/*
 * Retrofit declarations for the settings area. One GET fetches the username as an untyped Object
 * stream. Two DELETE calls clear server-side caches, and each sends the caller's sensor data in
 * the X-acf-sensor-data header. SettingsApiFactory builds the implementation through
 * EnvironmentClientFactory.createService.
 */
package com.mivaria.nova.more.network;

import app.network4.EnvironmentClientFactory;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface SettingsApi {

    @GET("v1/user-profiles/username")
    Observable<Object> username();

    @DELETE("v1/caches/accounts")
    Single<Response<Void>> clearCache(@Header("X-acf-sensor-data") String bmResult);

    @DELETE("v1/caches/alerts-settings")
    Single<Response<Void>> clearRenriRiaEexperienceCach(@Header("X-acf-sensor-data") String bmResult);

    class SettingsApiFactory {

        private final EnvironmentClientFactory retrofit;

        public SettingsApiFactory(EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        public SettingsApi create() {
            return retrofit.createService(SettingsApi.class);
        }
    }
}
