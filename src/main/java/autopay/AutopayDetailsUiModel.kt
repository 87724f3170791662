/*
 * Parcelable snapshot of a card's current autopay settings, along with an optional full-page error
 * model. Every property is nullable, so readers must handle absent values. AutopayEditUiModel's
 * secondary constructor takes its product type, source account and amount code as the previous
 * settings.
 */
package autopay

import account.details.CardProductType
import android.os.Parcelable

import app.autopay.AutopayFullPageErrorUiModel
import com.mivaria.nova.sharedmodels.models.details.credit.CreditPaymentType
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutopayDetailsUiModel(
  val productType: CardProductType?,
  val enrolled: Boolean?,
  val autopayAmountCode: CreditPaymentType?,
  val fromAccount: AutopayFromAccountUiModel?,
  val toAccount: AutopayToAccountUiModel?,
  val autopayFullpageErrorUiModel: AutopayFullPageErrorUiModel?
) : Parcelable
