/*
 * Sends analytics for the theme settings screen: a tag made of a fixed prefix plus the given
 * label, and a page view with fixed names.
 */
package app.factory.service2

import analytics.AnalyticsTracker

class ProfileThemeAnalytics(private val analytics: AnalyticsTracker) {

    fun trackThemeSelected(theme: String) {
        analytics.trackTag("more-profilesettings-theme-" + theme)
    }

    fun trackThemeScreenViewed() {
        analytics.trackPage(
                "more-profilesettings-theme", "More",
                "more-profilesettings-theme", "more|profilesettings|theme")
    }
}
