/*
 * Maps one pre-authorized debit entry from snake_case JSON onto these fields. Each field starts as
 * null and is set only by Gson's reflective assignment, so a key missing from the JSON leaves its
 * field null.
 */
package app.pad

import app.payment.Amount
import com.google.gson.annotations.SerializedName

/**
 * A single pre-authorized debit transaction.
 */
class PadDebitTransaction {
    @SerializedName("transaction_key")
    val transactionKey: String? = null

    @SerializedName("last_paid_amount")
    val lastPaidAmount: Amount? = null

    @SerializedName("last_paid_date")
    val lastPaidDate: String? = null

    @SerializedName("merchant_short_name")
    private val merchantShortName: String? = null

    @SerializedName("merchant_long_name")
    val merchantLongName: String? = null

    @SerializedName("short_account_number")
    private val shortAccountNumber: String? = null
}
