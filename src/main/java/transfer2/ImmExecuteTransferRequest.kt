package transfer2

import app.payment.DecimalAmount
import app.remit.Purpose
import w3.c_2

/**
 * Every field is nullable, so a partly filled request can still be built.
 */
data class ImmExecuteTransferRequest(
    @c_2("nonce")
    val nonce: String?,

    @c_2("amount")
    val amount: DecimalAmount?,

    @c_2("fx_rate")
    val fxRate: ImmFxRateRequest?,

    @c_2("purpose")
    val purpose: Purpose?,

)
