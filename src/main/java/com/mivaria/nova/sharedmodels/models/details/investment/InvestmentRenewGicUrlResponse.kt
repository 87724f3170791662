/*
 * Parses a JSON reply that nests redirect_uri under data, and exposes it as a non-null string that
 * is empty when either level is missing.
 */
package com.mivaria.nova.sharedmodels.models.details.investment

import com.google.gson.annotations.SerializedName

data class InvestmentRenewGicUrlResponse(
    @SerializedName("data")
    private val data: Data?
) {
    val redirectUri: String
        get() = data?.directUri.orEmpty()

    data class Data(
        @SerializedName("redirect_uri")
        val directUri: String?
    )
}
