package app.requests

import com.mivaria.nova.sharedmodels.models.wallet.PinBlock
import kotlin.jvm.Transient
import w3.c_2

data class AddContactRequest(
    @c_2("alias")
    val alias: String? = null,
    @c_2("notification_handle_type")
    val notificationType: String? = null,
    @c_2("email")
    val email: String? = null,
    @c_2("phone")
    val phone: String? = null,
    @c_2("security_question")
    val securityQuestion: String? = null,
    @c_2("pin_data")
    val pinData: PinBlock? = null,
    @Transient
    val ownershipType: String? = null,
    @Transient
    val recipientKey: String? = null
)
