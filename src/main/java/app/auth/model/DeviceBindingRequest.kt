/*
 * Gson writes the built request under the snake_case names its annotations give, and the private
 * constructor leaves Builder as the only way to create one.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

/** Registers the device's public key (PEM) for biometric sign-in, with the device it lives on. */
class DeviceBindingRequest private constructor(
    @SerializedName("pem") val pem: String?,
    @SerializedName("device_name") val deviceName: String?,
    @SerializedName("model_name") val modelName: String?,
    @SerializedName("device_key") val deviceKey: String?
) {
    /**
     * Every field starts null, and each setter returns the same builder, so calls chain in any
     * order.
     */
    class Builder {
        private var pem: String? = null
        private var deviceName: String? = null
        private var modelName: String? = null
        private var deviceKey: String? = null

        fun setPem(pem: String?) = apply { this.pem = pem }
        fun setDeviceName(deviceName: String?) = apply { this.deviceName = deviceName }
        fun setModelName(modelName: String?) = apply { this.modelName = modelName }
        fun setDeviceKey(deviceKey: String?) = apply { this.deviceKey = deviceKey }
        /**
         * Build copies the values current at that moment, and a field never set is sent as null.
         */
        fun build() = DeviceBindingRequest(pem, deviceName, modelName, deviceKey)
    }
}
