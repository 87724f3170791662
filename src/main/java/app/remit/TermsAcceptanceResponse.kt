package app.remit

import com.google.gson.annotations.SerializedName

/**
 * This is the POJO for the response from the terms and conditions remit API
 */
class TermsAcceptanceResponse {
    /**
     * A data class for the boolean T&C acceptance response
     */
    class TermsAcceptanceData {
        @SerializedName("tc_accepted")
        var tcAccepted: Boolean? = null

        /**
         * Equality and hashCode depend only on tcAccepted; a null value hashes to 0 and equals
         * another null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is TermsAcceptanceData) {
                return false
            }
            return tcAccepted == other.tcAccepted
        }

        override fun hashCode(): Int {
            return tcAccepted?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(hasAcceptedTc=$tcAccepted)"
        }
    }

    @SerializedName("data")
    private var data: TermsAcceptanceData? = null

    /**
     * Null when data or tc_accepted is absent; treat it apart from false.
     */
    val tcAccepted: Boolean?
        get() = data?.tcAccepted
}
