/*
 * Click handler that does nothing, used as the top bar's default action callback.
 */
package app.ui.layout

internal object NoOpActionClick : () -> Unit {
    override fun invoke() { /* No op */
    }
}
