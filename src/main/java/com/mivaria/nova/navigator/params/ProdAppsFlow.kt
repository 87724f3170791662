/*
 * Enumerates product-application flow kinds, and a companion object maps a URI string to one of
 * them.
 */
package com.mivaria.nova.navigator.params

enum class ProdAppsFlow {
    DEFAULT,
    MPSA_ADD_PREMIUM,
    GIC_RENEWAL,
    APPLY_FOR_BANKING,
    OPEN_MUTUAL_FUND,
    OPEN_GIC,
    DIRECT_DEPOSIT,
    CREDIT_LIMIT_INCREASE,
    ADD_CARDHOLDER,
    SWITCH_MUTUAL_FUND,
    APPLY_INCREASE_OVERDRAFT,
    SAVED_APPLICATIONS,
    CHANGE_ACCOUNT,
    APPLY_CREDITOR_INSURANCE,
    SETUP_SMALL_BUSINESS_DIRECT_DEPOSIT,
    SAVINGS_CHANGE_ACCOUNT_TYPE,
    SWITCH_BILLS_TO_SCOTIA,
    CREDITOR_DETAILS_LEARN_MORE,
    LANDING_PAGE,
    HUBBLE_BANK_ACCOUNTS,
    MORTGAGE_INSURANCE_LEARN_MORE,
    LOC_INSURANCE_LEARN_MORE,
    MORTGAGE_ADD_COVERAGE,
    HUBBLE_ACCOUNT_BENEFITS,
    HUBBLE_APPOINTMENT_BOOKING,
    CREDITOR_INSURANCE_FULFILLMENT,
    CREDIT_LIMIT_INCREASE_APP,
    NEW_APPLY_INCREASE_OVERDRAFT,
    FLOW_TYPE_DISCOVER_SCENE_CARD,
    CUSTOM;

    companion object {

        /**
         * The marker text that convertToFlow looks for inside a URI.
         */
        const val SMALL_BUSINESS_DIRECT_DEPOSIT = "crasbdd"

        /**
         * Only two results are possible, so the other constants such as DEFAULT are never returned
         * from here.
         */
        fun convertToFlow(uri: String?): ProdAppsFlow {

            return when {
                // The check is a case-sensitive substring match anywhere in the URI, so
                // "x/crasbdd/y" gives SETUP_SMALL_BUSINESS_DIRECT_DEPOSIT. A null or non-matching
                // URI falls through to CUSTOM.
                uri?.contains(SMALL_BUSINESS_DIRECT_DEPOSIT) == true -> SETUP_SMALL_BUSINESS_DIRECT_DEPOSIT
                else -> CUSTOM
            }
        }
    }

}
