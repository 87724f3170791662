/*
 * Sends fixed analytics labels for the balances screen. The account summary is a page-state event
 * carrying a label, a page name and a hierarchy. The other events are either plain tags or action
 * events whose label equals their action name.
 */
package app.accounts6

import analytics.AnalyticsTracker

class MyBalancesAnalytics(private val analytics: AnalyticsTracker) {

    fun trackAccountSummary() {
        val prevState = "my accounts|my balances"
        val state = "my accounts-my balances"
        val eventName = "account summary"
        // The hierarchy string uses a pipe separator, while the state and page name use hyphens.
        analytics.state(state).setLabel(eventName).setPageName(state).setHierarchy(prevState).track()
    }

    fun trackEnableTop() {
        val state = "my accounts-my balances-enable top"
        analytics.trackTag(state)
    }

    fun trackEnableBottom() {
        val state = "my accounts-my balances-enable bottom"
        analytics.trackTag(state)
    }

    fun trackSettings() {
        val state = "my accounts-my balances-settings"
        analytics.trackTag(state)
    }

    fun trackCustomizeSave() {
        val state = "my accounts-my balances-customize accounts-save changes"
        // Sent as an action with a label, like the account-save and help events, rather than as a
        // plain tag.
        analytics.action(state).setLabel(state).send()
    }

    fun trackAccountSave() {
        val state = "my accounts-my balances-account display-save changes"
        analytics.action(state).setLabel(state).send()
    }

    fun trackDisable() {
        val state = "my accounts-my balances-disable"
        analytics.trackTag(state)
    }

    fun trackHelp() {
        val state = "my accounts-my balances-help"
        analytics.action(state).setLabel(state).send()
    }

    companion object
}
