/*
 * Function object that passes each card-details UI model it receives to the component given at
 * construction, through bindUiModel.
 */
package accountdetails2

import app.fundaccount.ui.FundAccountCardDetailsComponentUiModel as FundAccountCardDetailsUiModel
import com.mivaria.nova.fundaccount.ui.FundAccountCardDetailsComponent as TransactionDetailsItems

private class UiModelHandler(private val transactionDetailsItems: TransactionDetailsItems) : (FundAccountCardDetailsUiModel) -> Unit {
    override fun invoke(uiModel: FundAccountCardDetailsUiModel) = transactionDetailsItems.bindUiModel(uiModel)
}
