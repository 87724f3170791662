/*
 * Parcelable state for editing autopay. It holds the previous settings together with what a change
 * needs: a transaction key and a list of candidate source accounts. Every property is nullable,
 * and the account list may also be null rather than empty.
 */
package autopay

import account.details.CardProductType
import android.os.Parcelable

import com.mivaria.nova.sharedmodels.models.details.credit.CreditPaymentType
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutopayEditUiModel(
  val productType: CardProductType?,
  val previousFromAccount: AutopayFromAccountUiModel?,
  val previousAutopayAmountCode: CreditPaymentType?,
  val toAccount: AutopayToAccountUiModel?,
  val transactionKey: String?,
  val fromAccounts: List<AutopayFromAccountUiModel>?
) : Parcelable {

  /**
   * Maps details.fromAccount to previousFromAccount and details.autopayAmountCode to
   * previousAutopayAmountCode, and takes the destination account, key and account list from the
   * initiate model.
   */
  constructor(
    autopayDetailsUiModel: AutopayDetailsUiModel,
    autopayInitiateUiModel: AutopayInitiateUiModel
  ) : this(
    autopayDetailsUiModel.productType,
    autopayDetailsUiModel.fromAccount,
    autopayDetailsUiModel.autopayAmountCode,
    autopayInitiateUiModel.toAccount,
    autopayInitiateUiModel.key,
    autopayInitiateUiModel.fromAccounts
  )
}
