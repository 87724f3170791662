/*
 * Names the three actions a verify-profile prompt can carry.
 */
package app.hardstop

enum class VerifyProfileAction {
    RETAIL_VERIFY_YOUR_PROFILE,
    SMALL_BUSINESS_VERIFY_YOUR_PROFILE,
    SMALL_BUSINESS_SIGN_OUT,
}
