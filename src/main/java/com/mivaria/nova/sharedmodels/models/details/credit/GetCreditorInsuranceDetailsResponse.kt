/*
 * Top-level Parcelable response whose nullable "data" field holds the CreditorInsuranceData, so
 * callers must check it for null.
 */
package com.mivaria.nova.sharedmodels.models.details.credit

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
@SuppressLint("ParcelCreator")
data class GetCreditorInsuranceDetailsResponse(
    @SerializedName("data") val data: CreditorInsuranceData?
) : Parcelable
