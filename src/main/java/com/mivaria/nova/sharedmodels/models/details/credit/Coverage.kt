package com.mivaria.nova.sharedmodels.models.details.credit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w3.c_2

/**
 * Type and status stay plain strings, so any value is kept.
 */
@Parcelize
data class Coverage(
        @c_2("coverage_type")
        val coverageType: String,

        @c_2("coverage_status")
        val coverageStatus: String
) : Parcelable
