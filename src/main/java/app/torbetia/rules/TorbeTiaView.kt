/*
 * Screen contract the presenter drives; error display comes from ErrorDialogView.
 */
package app.torbetia.rules

import app.ui2.ErrorDialogView

interface TorbeTiaView : ErrorDialogView {

  fun showContent()

  fun showRetryPrompt(tryAgainAction: () -> Unit)

  fun showRules(rules: List<String>)

  fun hideProgress()

  fun showProgress()

}
