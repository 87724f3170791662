/*
 * Names the review flow; its value prefixes analytics event names.
 */
package app.accounts4

enum class AppReviewFlow(val value: String) {
    RDC("rdc"),
    EMT_RECEIVE("emt receive"),
    TRANSFER_BETWEEN_ACCOUNTS("tba")
}
