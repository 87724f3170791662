/*
 * Adapts the presenter's handleAuthError into a (Throwable) -> Unit callback and passes each error
 * through unchanged.
 */
package app.auth.challenge

internal class ChallengeErrorHandler(private val presenter: SignInPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        presenter.handleAuthError(throwable)
    }
}
