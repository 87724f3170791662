/*
 * Declares the screen operations a contact flow can drive through one interface: loading and
 * refresh indicators, amount summaries, contact lists, navigation and several ways of showing
 * errors, on top of ErrorDialogView. It only fixes signatures; it holds no state and sets no call
 * order of its own.
 */
package app.wu.contact

import androidx.annotation.StringRes
import app.payments.model.MoneyAmount
import app.ui2.ErrorDialogView
import modalerror.ErrorEntry
import transfer2.ImmTransferReviewUiModel as TransferReviewUiModel
import ui.model.ExchangeRateUiModel
import ui.model.PurposeUiModel
import ui.model.TransferUiModel

interface WuContactNavigator : ErrorDialogView {

    fun showLoading()

    fun hideLoading()

    fun showRecipientDetails(
        exchangeRate: ExchangeRateUiModel,
        sendAmount: MoneyAmount?,
        receiveAmount: MoneyAmount?
    )

    fun showToastMessage(error: ErrorEntry?, @StringRes defaultError: Int)

    fun showAlertMessage(error: ErrorEntry?, @StringRes defaultError: Int)

    fun showSnackbarError(error: ErrorEntry?, @StringRes defaultError: Int)

    fun showMessage(message: String?)

    fun showContactList(recipients: List<PurposeUiModel>?)

    fun showErrorDialog(error: ErrorEntry?)

    fun goBack()

    fun setRefreshing(refreshing: Boolean)

    fun showTitle(title: String?)

    fun showTransferSummary(
        sendAmount: MoneyAmount?,
        receiveAmount: MoneyAmount?,
        transferFee: MoneyAmount?
    )

    fun showConfirmDialog(onConfirm: () -> Unit)

    fun openContactDetails(edit: TransferUiModel)

    fun openRecipientSelection(transferReviewUiModel: TransferReviewUiModel)

    fun showConfirmation(
        sendAmount: MoneyAmount?,
        receiveAmount: MoneyAmount?,
        transferFee: MoneyAmount?
    )
}
