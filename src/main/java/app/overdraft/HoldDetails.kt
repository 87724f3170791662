/*
 * Gson model for one hold, with an amount and a duration that are both optional.
 */
package app.overdraft

import com.google.gson.annotations.SerializedName

data class HoldDetails(
        @SerializedName("amount")
        var amount: Double? = null,
        @SerializedName("duration")
        var duration: Int? = null
)
