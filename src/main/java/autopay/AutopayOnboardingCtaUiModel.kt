/*
 * Parcelable value that pairs a product type and an autopay flow with a to-account model.
 */
package autopay

import account.details.CardProductType
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutopayOnboardingCtaUiModel(
    val productType: CardProductType?,
    val autopayFlow: AutopayOption?,
    val toAccount: AutopayToAccountUiModel?
) : Parcelable
