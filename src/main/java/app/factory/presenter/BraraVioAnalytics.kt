/*
 * Sends analytics events for the show, hide and refresh actions of the quick-balance widget. Each
 * method builds its event on the injected tracker and sends it with track().
 */
package app.factory.presenter

import analytics.AnalyticsTracker

class BraraVioAnalytics(private val analytics: AnalyticsTracker) {

    fun trackShow() {
        analytics.action("more-profilesettings-quick balance-widget-show")
            .action("more-profilesettings-quick balance-widget-show")
            .track()
    }

    fun trackHide() {
        analytics.action("more-profilesettings-quick balance-widget-hide")
            .action("more-profilesettings-quick balance-widget-hide")
            .track()
    }

    fun trackRefresh() {
        analytics.action("more-profilesettings-quick balance-widget-refresh")
            .action("more-profilesettings-quick balance-widget-refresh")
            .track()
    }

}
