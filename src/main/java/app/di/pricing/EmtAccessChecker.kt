/*
 * Decides from an eligibility response whether the chosen ownership may use the feature. Two
 * public checks share the same branching and differ only in the flag they read:
 * hasEligibleAccounts for one and isEligibleToUseEmt for the other. When exactly one of the retail
 * and business eligibilities is present, that one decides and the ownership type is ignored.
 * Otherwise the ownership type picks the eligibility, and every case not covered returns true.
 */
package app.di.pricing

import app.transactions2.EligibilityResponse

class EmtAccessChecker {

    /**
     * True when either eligibility is null, including when both are. It is false only when both
     * are present, and only then does the ownership type matter.
     */
    private fun isMissingStatus(emtUserNotRegisteredResponse: EligibilityResponse): Boolean {
        return emtUserNotRegisteredResponse.retailEligibility == null || emtUserNotRegisteredResponse.businessEligibility == null
    }

    /**
     * Example: retail present with hasEligibleAccounts false, business null, ownershipType
     * "BUSINESS". isMissingStatus is true, the retail branch is taken, and the result is false
     * even though business was asked for.
     */
    fun isActiveForOwnership(emtUserNotRegisteredResponse: EligibilityResponse?, ownershipType: String?): Boolean {
        // At most one eligibility is present: decide on that one alone
        if (emtUserNotRegisteredResponse != null && isMissingStatus(emtUserNotRegisteredResponse)) {
            // If both eligibilities are null, neither branch matches and the else branch returns
            // true.
            return when {
                emtUserNotRegisteredResponse.retailEligibility != null -> {
                    emtUserNotRegisteredResponse.retailEligibility?.hasEligibleAccounts ?: false
                }
                emtUserNotRegisteredResponse.businessEligibility != null -> {
                    emtUserNotRegisteredResponse.businessEligibility?.hasEligibleAccounts ?: false
                }
                else -> true
            }
        } else {
            // Reached when the response is null or both eligibilities are present. The match is
            // exact and case-sensitive, so "retail" falls through to true.
            if ("RETAIL" == ownershipType) {
                if (emtUserNotRegisteredResponse != null) {
                    return emtUserNotRegisteredResponse.retailEligibility?.hasEligibleAccounts ?: false
                }
            } else if ("BUSINESS" == ownershipType && emtUserNotRegisteredResponse != null) {
                return emtUserNotRegisteredResponse.businessEligibility?.hasEligibleAccounts ?: false
            }
            // Returned for a null response, a null ownership type, or any value other than
            // "RETAIL" and "BUSINESS".
            return true
        }
    }

    /**
     * Same decision path as isActiveForOwnership, but reads isEligibleToUseEmt instead of
     * hasEligibleAccounts.
     */
    fun isEnabledForOwnership(emtUserNotRegisteredResponse: EligibilityResponse?, ownershipType: String?): Boolean {
        // At most one eligibility is present: decide on that one alone
        if (emtUserNotRegisteredResponse != null && isMissingStatus(emtUserNotRegisteredResponse)) {
            return when {
                emtUserNotRegisteredResponse.retailEligibility != null -> {
                    emtUserNotRegisteredResponse.retailEligibility?.isEligibleToUseEmt ?: false
                }
                emtUserNotRegisteredResponse.businessEligibility != null -> {
                    emtUserNotRegisteredResponse.businessEligibility?.isEligibleToUseEmt ?: false
                }
                else -> true
            }
        } else {
            if ("RETAIL" == ownershipType) {
                if (emtUserNotRegisteredResponse != null) {
                    return emtUserNotRegisteredResponse.retailEligibility?.isEligibleToUseEmt ?: false
                }
            } else if ("BUSINESS" == ownershipType && emtUserNotRegisteredResponse != null) {
                return emtUserNotRegisteredResponse.businessEligibility?.isEligibleToUseEmt ?: false
            }
            return true
        }
    }

}
