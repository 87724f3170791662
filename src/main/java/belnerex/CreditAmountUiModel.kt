/*
 * Parcelable bundle of an Amount with its display text and currency.
 */
package belnerex

import android.os.Parcelable
import app.payment.Amount
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditAmountUiModel(
    val amount: Amount,
    val formatted: String,
    val currency: String
) : Parcelable
