/*
 * Holds a Gson-decoded reply whose "data" object carries a list of accepted installment plans and
 * a next_cursor string. Null-tolerant getters expose both values, so callers never touch the
 * wrapper. Equality, hashing and toString all delegate to the nested data object.
 */
package app.installment

import com.google.gson.annotations.SerializedName

class AcceptedPlansResponse {
    @SerializedName("data")
    private var data: AcceptedPlansData? = null

    /**
     * Falls back to a fresh empty ArrayList when data or its list is absent, so callers can
     * iterate without null checks.
     */
    val acceptedPlans: List<AcceptedInstallmentPlan>
        get() = data?.acceptedPlans ?: ArrayList()

    val nextCursor: String?
        get() = data?.nextCursor

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AcceptedPlansResponse) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null reference yields 0, so a reply with no data hashes to 0,
        // which stays consistent with equals.
        return data.hashCode()
    }

    override fun toString(): String {
        return "SliceGetAcceptedPlansResponse(data=$data)"
    }

    class AcceptedPlansData {
        @SerializedName("accepted_plans")
        var acceptedPlans: List<AcceptedInstallmentPlan>? = null
            private set

        @SerializedName("next_cursor")
        var nextCursor: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AcceptedPlansData) return false

            if (acceptedPlans != other.acceptedPlans) return false
            if (nextCursor != other.nextCursor) return false

            return true
        }

        override fun hashCode(): Int {
            var result = acceptedPlans.hashCode()
            result = 31 * result + nextCursor.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(acceptedPlans=$acceptedPlans, nextCursor=$nextCursor)"
        }
    }
}
