/*
 * Lists the three autopay source choices: OFI only, BNS only, or both.
 */
package autopay

enum class AutopayOption {
    AUTOPAY_OFI_ONLY,
    AUTOPAY_BNS_ONLY,
    AUTOPAY_OFI_AND_BNS
}
