/*
 * Parcelable value that adds a transaction key and a from-account key to the product type and
 * to-account.
 */
package autopay

import account.details.CardProductType
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfiAutoPayAmountSetupUiModel(
    val productType: CardProductType?,
    val toAccount: AutopayToAccountUiModel?,
    val transactionKey: String?,
    val fromAccountKey: String?,
) : Parcelable
