/*
 * Operations the product-application screen exposes: loading or posting to URLs with optional
 * headers, messages, dialogs, progress, saving bytes to a file, titles and going back.
 */
package app.apply

import app.ui2.ErrorDialogView
import app.ui2.MessageView

interface ProdAppsView : ErrorDialogView, MessageView {

    fun showUrl()

    fun showPlaceholder()

    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?)

    fun postForm(url: String, postData: String?, additionalHttpHeaders: Map<String, String>?)

    fun hideKeyboard()

    fun showMessage(message: String)

    fun showDialog(title: String, message: String)

    fun showProgress()

    fun hideProgress()

    fun saveFile(data: ByteArray, fileName: String)

    fun showTitle()

    fun goBack()

}
