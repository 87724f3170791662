/*
 * View driven by the details presenter: go to login, go back, open a URL, set a title.
 */
package app.autopay

import androidx.annotation.StringRes
import app.ui2.ErrorDialogView

interface FullPageErrorView : ErrorDialogView {
    fun navigateToLogin(): Unit?
    fun goBack(): Unit?
    fun openUrl(url: String)
    fun showErrorTitle(@StringRes titleRes: Int)
}
