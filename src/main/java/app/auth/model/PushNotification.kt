/*
 * Gson writes the built push as title, message and metadata, and the private constructor leaves
 * the builder as the only way in.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

/** The answer to the two-step challenge: the push to send, with the asking device as metadata. */
class PushNotification private constructor(
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("metadata") val metadata: String?
) {
    /**
     * Metadata is a plain String, so an OriginDevice travels in it only as text passed to
     * setMetadata.
     */
    class OriginDevice(
        @SerializedName("device_name") val deviceName: String?,
        @SerializedName("app") val app: String?
    )

    class PushNotificationBuilder {
        private var title: String? = null
        private var message: String? = null
        private var metadata: String? = null

        fun setTitle(title: String?) = apply { this.title = title }
        fun setMessage(message: String?) = apply { this.message = message }
        fun setMetadata(metadata: String?) = apply { this.metadata = metadata }
        /**
         * Fields that were never set stay null in the built notification.
         */
        fun build() = PushNotification(title, message, metadata)
    }
}
