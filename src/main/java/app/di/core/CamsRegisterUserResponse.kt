package app.di.core

import android.os.Parcelable
import app.payment.Receipt
import kotlinx.parcelize.Parcelize
import privitor.PriviTorStatusResponse.AuthenticatorStatus
import privitor.PriviTorStatusResponse.AuthenticatorType
import w3.c_2
import java.util.Date

/**
 * Every field defaults to null, so a response with missing keys still constructs.
 */
data class CamsRegisterUserResponse(
        @c_2("user_key") var userKey: String? = null,
        @c_2("authenticator") var authenticator: Authenticator? = null,
        @c_2("notifications") var notifications: List<Receipt>? = null)
    {
        /**
         * Authenticator is Parcelable, so it can travel in a Bundle on its own, unlike the outer
         * response.
         */
        @Parcelize
        data class Authenticator(
                @c_2("authenticator_key") val authenticatorKey: String?,
                @c_2("type") val type: AuthenticatorType?,
                @c_2("status") val status: AuthenticatorStatus?,
                @c_2("created_dt") val createdDate: Date?,
                @c_2("updated_dt") val updatedDate: Date?,
                @c_2("value") val value: String?
        ) : Parcelable
    }
