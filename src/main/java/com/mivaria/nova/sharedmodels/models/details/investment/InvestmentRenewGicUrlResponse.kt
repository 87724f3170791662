package com.mivaria.nova.sharedmodels.models.details.investment

import w3.c_2

data class InvestmentRenewGicUrlResponse(
    @c_2("data")
    private val data: Data?
) {
    /**
     * Never null: a missing data block or missing URI yields an empty string.
     */
    val redirectUri: String
        get() = data?.directUri.orEmpty()

    data class Data(
        @c_2("redirect_uri")
        val directUri: String?
    )
}
