package paymentresponses

import app.payment.options.UserPaymentOptions
import com.google.gson.annotations.SerializedName

/**
 * Opens a bill payment: the accounts, payees, limits and dates the payment form offers.
 */
class InitializePaymentResponse(
    @SerializedName("data")
    val options: UserPaymentOptions
)
