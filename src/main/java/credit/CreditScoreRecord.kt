/*
 * Gson model pairing a credit score with its fulfillment date string.
 */
package credit

import com.google.gson.annotations.SerializedName

data class CreditScoreRecord(
    @SerializedName("credit_score") var creditScore: Int?,
    @SerializedName("fulfillment_date") var fulfillmentDate: String?
)
