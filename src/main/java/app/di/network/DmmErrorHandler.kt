/*
 * Turns an error into an optional full-page error entry, records its analytics code and then
 * always calls the display callback. Only a DmmException whose code appears in
 * DmmBlockingErrorCode gets an entry from the dictionary, and any other error yields null.
 */
package app.di.network

import app.dmm2.DmmBlockingErrorCode
import app.errors6.ErrorDictionary
import app.insights.InsightsTracker
import com.mivaria.nova.dmm.model.DmmException
import modalerror.ErrorEntry

class DmmErrorHandler(
    private val errorDictionaryMapper: ErrorDictionary,
    private val calteVioAnalytics: InsightsTracker
) {

    fun handleError(error: Throwable, showFullPageError: (ErrorEntry?) -> Unit) {
        // Only blocking DMM error codes resolve to a full-page error entry
        val errorEntry = if (error is DmmException && error.errorCode != null
            && error.errorCode in DmmBlockingErrorCode.values().map { it.errorCode }
        ) {
            errorDictionaryMapper.getErrorEntry(error.errorCode!!)
        } else null

        errorEntry?.analyticsCode?.let {
            calteVioAnalytics.trackToggleError(it)
        }
        // This runs even when the entry is null, so the callback must handle the non-blocking
        // case.
        showFullPageError.invoke(errorEntry)
    }
}
