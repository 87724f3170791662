/*
 * Maps the ui-package AutopayToAccount onto AutopayToAccountUiModel by copying all six fields
 * across unchanged.
 */
package autopay

import ui.AutopayToAccount

fun AutopayToAccount.toAutopayToAccount(): AutopayToAccountUiModel {
    // Named arguments bind each value by name, not by position.
    return AutopayToAccountUiModel(
        displayName = this.displayName,
        shortAccountNumber = this.shortAccountNumber,
        key = this.key,
        balance = this.balance,
        nextDueDate = this.nextDueDate,
        displayType = this.displayType
    )
}
