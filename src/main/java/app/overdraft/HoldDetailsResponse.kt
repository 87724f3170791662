/*
 * Gson wrapper that nests the hold details under data, which defaults to an empty Data.
 */
package app.overdraft

import com.google.gson.annotations.SerializedName

data class HoldDetailsResponse(
        @SerializedName("data")
        val data: Data? = Data()
) {

    data class Data(
            @SerializedName("hold_details")
            val holdDetails: List<HoldDetails>? = null
    )
}
