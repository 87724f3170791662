/*
 * Parcelable value holding only a product type and a to-account model, both nullable.
 */
package autopay

import account.details.CardProductType
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class SetupOfiAutopayUiModel(
    val productType: CardProductType?,
    val toAccount: AutopayToAccountUiModel?,
):Parcelable
