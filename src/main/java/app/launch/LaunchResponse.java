package app.launch;

import w3.c_2;

/**
 * The fields have no initializers or setters, so every getter returns null until something writes
 * them. Callers must handle null, including a null passThroughParams.
 */
public class LaunchResponse {

    @c_2("appId")
    private String appId;

    @c_2("passThroughKey")
    private String passThroughKey;

    @c_2("passThroughParams")
    private PassThroughParams passThroughParams;

    @c_2("status")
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
     * This class is static, so it exists without an enclosing LaunchResponse. Its three values are
     * likewise null until set.
     */
    public static class PassThroughParams {
        @c_2("param1")
        private String param1;

        @c_2("param2")
        private String param2;

        @c_2("param3")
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
