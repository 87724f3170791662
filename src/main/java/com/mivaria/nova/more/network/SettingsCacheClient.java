/*
 * Wraps the two cache-clearing DELETE calls of SettingsApi. The constructor generates sensor data
 * once and creates the API once, so every call on one instance sends the same header value.
 */
package com.mivaria.nova.more.network;

import io.reactivex.Single;

import retrofit2.Response;

import sensor.SensorDataProvider;

public class SettingsCacheClient {

    private final String sensorData;
    private final SettingsApi api;

    public SettingsCacheClient(SettingsApi.SettingsApiFactory apiFactory) {
        this.sensorData = SensorDataProvider.generate();
        this.api = apiFactory.create();
    }

    public Single<Response<Void>> clearCache() {
        return api.clearCache(sensorData);
    }

    public Single<Response<Void>> clearRenriRiaExperienceCache() {
        return api.clearRenriRiaEexperienceCach(sensorData);
    }
}
