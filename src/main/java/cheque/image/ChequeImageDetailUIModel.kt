/*
 * Parcelable cheque image details. The text fields default to empty strings and the amount
 * defaults to null.
 */
package cheque.image

import android.os.Parcelable
import app.payments.model.DoubleAmount
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChequeImageDetailUIModel(
    val frontImage: String? = "",
    val backImage: String? = "",
    val chequeNumber: String? = "",
    val transactionDate: String? = "",
    val amount: DoubleAmount? = null,
) : Parcelable
