/*
 * Parcelable, Gson-mapped pair of a promotion code and its discount amount, both nullable.
 */
package gardavo

import android.os.Parcelable
import app.payment.Amount
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TorbeTiaPromotion(
    @SerializedName("code") val code: String?,
    @SerializedName("discount") val discount: Amount?) : Parcelable
