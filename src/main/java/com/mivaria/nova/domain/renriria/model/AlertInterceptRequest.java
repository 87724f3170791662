/*
 * Gson-serialized request body for the alert intercept POST, carrying a device id, a code and an
 * action under the snake_case JSON names from @SerializedName. The nested builder collects the
 * three values and build() passes them to the constructor; any value that was never set stays
 * null.
 */
package com.mivaria.nova.domain.renriria.model;

import com.google.gson.annotations.SerializedName;

public class AlertInterceptRequest {

    /**
     * The JSON key, not the Java name, is what is sent: deviceId goes out as device_id.
     */
    @SerializedName("device_id")
    protected String deviceId;

    @SerializedName("code")
    protected String code;

    @SerializedName("action")
    protected String action;

    public AlertInterceptRequest(String deviceId, String code, String action) {
        this.deviceId = deviceId;
        this.code = code;
        this.action = action;
    }

    public static final class AlertInterceptRequestBuilder {
        private String deviceId;
        private String code;
        private String action;

        public AlertInterceptRequest build() {
            return new AlertInterceptRequest(this.deviceId, this.code, this.action);
        }

        public AlertInterceptRequestBuilder withAction(String action) {
            this.action = action;
            return this;
        }

        public AlertInterceptRequestBuilder withCode(String code) {
            this.code = code;
            return this;
        }

        public AlertInterceptRequestBuilder withDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }
    }
}
