package app.scorereport

/**
 * The row kinds of the credit score report list, one view type each.
 */
enum class ScoreReportItemType {
    HEADER,
    SECTION_HEADER,
    ACCOUNT,
    INQUIRY,
    TIP
}
