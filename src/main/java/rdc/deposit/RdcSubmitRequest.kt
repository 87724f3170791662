/*
 * Gson writes this deposit submission under selected_account_key and entered_amount keys.
 */
package rdc.deposit

import com.google.gson.annotations.SerializedName

data class RdcSubmitRequest(
        @SerializedName("selected_account_key") val selectedAccountKey: String,
        @SerializedName("entered_amount") val enteredAmount: Double
)
