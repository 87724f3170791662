/*
 * Lists the screen calls RewardsWebPresenter makes. loadPostUrl takes the form body that
 * QueryBuilder builds, and either URL may be null.
 */
package app.inject.repository

import app.ui2.ErrorDialogView

interface RewardsWebView : ErrorDialogView {
    fun showWebError()
    fun resetWebView()
    fun showContent()
    fun showSpinner()
    fun hideSpinner()
    fun loadUrl(url: String?)
    fun loadPostUrl(url: String?, postData: String)
    fun onSuccess()
    fun onDismiss()
    fun navigateBack()
}
