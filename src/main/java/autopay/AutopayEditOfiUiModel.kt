/*
 * Parcelable carrier of the card's prior source account and amount code, alongside its product
 * type and destination account; every property is nullable and read-only.
 */
package autopay

import account.details.CardProductType
import android.os.Parcelable

import com.mivaria.nova.sharedmodels.models.details.credit.CreditPaymentType
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutopayEditOfiUiModel(
  val productType: CardProductType?,
  val previousFromAccount: AutopayFromAccountUiModel?,
  val previousAutopayAmountCode: CreditPaymentType?,
  val toAccount: AutopayToAccountUiModel?
) : Parcelable
