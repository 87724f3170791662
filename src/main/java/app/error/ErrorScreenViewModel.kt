/*
 * Presenter for the error screen that forwards each tracking call to ContactCentreAnalytics and
 * exposes the error dictionary as a public property.
 */
package app.error

import app.errors6.ErrorDictionary
import app.ui2.BasePresenter

class ErrorScreenViewModel(
    private val analytics: ContactCentreAnalytics,
    val errorDictionaryMapper: ErrorDictionary
) : BasePresenter<Any>() {

    fun trackCallUsCanadaUsa() = analytics.logCallUsCanadaUsa()

    fun trackCallUsCollectCall() = analytics.logCallUsCollectCall()

    fun trackCallUsTty() = analytics.logCallUsTty()

    /**
     * A null errorCode is accepted and handed on unchanged.
     */
    fun trackGenericError(errorCode: String?) = analytics.logGenericError(errorCode)

    fun trackGenericErrorReturnToSignIn() = analytics.logGenericErrorReturnToSignIn()
}
