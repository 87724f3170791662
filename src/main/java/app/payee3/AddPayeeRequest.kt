/*
 * Request body for adding a payee, with Gson snake_case field names; the PIN block is optional and
 * defaults to null.
 */
package app.payee3

import com.mivaria.nova.sharedmodels.models.wallet.PinBlock
import com.google.gson.annotations.SerializedName

data class AddPayeeRequest(
        @SerializedName("merchant_id") val merchantId: String?,
        @SerializedName("account_number") val accountNumber: String?,
        @SerializedName("nickname") val nickname: String?,
        @SerializedName("pin_data") val pinData: PinBlock? = null
)
