/*
 * Wraps a presenter as a no-argument callback that calls its retryLoad.
 */
package app.transfer

internal class RetryAction(
    private val presenter: TorbeTiaSendPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.retryLoad()
    }

}
