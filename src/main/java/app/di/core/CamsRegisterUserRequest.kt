/*
 * Gson body for registering a push authenticator: an enrollment code, an authenticator type and a
 * nested DeviceDetails serialized under "value". The Builder gathers the device fields flat and
 * nests them on build().
 */
package app.di.core

import privitor.PriviTorStatusResponse.AuthenticatorType
import privitor.PriviTorStatusResponse.DeviceDetails
import com.google.gson.annotations.SerializedName

data class CamsRegisterUserRequest(
    @SerializedName("enrollment_code_str") val enrollmentCodeString: String?,
    @SerializedName("type") val authenticatorType: AuthenticatorType?,
    @SerializedName("value") val deviceDetails: DeviceDetails?
) {
    /**
     * Defaults to PUSH with every other field null. Because build() is its only member, values can
     * be set only through named constructor arguments.
     */
    class Builder(
        private var authenticatorType: AuthenticatorType = AuthenticatorType.PUSH,
        private var enrollmentCodeString: String? = null,
        private var deviceName: String? = null,
        private var deviceId: String? = null,
        private var deviceModelNumber: String? = null,
        private var deviceType: String? = null,
        private var devicePushToken: String? = null,
        private var key: String? = null,
        private var keyId: String? = null,
        private var appId: String? = null
    ) {

        /**
         * A DeviceDetails object is always created, even when every device field is null.
         */
        fun build() = CamsRegisterUserRequest(
            enrollmentCodeString = enrollmentCodeString,
            authenticatorType = authenticatorType,
            deviceDetails = DeviceDetails(
                deviceName = deviceName,
                deviceId = deviceId,
                deviceModelNumber = deviceModelNumber,
                deviceType = deviceType,
                devicePushToken = devicePushToken,
                key = key,
                keyId = keyId,
                appId = appId
            )
        )
    }
}
