/*
 * Presenter for the generic DCV failure screen; its tracking calls forward to GenericDcvAnalytics,
 * and its error text comes from a fixed dictionary key.
 */
package app.dcv

import app.errors6.ErrorDictionary
import modalerror.ErrorEntry
import app.ui2.ErrorDialogView
import app.ui2.ViewPresenter

class DcvViewModel(
    private val analytics: GenericDcvAnalytics,
    private val errorDictionaryMapper: ErrorDictionary
) : ViewPresenter<ErrorDialogView>() {

    /**
     * Sends the sign-in click action rather than a continue event.
     */
    fun trackContinue() {
        analytics.trackSignInClick()
    }

    fun trackMfaDcv() {
        analytics.trackGenericError()
    }

    /**
     * The entry may be null, as the nullable return type allows.
     */
    fun getErrorMessage(): ErrorEntry? {
        return errorDictionaryMapper.getErrorEntry("AUT009")
    }

}
