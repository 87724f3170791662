/*
 * Declares the callbacks a presenter can invoke on a transfers screen: loading, progress, empty
 * and error states, several dialog kinds, toasts and snackbars, form clearing and back navigation.
 * Parameters marked @StringRes take string resource ids, which lint checks. Every dialog method
 * takes a resource id alongside plain strings.
 */
package app.factory4

import androidx.annotation.StringRes
import app.ui2.BaseView

interface ManageTransfersView : BaseView {
    fun showLoading()

    fun showEditError()

    fun hideLoading()

    fun showRetry()

    fun showErrorDialog(@StringRes titleRes: Int, title: String, message: String, buttonText: String)

    fun showInfoDialog(@StringRes titleRes: Int, title: String, message: String, buttonText: String)

    fun clearForm()
    fun showCancelled()

    fun showGenericError()

    fun showProgress()

    fun showToast(@StringRes messageRes: Int)

    fun navigateBack()

    fun showEmptyState()

    fun showActionDialog(@StringRes titleRes: Int,
                         @StringRes messageRes: Int,
                         @StringRes buttonRes: Int,
                         title: String,
                         message: String)

    fun showMessage(@StringRes messageRes: Int)

    fun showConfirmDialog(@StringRes titleRes: Int, title: String, message: String, buttonText: String)

    fun showError(message: String)

    fun dismissDialog()

    fun showWarning(message: String)

    fun showNetworkError()

    fun hideKeyboard()

    fun showNotice(message: String)

    fun showSnackbar(@StringRes messageRes: Int)

    fun showDetails(title: String, message: String)
}
