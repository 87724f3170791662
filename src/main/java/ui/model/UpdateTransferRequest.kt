/*
 * Forms the body of a transfer update, carrying a nonce, the recipient key and the source account
 * key, with each JSON key fixed by Gson's SerializedName rather than by the Kotlin property name.
 */
package ui.model

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class UpdateTransferRequest(
    @SerializedName("nonce")
    private val nonce: String? = "",
    @SerializedName("to_recipient_key")
    private val to_recipient_key: String? = "",
    @SerializedName("from_account_key")
    private val from_account_key: String? = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateTransferRequest) return false

        if (nonce != other.nonce) return false
        if (to_recipient_key != other.to_recipient_key) return false
        if (from_account_key != other.from_account_key) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nonce?.hashCode() ?: 0
        result = 31 * result + (to_recipient_key?.hashCode() ?: 0)
        result = 31 * result + (from_account_key?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImmUpdateTransferRequest(nonce=$nonce, to_recipient_key=$to_recipient_key, from_account_key=$from_account_key)"
    }
}
