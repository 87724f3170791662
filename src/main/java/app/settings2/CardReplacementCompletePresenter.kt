/*
 * Presenter for the finished card replacement screen that logs the completion analytics event.
 */
package app.settings2

import app.ui2.ErrorDialogView
import app.ui2.ViewPresenter

class CardReplacementCompletePresenter(private val analytics: CardReplacementAnalytics) :
    ViewPresenter<ErrorDialogView>() {

    fun onReplacementComplete() {
        analytics.logReplacementComplete()
    }
}
