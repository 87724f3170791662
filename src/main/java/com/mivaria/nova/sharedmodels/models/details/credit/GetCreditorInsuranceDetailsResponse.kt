package com.mivaria.nova.sharedmodels.models.details.credit

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w3.c_2

/**
 * data is nullable, so callers must handle a response without insurance details.
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class GetCreditorInsuranceDetailsResponse(
    @c_2("data") val data: CreditorInsuranceData?
) : Parcelable
