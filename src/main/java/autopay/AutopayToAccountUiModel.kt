/*
 * Parcelable description of a to-account in which every field is nullable.
 */
package autopay

import android.os.Parcelable
import app.payment.Amount
import kotlinx.parcelize.Parcelize

/**
 * Parcelize must be able to write Amount, the only field that is not a String.
 */
@Parcelize
data class AutopayToAccountUiModel(
    val displayName: String?,
    val shortAccountNumber: String?,
    val key: String?,
    val balance: Amount?,
    val nextDueDate: String?,
    val displayType: String?
) : Parcelable
