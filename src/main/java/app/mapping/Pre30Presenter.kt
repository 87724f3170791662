/*
 * Records sign-in completion analytics for the pre-30 or post-30 path; a null flag is tracked like
 * false, as the 3045 event.
 */
package app.mapping

import app.ui2.ErrorDialogView
import app.ui2.ViewPresenter

class Pre30Presenter(
    private val analytics: CvvAnalytics
) : ViewPresenter<ErrorDialogView>() {

    fun handlePre30Flag(pre30Flag: Boolean?) {
        if (pre30Flag == true) {
            analytics.trackSigninComplete030()
        } else {
            analytics.trackSigninComplete3045()
        }
    }

}
