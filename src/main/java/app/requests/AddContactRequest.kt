/*
 * Request body for adding a contact, serialized by Gson under the snake_case names given by
 * SerializedName, with every field defaulting to null.
 */
package app.requests

import com.mivaria.nova.sharedmodels.models.wallet.PinBlock
import kotlin.jvm.Transient
import com.google.gson.annotations.SerializedName

/**
 * Transient from kotlin.jvm marks the JVM fields transient, which Gson skips by default, so
 * ownershipType and recipientKey stay on the object but leave the JSON.
 */
data class AddContactRequest(
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("notification_handle_type")
    val notificationType: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("security_question")
    val securityQuestion: String? = null,
    @SerializedName("pin_data")
    val pinData: PinBlock? = null,
    @Transient
    val ownershipType: String? = null,
    @Transient
    val recipientKey: String? = null
)
