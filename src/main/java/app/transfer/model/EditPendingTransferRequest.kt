package app.transfer.model

import app.payment.Amount
import w3.c_2

/**
 * Both fields are non-null, so every request carries an account key and an amount.
 */
data class EditPendingTransferRequest(
    @c_2("from_account_key")
    val fromAccountKey: String,
    
    @c_2("amount")
    val amount: Amount
)
