/*
 * Extends ErrorDialogView with showPrompt, which OnboardingPromptPresenter calls when its prompt
 * is clicked.
 */
package app.accounts3

import app.ui2.ErrorDialogView

interface OnboardingView: ErrorDialogView {
    fun showPrompt()
}
