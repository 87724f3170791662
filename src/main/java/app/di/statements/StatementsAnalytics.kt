/*
 * Sends fixed analytics tags and page states for the statements screens through AnalyticsTracker.
 * Tag methods send a single string. State methods chain section, page name, an optional error
 * message and hierarchy on the builder returned by state, and then call send.
 */
package app.di.statements

import analytics.AnalyticsTracker

class StatementsAnalytics(private val analytics: AnalyticsTracker) {

    fun trackProductSelectorArrow() {
        analytics.trackTag("account details-statements-product selector arrow")
    }

    fun trackPdfStatementView() {
        analytics.trackTag("statements-view individual pdf statement")
    }

    /**
     * The year string is appended as given after the final hyphen, with no trimming or validation.
     */
    fun trackStatementsYear(year: String) {
        analytics.trackTag("account details-statements-$year")
    }

    fun trackStatementsError() {
        analytics.state("statements-error-cant access your statements")
            .section("statements")
            .pageName("statements-error-cant access your statements")
            .errorMessage("statements-error-cant access your statements")
            .hierarchy("statements|error|cant access your statements")
            .send()
    }

    fun trackAccountStatements() {
        analytics.state("account details-statements")
            .section("statements")
            .pageName("account details-statements")
            .hierarchy("my accounts|statements")
            .send()
    }
}
