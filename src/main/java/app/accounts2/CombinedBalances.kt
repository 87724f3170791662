/*
 * Asset, liability and total amounts for a section; any of the lists may be null.
 */
package app.accounts2

import app.payment.Amount
import com.google.gson.annotations.SerializedName

data class CombinedBalances(
    @SerializedName("assets") val assets: List<Amount>?,
    @SerializedName("liabilities") val liabilities: List<Amount>?,
    @SerializedName("total") val total: List<Amount>?,
)
