/*
 * Records add-contact analytics, with each call sending one event at once. Most methods send an
 * "add-contact" page event with a fixed code, trackAddContactAction passes the caller's tag
 * through as the code, and trackContactAddContinue sends a labelled action event instead.
 */
package app.factory.emt

import analytics.AnalyticsTracker

class ContactAddAnalytics(private val analytics: AnalyticsTracker) {
    fun trackAddContactStart() {
        analytics.pageError("add-contact").withCode("6710049").send()
    }

    fun trackAddContactLaunch() {
        analytics.pageError("add-contact").withCode("6711560").send()
    }

    fun trackContactAddContinue() {
        analytics.action("contact-add-continue").withLabelKey("contact-add-continue").track()
    }

    fun trackAddContactAction(tag: String) {
        analytics.pageError("add-contact").withCode(tag).send()
    }

    fun trackAddContactView() {
        analytics.pageError("add-contact").withCode("6910045").send()
    }

    fun trackAddContactOpen() {
        analytics.pageError("add-contact").withCode("6910045").send()
    }

    fun trackAddContactSuccess() {
        analytics.pageError("add-contact").withCode("7810055").send()
    }

    fun trackAddContactError() {
        analytics.pageError("add-contact").withCode("8010047").send()
    }
}
