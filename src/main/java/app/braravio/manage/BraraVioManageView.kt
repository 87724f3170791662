/*
 * Declares the screen operations that the manage presenter invokes through execute: progress,
 * error and navigation, the account, confirmation and failure sections, and a subtitle given as a
 * string resource id.
 */
package app.braravio.manage

import androidx.annotation.StringRes
import app.ui2.BaseView

interface BraraVioManageView : BaseView {
    fun showProgress()
    fun showError()
    fun navigateToHome()
    fun navigateToAccounts()
    fun hideLoading()
    fun showDisclaimer()
    fun showSuccess()
    fun showSubtitle(@StringRes title: Int)
    fun showAccountsList()
    fun showAddAccount()
    fun showDetails()
    fun showConfirmation()
    fun showRemoveAccount()
    fun showFailure()
    fun showSubmitted()
    fun showSingleAccount()
    fun close()
}
