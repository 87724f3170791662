package app.scorereport

import app.credit.CreditAccountUiModel

/**
 * One row of the credit score report list (CreditScoreReportPresenter builds them, the report
 * adapter draws them by [type]).
 */
sealed class ScoreReportItem(val type: ScoreReportItemType) {

    /** The summary: how many accounts, inquiries and collection accounts the report holds. */
    class HeaderItem(
        val accountsCount: Int?,
        val inquiriesCount: Int?,
        val collectionsCount: Int?
    ) : ScoreReportItem(ScoreReportItemType.HEADER)

    /** A section's title and count, with the text its info modal shows. */
    class SectionHeaderItem(
        val title: String,
        val count: Int?,
        val modalHeader: String?,
        val modalBody: String?
    ) : ScoreReportItem(ScoreReportItemType.SECTION_HEADER)

    /** One credit account and its label (the parenthesized last four digits). */
    class CreditAccountItem(
        val creditAccount: CreditAccountUiModel?,
        val accountLabel: String
    ) : ScoreReportItem(ScoreReportItemType.ACCOUNT)

    /** One credit inquiry: who asked and when. */
    class InquiryItem(
        val subscriberName: String?,
        val date: String?
    ) : ScoreReportItem(ScoreReportItemType.INQUIRY)

    /** A dismissible tip; [onClose] runs when it is closed. */
    class TipItem(
        val tip: String?,
        val onClose: () -> Unit
    ) : ScoreReportItem(ScoreReportItemType.TIP)
}
