/*
 * Gson model of the registration reply: the user key, the created authenticator and any
 * notifications as Receipt objects.
 */
package app.di.core

import android.os.Parcelable
import app.payment.Receipt
import kotlinx.parcelize.Parcelize
import privitor.PriviTorStatusResponse.AuthenticatorStatus
import privitor.PriviTorStatusResponse.AuthenticatorType
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CamsRegisterUserResponse(
        @SerializedName("user_key") var userKey: String? = null,
        @SerializedName("authenticator") var authenticator: Authenticator? = null,
        @SerializedName("notifications") var notifications: List<Receipt>? = null)
    {
        /**
         * Only the nested Authenticator is Parcelable, so it can go into a Bundle on its own. Here
         * "value" is a plain string, unlike the request's nested DeviceDetails.
         */
        @Parcelize
        data class Authenticator(
                @SerializedName("authenticator_key") val authenticatorKey: String?,
                @SerializedName("type") val type: AuthenticatorType?,
                @SerializedName("status") val status: AuthenticatorStatus?,
                @SerializedName("created_dt") val createdDate: Date?,
                @SerializedName("updated_dt") val updatedDate: Date?,
                @SerializedName("value") val value: String?
        ) : Parcelable
    }
