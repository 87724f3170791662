/*
 * Screen contract for the autopay setup flow: progress, account entry and options, the setup
 * summary, detail rows, institution info and full-page errors. postAction lets a caller hand the
 * view a block to run. showErrorModel takes the same AutopayFullPageErrorUiModel that
 * AutopayErrorPresenter handles.
 */
package app.autopay

import account.details.CardProductType
import app.ui2.ErrorDialogView
import autopay.AutopayEditOfiUiModel
import autopay.AutopayEditUiModel
import com.mivaria.nova.details.common.info.DetailsRecyclerView

interface AutopaySetupView : ErrorDialogView {
  fun showNoAccounts()

  fun showProductType(productType: CardProductType?)

  fun postAction(action: () -> Unit)

  fun hideProgress()

  fun showProgress()

  fun showEnteredAccount(transitNumber: String?, institutionNumber: String?, accountNumber: String?)

  fun showAccountOptions(autopayEditUiModel: AutopayEditUiModel?)

  fun resetForm()

  fun showInstitutionInfo(autopayWebViewUiModel: AutopayWebViewUiModel)

  fun showSetupSummary(autopayEditOfiUiModel: AutopayEditOfiUiModel)

  fun showDetailItems(detailItems: List<DetailsRecyclerView.DetailsItem>)

  fun showErrorModel(fullPageErrorUiModel: AutopayFullPageErrorUiModel)

}
