package com.mivaria.nova.sharedmodels.models.details.investment

import w3.c_2

/**
 * Request body for a GIC renewal URL; the certificate number may be null.
 */
data class InvestmentRenewGicUrlRequest(
    @c_2("certificate_number")
    val certificateNumber: String?
)
