package paymentrange

import app.payment.Amount

/** An amount with its display forms: the formatted value and the currency suffix shown after it. */
data class FormattedAmount(val amount: Amount, val formatted: String, val currency: String)
