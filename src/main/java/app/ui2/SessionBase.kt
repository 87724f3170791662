/*
 * View contract with optional error and challenge hooks whose defaults do nothing.
 */
package app.ui2

interface SessionBase : ErrorDialogView {
    fun showError() {}
    fun showChallenge() {}
}
