/*
 * Wraps a lambda as a class that implements () -> Unit; invoking it only runs the wrapped action.
 */
package app.auth.challenge

internal class DeferredAction(private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action.invoke()
    }
}
