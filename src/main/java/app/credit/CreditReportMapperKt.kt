/*
 * Converts a report by mapping each inquiry and credit account to its UI model, keeping null lists
 * null rather than empty.
 */
package app.credit

import credit.CreditReport

fun CreditReport.toCreditReportUiModel(): CreditReportUiModel
{
    return CreditReportUiModel(
        inquiries = inquiries?.map { inquiry -> inquiry.toInquiryUiModel() },
        creditAccounts = creditAccounts?.map { creditAccount -> creditAccount.toCreditAccountUiModel() }
    )
}
