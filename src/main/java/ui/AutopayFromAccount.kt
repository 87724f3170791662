/*
 * Describes one source account in an autopay payload, with ten nullable fields that Gson fills by
 * reflection from the snake_case keys named in each @SerializedName. It is used singly by
 * AutopayEnvelope and AutopayEnrollmentEnvelope, and as list elements by AutopayListEnvelope,
 * where list equality calls the equals defined here. The equals, hashCode and toString overrides
 * give it value semantics over all ten fields.
 */
package ui

import app.payment.Amount
import com.google.gson.annotations.SerializedName

class AutopayFromAccount {
    @SerializedName(value = "display_name")
    val displayName: String? = null

    @SerializedName(value = "short_account_number")
    val shortAccountNumber: String? = null

    @SerializedName(value = "key")
    val key: String? = null

    @SerializedName(value = "balance")
    val balance: Amount? = null

    @SerializedName(value = "autopay_setup")
    val autopaySetup: Boolean? = null

    @SerializedName(value = "institution_number")
    val institutionNumber: String? = null

    @SerializedName(value = "transit_number")
    val transitNumber: String? = null

    @SerializedName(value = "ofi")
    val ofi: Boolean? = null

    @SerializedName(value = "display_type")
    val displayType: String? = null

    @SerializedName(value = "full_account_number")
    val fullAccountNumber: String? = null

    /**
     * Equal only when all ten fields match, with two nulls counting as equal. Whether two balance
     * values match depends on how Amount defines equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutopayFromAccount) return false

        if (displayName != other.displayName) return false
        if (shortAccountNumber != other.shortAccountNumber) return false
        if (key != other.key) return false
        if (balance != other.balance) return false
        if (autopaySetup != other.autopaySetup) return false
        if (institutionNumber != other.institutionNumber) return false
        if (transitNumber != other.transitNumber) return false
        if (ofi != other.ofi) return false
        if (displayType != other.displayType) return false
        if (fullAccountNumber != other.fullAccountNumber) return false

        return true
    }

    /**
     * Hashes the same ten fields as equals, in the same order, so equal objects hash alike. Each
     * null field adds 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = displayName?.hashCode() ?: 0
        result = 31 * result + (shortAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + (autopaySetup?.hashCode() ?: 0)
        result = 31 * result + (institutionNumber?.hashCode() ?: 0)
        result = 31 * result + (transitNumber?.hashCode() ?: 0)
        result = 31 * result + (ofi?.hashCode() ?: 0)
        result = 31 * result + (displayType?.hashCode() ?: 0)
        result = 31 * result + (fullAccountNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AutopayFromAccount(displayName=$displayName, shortAccountNumber=$shortAccountNumber, key=$key, balance=$balance, autopaySetup=$autopaySetup, instituationNumber=$institutionNumber, transitNumber=$transitNumber, ofi=$ofi, displayType=$displayType, fullAccountNumberOfi=$fullAccountNumber)"
    }


}
