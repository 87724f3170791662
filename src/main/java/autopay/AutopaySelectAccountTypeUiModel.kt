/*
 * Parcelable value of a product type and a to-account model, either of which may be null.
 */
package autopay

import account.details.CardProductType
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class AutopaySelectAccountTypeUiModel(
    val productType: CardProductType?,
    val toAccount: AutopayToAccountUiModel?
): Parcelable
