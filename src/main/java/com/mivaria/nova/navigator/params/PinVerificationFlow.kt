/*
 * Enumerates flow kinds; analyticPrefix is null for WU_CONTACT, BILL_PAYEE and UNKNOWN.
 */
package com.mivaria.nova.navigator.params

enum class PinVerificationFlow(val analyticPrefix: String? = null) {
    EMT_ADD_CONTACT("emt"),
    EMT_EDIT_CONTACT("emt"),
    IMM_CONTACT("bank deposit"),
    WU_CONTACT,
    BILL_PAYEE,
    UNKNOWN
}
