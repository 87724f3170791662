/*
 * Gson model of a launch response. The @SerializedName keys appId, passThroughKey,
 * passThroughParams and status map JSON fields onto these private fields, and the getters expose
 * them read-only.
 */
package app.launch;

import com.google.gson.annotations.SerializedName;

public class LaunchResponse {

    @SerializedName("appId")
    private String appId;

    @SerializedName("passThroughKey")
    private String passThroughKey;

    /**
     * Null when the JSON has no passThroughParams object, so check it before calling its getters.
     */
    @SerializedName("passThroughParams")
    private PassThroughParams passThroughParams;

    @SerializedName("status")
    private String status;

    public String getAppId() {
        return appId;
    }

    public String getPassThroughKey() {
        return passThroughKey;
    }

    public PassThroughParams getPassThroughParams() {
        return passThroughParams;
    }

    public String getStatus() {
        return status;
    }

    /**
     * A key missing from the JSON leaves its field, and so its getter's result, null.
     */
    public static class PassThroughParams {
        @SerializedName("param1")
        private String param1;

        @SerializedName("param2")
        private String param2;

        @SerializedName("param3")
        private String param3;

        public String getParam1() {
            return param1;
        }

        public String getParam2() {
            return param2;
        }

        public String getParam3() {
            return param3;
        }
    }
}
