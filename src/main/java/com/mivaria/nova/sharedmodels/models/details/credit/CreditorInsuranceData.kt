package com.mivaria.nova.sharedmodels.models.details.credit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w3.c_2

/**
 * key, eligibility and coveragePackage are non-null; clients and insuranceActionFunction may be
 * absent and need null checks.
 */
@Parcelize
data class CreditorInsuranceData(
        @c_2("key") val key: String,
        @c_2("creditor_insurance_eligibility") val eligibility: Boolean,
        @c_2("coverage_package") val coveragePackage: String,
        @c_2("clients") val clients: List<Client>?,
        @c_2("insurance_action_function") val insuranceActionFunction: InsuranceAction?
) : Parcelable {

    enum class InsuranceAction {
        APPLY_INSURANCE,
        ADD_INSURANCE,
        VIEW_INSURANCE,
        INELIGIBLE
    }
}
