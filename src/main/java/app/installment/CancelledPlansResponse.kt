/*
 * Wraps a single cancellation result that Gson decodes from the "data" key. Equals and hashCode
 * compare only that object, and a null data hashes to 0.
 */
package app.installment

import com.google.gson.annotations.SerializedName

class CancelledPlansResponse {
    @SerializedName("data")
    var data: PlanInstallmentCancelResponse? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelledPlansResponse) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "SliceGetCancelledPlansResponse(data=$data)"
    }
}
