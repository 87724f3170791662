/*
 * Maps a ui-layer AutopayFromAccount to AutopayFromAccountUiModel field by field, moving
 * institutionNumber into instituationNumber and fullAccountNumber into accountNumberOfi.
 */
package autopay

import ui.AutopayFromAccount

fun AutopayFromAccount.toAutopayFromAccount() = AutopayFromAccountUiModel(
    displayName = this.displayName,
    shortAccountNumber = this.shortAccountNumber,
    key = this.key,
    balance = this.balance,
    autopaySetup = this.autopaySetup,
    instituationNumber = this.institutionNumber,
    transitNumber = this.transitNumber,
    ofi = this.ofi,
    displayType = this.displayType,
    accountNumberOfi = this.fullAccountNumber
)
