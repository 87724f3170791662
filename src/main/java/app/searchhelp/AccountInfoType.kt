/*
 * Maps account-information kinds to slug strings; the presenter compares two of them, ignoring
 * case, to pick a definition or FAQ path.
 */
package app.searchhelp

enum class AccountInfoType(
    val value: String
) {
    CURRENT_BALANCE("current-balance"),
    PENDING_TRANSACTIONS("pending-transactions"),
    POSTED_TRANSACTIONS("posted-transactions"),
    STATEMENT_BALANCE("statement-balance"),
    MPSA_FAQS("mpsa"),
    TOTAL_YTD_INTEREST("total-year-to-date-ytd-interest"),
    YTD_INTEREST("year-to-date-ytd-interest"),
    PERIOD_TO_DATE_INTEREST("period-to-date-interest"),
    MPSA_TOTAL_INTEREST_RATE("total-interest-rate");
}
