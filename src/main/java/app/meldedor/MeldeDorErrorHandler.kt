/*
 * Passes showError the analytics code of a MeldeDorException, or "" for any other error or a null
 * code.
 */
package app.meldedor

import com.mivaria.nova.home.myupdates.meldedor.network.MeldeDorException

class MeldeDorErrorHandler {

    fun handleError(
        error: Throwable,
        showError: (String) -> Unit,
    ) {
        (error as? MeldeDorException)?.analyticsCode?.let { showError(it) } ?: showError("")
    }
}
