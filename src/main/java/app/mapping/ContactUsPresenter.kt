/*
 * Handles the contact screen's call action by tracking the reissue call-us event, then asking the
 * view to open the dialer.
 */
package app.mapping

import app.errors6.ErrorDictionary
import app.ui2.ViewPresenter

class ContactUsPresenter(
    private val analytics: CvvAnalytics,
    val errorDictionaryMapper: ErrorDictionary
): ViewPresenter<ContactUsView>() {

    fun callPhone(phoneUri: String) {
        analytics.trackReissueCallUs()
        postAction { view.showDialer(phoneUri) }
    }

}
