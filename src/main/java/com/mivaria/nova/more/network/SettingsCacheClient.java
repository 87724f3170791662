package com.mivaria.nova.more.network;

import io.reactivex.t_2;

import retrofit2.Response;

import sensor.SensorDataProvider;

public class SettingsCacheClient {

    private final String sensorData;
    private final SettingsApi api;

    public SettingsCacheClient(SettingsApi.SettingsApiFactory apiFactory) {
        // Sensor data is generated once per client and reused for every request this instance
        // sends.
        this.sensorData = SensorDataProvider.generate();
        this.api = apiFactory.create();
    }

    public t_2<Response<Void>> clearCache() {
        return api.clearCache(sensorData);
    }

    public t_2<Response<Void>> clearRenriRiaExperienceCache() {
        return api.clearRenriRiaEexperienceCach(sensorData);
    }
}
