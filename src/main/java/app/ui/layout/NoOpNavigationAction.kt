/*
 * Click handler that does nothing, used as the top bar's default navigation callback.
 */
package app.ui.layout

internal object NoOpNavigationAction : () -> Unit {
    override fun invoke() { /* No op */
    }
}
