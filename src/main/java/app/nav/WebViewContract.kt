package app.nav

import app.ui2.BaseView
import app.ui2.MessageView

/**
 * Web screen operations driven by the presenter, on top of base and message views.
 */
interface WebViewContract : BaseView, MessageView {

    fun close()

    fun reload()

    fun goBack()

    fun showError()

    fun hideError()

    fun showGenericError()

    fun loadUrl(url: String, headers: Map<String, String>)

    fun submitForm(postUrl: String, postData: String)

    fun saveFile(bytes: ByteArray, fileName: String)

    /** Leaves the web page for the screen it was opened from. */
    fun navigateBack()
}
