/*
 * Describes the destination account of an autopay payload, with six nullable fields that Gson
 * fills from the snake_case JSON keys. Its equals, hashCode and toString overrides cover all six
 * fields.
 */
package ui

import app.payment.Amount
import com.google.gson.annotations.SerializedName

class AutopayToAccount  {
    @SerializedName(value = "display_name")
    val displayName: String? = null

    @SerializedName(value = "short_account_number")
    val shortAccountNumber: String? = null

    @SerializedName(value = "key")
    val key: String? = null

    @SerializedName(value ="balance")
    val balance: Amount? = null

    @SerializedName(value = "next_due_date")
    val nextDueDate: String? = null

    @SerializedName(value = "display_type")
    val displayType: String? = null

    /**
     * Two instances are equal only when all six fields match pairwise, with null equal to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutopayToAccount) return false

        if (displayName != other.displayName) return false
        if (shortAccountNumber != other.shortAccountNumber) return false
        if (key != other.key) return false
        if (balance != other.balance) return false
        if (nextDueDate != other.nextDueDate) return false
        if (displayType != other.displayType) return false

        return true
    }

    /**
     * Hashes the six fields with null counting as 0. With only displayType set, hashing to h, the
     * result is h; with only displayName set, it is h times 31 to the fifth power.
     */
    override fun hashCode(): Int {
        var result = displayName?.hashCode() ?: 0
        result = 31 * result + (shortAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + (nextDueDate?.hashCode() ?: 0)
        result = 31 * result + (displayType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AutopayToAccount(displayName=$displayName, shortAccountNumber=$shortAccountNumber, key=$key, balance=$balance, date=$nextDueDate, displayType=$displayType)"
    }


}
