package accountdetails2

import app.fundaccount.ui.FundAccountCardDetailsUiModel

/**
 * Hands each emitted UI model to the given TransactionDetailsItems.
 */
private class UiModelHandler(private val transactionDetailsItems: TransactionDetailsItems) : (FundAccountCardDetailsUiModel) -> Unit {
    override fun invoke(uiModel: FundAccountCardDetailsUiModel) = transactionDetailsItems.handleUiModel(uiModel)
}
