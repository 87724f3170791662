/*
 * Defines the screen callbacks the add-contact presenter drives: loading state, the TorviDex
 * toggle and info, confirmation, success, and the error forms built from string resources,
 * dictionary errors, plain messages or detailed entries.
 */
package emt.contact

import androidx.annotation.StringRes
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import contacts.EmtRecipient
import modalerror.ErrorEntry
import app.ui2.BaseView

interface EmtAddContactView : BaseView {
    fun showErrorResId(@StringRes error: Int)

    fun showDictionaryError(error: NovaErrorFromDictionaryException)

    fun showTorviDexEnabled()

    fun showRecipientKeyDialog(publicKey: String, isFromSendFragment: Boolean)

    fun showErrorMessage(message: String)

    /**
     * The error is nullable; confirmDetails in the presenter passes null.
     */
    fun showConfirmation(
        details: EmtRecipient,
        isFromSendFragment: Boolean,
        error: NovaErrorFromDictionaryException?
    )

    fun showTorviDexInfo()

    fun showTorviDexDisabled()

    fun showContactAdded(contactName: String?, recipientKey: String?)

    fun hideLoading()

    fun showLoading()

    fun showErrorWithDetails(@StringRes errorTitle: Int, errorDetails: ErrorEntry)
}
