/*
 * Parcelable value holding the to-account, product type, transaction key and a nullable list of
 * from-account models.
 */
package autopay

import account.details.CardProductType
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A null list and an empty list stay distinct states here.
 */
@Parcelize
public data class SetupBnsAutopayUiModel(
    val productType: CardProductType?,
    val toAccount: AutopayToAccountUiModel?,
    val transactionKey: String?,
    val fromAccounts: List<AutopayFromAccountUiModel>?
):Parcelable
