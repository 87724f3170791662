package paymentresponses

import app.payment.options.PaymentExecutedConfirmation
import com.google.gson.annotations.SerializedName

/**
 * The result of an executed bill payment, shown on the confirmation screen.
 */
class ExecutePaymentResponse(
    @SerializedName("data")
    val summary: PaymentExecutedConfirmation
)
