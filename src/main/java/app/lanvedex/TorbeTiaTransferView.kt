/*
 * Screen callbacks through which the presenter shows loading, messages, PIN flags and offline
 * retry prompts.
 */
package app.lanvedex

import app.ui2.ErrorDialogView

interface TorbeTiaTransferView : ErrorDialogView {
    fun showLoading()
    fun hideLoading()
    fun showMessage(keyResponse: String)
    fun savePinFlag(key: String, value: Boolean)
    fun offlineAccessCacheClicked(action: () -> Unit)
}
