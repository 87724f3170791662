/*
 * Receives the outcome NovaErrorHandler picks; three callbacks carry an optional user message.
 */
package nova.errors

interface ErrorCallback {
    fun onServiceError(userErrorMessage: String?)
    fun onValidationError(userErrorMessage: String?)
    fun onGenericError()
    fun onSessionExpired(userErrorMessage: String?)
}
