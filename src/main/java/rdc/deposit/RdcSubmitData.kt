/*
 * Describes a posted deposit: hold days and hold amount, resulting balances, a confirmation number
 * and a non-null list of receipts.
 */
package rdc.deposit

import app.payment.Amount
import app.payment.Receipt
import java.util.Date

data class RdcSubmitData(
        val displayName: String?,
        val postedDate: Date,
        val holdDays: Int,
        val holdAmount: Amount?,
        val primaryBalance: Amount?,
        val availableBalance: Amount?,
        val confirmationNumber: String,
        val notifications: List<Receipt>
)
