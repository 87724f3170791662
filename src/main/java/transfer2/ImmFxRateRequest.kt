package transfer2

import app.payment.DecimalAmount
import java.math.BigDecimal
import w3.c_2

/**
 * Rate and both amounts are separate fields; nothing here checks that they agree.
 */
data class ImmFxRateRequest(

    @c_2("send_amount")
    val sendAmount: DecimalAmount?,

    @c_2("receive_amount")
    val receiveAmount: DecimalAmount?,

    @c_2("rate")
    val rate: BigDecimal?,

    @c_2("expiry_date")
    val expiryDate: String?,

    @c_2("reference_id")
    val referenceId: String?,

    @c_2("fx_party")
    val fxParty: String?,
)
