/*
 * Contract a manage-credit-account screen implements. It groups calls for content, progress,
 * retry, failure and empty states, account name, number, status and category, dialogs, and
 * navigation to lock-card, auto-pay and back. Through ErrorDialogView it also takes on that type's
 * error-dialog members.
 */
package accountdetails2

import app.ui2.ErrorDialogView
import autopay.AutopayLandingPageUiModel
import app.product.AccountFeature
import account.details.ManageAccountUiModel
import com.mivaria.nova.details.common.ManageCreditAccountFragment
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import com.mivaria.nova.sharedmodels.models.product.AccountCategory

interface ManageCreditAccountView : ErrorDialogView {

    fun setActionEnabled(enabled: Boolean, listener: () -> Unit)

    fun showOptions(state: ManageCreditAccountFragment.ViewState?)

    fun clearErrors()

    fun showCode(type: Int, text: String)

    fun showMessage(text: String)

    fun showNotice(headline: String, message: String)

    fun showSummary(account: AccountFeature)

    fun showAccountName(accountName: String)

    fun showText(text: String, show: Boolean)

    fun showHeader()

    fun showContent()

    fun hideContent()

    fun showFooter()

    fun showProgress()

    fun hideProgress()

    fun showRetry()

    fun showFailure()

    fun showEmpty()

    fun updateCategory(accountCategory: AccountCategory)

    fun showCategory(accountCategory: AccountCategory)

    /**
     * Defaults let callers omit both arguments: showPosition becomes false and url becomes empty.
     */
    fun showIncreaseCreditLimit(showPosition: Boolean = false, url: String = "")

    /**
     * deeplinkFlow defaults to null here and in navigateToAutoPay, so callers may navigate without
     * a flow.
     */
    fun navigateToLockCard(account: ManageAccountUiModel, deeplinkFlow: DeeplinkFlow? = null)

    fun updateLockCard(show: Boolean, account: ManageAccountUiModel, url: String)

    fun navigateToAutoPay(autopayLandingPageUiModel: AutopayLandingPageUiModel, flow: DeeplinkFlow? = null)

    fun showDisabled()

    /**
     * icon_url is the only nullable parameter here; name and number must always be given.
     */
    fun showAccountInfo(name: String, number: String, icon_url: String?)

    fun resetState()

    fun showAccountDetails()

    fun showDialog(title: String, message: String)

    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun navigateBack()

    fun showStatus(status: String, locked: Boolean)

    fun showAccountNumberLoading()

    fun navigateUp()
}
