/*
 * Parcelable Gson model of one coverage entry in a client's list, keeping its type and status as
 * raw, non-null strings from the JSON.
 */
package com.mivaria.nova.sharedmodels.models.details.credit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Coverage(
        @SerializedName("coverage_type")
        val coverageType: String,

        @SerializedName("coverage_status")
        val coverageStatus: String
) : Parcelable
