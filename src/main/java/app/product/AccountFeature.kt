/*
 * Names the account features as fixed constants, with ordinals following declaration order.
 */
package app.product

enum class AccountFeature {
    ALWAYS_ON, IMM_TRANSACTIONAL, RDC_TRANSACTIONAL, MORTGAGE_PREPAYMENT_TRANSACTIONAL, BILL_PAYMENT_TRANSACTIONAL, GENERAL_MANAGE_CC, GENERAL_MANAGE_LOC, GENERAL_MANAGE_DTD, ADVISE_PLUS, SMART_INVESTOR, HOUSEHOLD
}
