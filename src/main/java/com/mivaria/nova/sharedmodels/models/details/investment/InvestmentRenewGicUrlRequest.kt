/*
 * Request body whose one field Gson serializes under the key certificate_number.
 */
package com.mivaria.nova.sharedmodels.models.details.investment

import com.google.gson.annotations.SerializedName

data class InvestmentRenewGicUrlRequest(
    @SerializedName("certificate_number")
    val certificateNumber: String?
)
