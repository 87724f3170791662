/*
 * Gson envelope for a verification reply. getQuestionnaire returns data.verification, or null when
 * either level is absent from the JSON.
 */
package app.login.model

import app.payment.Receipt
import com.google.gson.annotations.SerializedName

class VerificationResponse {
    @Suppress("UnusedPrivateProperty")
    @SerializedName("notifications")
    private val notifications: List<Receipt>? = null

    @SerializedName("data")
    private val data: VerificationResponseData? = null

    fun getQuestionnaire(): DcvQuestionnaire? =
        this.data?.verification

    class VerificationResponseData {
        @SerializedName("verification")
        val verification: DcvQuestionnaire? = null
    }
}
