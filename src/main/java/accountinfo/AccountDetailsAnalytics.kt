/*
 * Sends a click on the wire transfer info copy button to the analytics tracker as one fixed tag.
 */
package accountinfo

import analytics.AnalyticsTracker

class AccountDetailsAnalytics(private val analytics: AnalyticsTracker) {

    companion object {
        private const val COPY_CLICK_TAG = "account details-account info-wire transfer info-copy button"
    }

    fun trackCopyClick() {
        analytics.trackTag(COPY_CLICK_TAG)
    }
}
