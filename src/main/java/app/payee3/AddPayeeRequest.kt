package app.payee3

import com.mivaria.nova.sharedmodels.models.wallet.PinBlock
import w3.c_2

/**
 * pinData defaults to null for requests sent without a PIN.
 */
data class AddPayeeRequest(
        @c_2("merchant_id") val merchantId: String?,
        @c_2("account_number") val accountNumber: String?,
        @c_2("nickname") val nickname: String?,
        @c_2("pin_data") val pinData: PinBlock? = null
)
