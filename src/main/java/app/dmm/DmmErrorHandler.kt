/*
 * Turns a failure into a modal error dialog and passes it to the caller's callback. Only a
 * DmmException with an error code can get a dictionary entry, and it also reports its analytics
 * code when it has one. Codes listed in DmmRetryErrorCode use the dictionary entry, and anything
 * else gets the generic title and message.
 */
package app.dmm

import app.dmm2.DmmRetryErrorCode
import app.errors6.ErrorDictionary
import app.insights.InsightsTracker
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.dmm.model.DmmException
import modalerror.ErrorEntry
import modalerror.ModalError

class DmmErrorHandler(
    private val errorDictionaryMapper: ErrorDictionary,
    private val calteVioAnalytics: InsightsTracker,
    private val stringResourceProvider: ResourceStringProvider
) {

    /**
     * Builds the generic title and message from string resources, tagged with the given code.
     */
    private fun buildGenericError(errorCode: String) = ModalError(
        ErrorEntry(
            stringResourceProvider.getString(R.string.error_generic_title),
            stringResourceProvider.getString(R.string.error_generic_message)
        ),
        errorCode
    )

    fun showError(error: Throwable, showErrorDialog: (ModalError) -> Unit) {
        when (val dmmError: DmmException? =
            if (error is DmmException) {
                error
            } else {
                null
            }) {
            null -> showErrorDialog(buildGenericError(""))
            else -> {
                // A DmmException without an error code falls back to the generic dialog with an
                // empty code and skips analytics.
                val errorCode: String =
                    dmmError.errorCode ?: return showErrorDialog(buildGenericError(""))
                val errorException: DmmException? =
                    if (error is DmmException) {
                        error
                    } else {
                        null
                    }

                errorException?.errorEntry?.analyticsCode?.let {
                    calteVioAnalytics.trackSsmTurnOffError(
                        it
                    )
                }

                // The dictionary is only consulted for codes that match a DmmRetryErrorCode entry.
                // An unknown code, or a matching code missing from the dictionary, still shows the
                // generic dialog but keeps the code.
                DmmRetryErrorCode.values()
                    .firstOrNull { it.errorCode == errorCode }
                    ?.let {
                        val errorEntry =
                            errorDictionaryMapper.getErrorEntry(errorCode)
                        errorEntry?.let {
                            showErrorDialog(
                                ModalError(
                                    errorEntry,
                                    errorCode
                                )
                            )
                        }

                            ?: showErrorDialog(buildGenericError(errorCode))
                    }
                    ?: showErrorDialog(buildGenericError(errorCode))
            }
        }
    }
}
