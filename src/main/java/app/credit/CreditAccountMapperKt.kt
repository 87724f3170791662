/*
 * Copies every field of a domain CreditAccount one-for-one into a CreditAccountUiModel, with no
 * conversion, defaults or filtering, so null values pass through unchanged.
 */
package app.credit

import credit.CreditAccount

/**
 * Named arguments tie each source field to the target field of the same name, and the constructor
 * has no defaults, so any field added to the UI model must also be added here.
 */
fun CreditAccount.toCreditAccountUiModel(): CreditAccountUiModel
{
    return CreditAccountUiModel(
        accountName = this.accountName,
        accountNumber = this.accountNumber,
        dateOpened = this.dateOpened,
        creditReportPeriod = this.creditReportPeriod,
        currentBalance = this.currentBalance,
        highBalance = this.highBalance,
        accountType = this.accountType,
        accountCondition = this.accountCondition,
        accountOwner = this.accountOwner,
        accountStatus = this.accountStatus,
        accountRemarks = this.accountRemarks,
        lastPayment = this.lastPayment,
        lastPaymentDate = this.lastPaymentDate,
        term = this.term,
        creditLimit = this.creditLimit,
        late30Count = this.late30Count,
        late60Count = this.late60Count,
        late90Count = this.late90Count,
        utilizationInsight = this.utilizationInsight
    )
}
