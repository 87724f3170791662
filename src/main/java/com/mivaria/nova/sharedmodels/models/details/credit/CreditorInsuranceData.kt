/*
 * Parcelable Gson model of creditor insurance details: a key, an eligibility flag, the coverage
 * package, the clients with their coverages, and the action to offer. Only the clients list and
 * the action are nullable; the other fields are declared non-null.
 */
package com.mivaria.nova.sharedmodels.models.details.credit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CreditorInsuranceData(
        @SerializedName("key") val key: String,
        @SerializedName("creditor_insurance_eligibility") val eligibility: Boolean,
        @SerializedName("coverage_package") val coveragePackage: String,
        @SerializedName("clients") val clients: List<Client>?,
        @SerializedName("insurance_action_function") val insuranceActionFunction: InsuranceAction?
) : Parcelable {

    enum class InsuranceAction {
        APPLY_INSURANCE,
        ADD_INSURANCE,
        VIEW_INSURANCE,
        INELIGIBLE
    }
}
