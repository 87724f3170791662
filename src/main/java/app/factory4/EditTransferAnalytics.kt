/*
 * Sends transfer-edit analytics through the fluent builder of AnalyticsTracker. Action events
 * start with action(name), set the same string as action name and end with trackAction(). State
 * events start with state(name), add site section, page name and page hierarchy, and end with
 * trackState(). Every value comes from the private constants below, so each method takes no input
 * and always sends the same strings.
 */
package app.factory4

import analytics.AnalyticsTracker

/**
 * Holds no state besides the tracker, so methods can be called in any order and each call builds
 * and sends exactly one event.
 */
class EditTransferAnalytics(private val analytics: AnalyticsTracker) {

    fun trackBackToTransfers() {
        analytics
            .action(BACK_TO_TRANSFERS)
            .withActionName(BACK_TO_TRANSFERS)
            .trackAction()
    }

    /**
     * The three state methods share TRANSFER_VALUE as site section and pass one constant as both
     * state and page name; only the page hierarchy differs between them.
     */
    fun trackTransferScreen() {
        analytics
            .state(MANAGE_INDIVIDUAL_TRANSFERS_SCREEN)
            .withSiteSection(TRANSFER_VALUE)
            .withPageName(MANAGE_INDIVIDUAL_TRANSFERS_SCREEN)
            .withPageHierarchy(TRANSFER_PAGE_STATE)
            .trackState()
    }

    fun trackUpcomingTransfers() {
        analytics
            .action(MANAGE_INDIVIDUAL_TRANSFER_UPCOMING_TRANSFERS)
            .withActionName(MANAGE_INDIVIDUAL_TRANSFER_UPCOMING_TRANSFERS)
            .trackAction()
    }

    fun trackSaveChanges() {
        analytics
            .action(SAVE_CHANGES)
            .withActionName(SAVE_CHANGES)
            .trackAction()
    }

    fun trackSingleToast() {
        analytics
            .state(SINGLE_TOAST)
            .withSiteSection(TRANSFER_VALUE)
            .withPageName(SINGLE_TOAST)
            .withPageHierarchy(SINGLE_TOAST_STATE)
            .trackState()
    }

    fun trackRecurringToast() {
        analytics
            .state(RECURRING_TOAST)
            .withSiteSection(TRANSFER_VALUE)
            .withPageName(RECURRING_TOAST)
            .withPageHierarchy(RECURRING_TOAST_STATE)
            .trackState()
    }

    companion object {
        // Actions
        private const val BACK_TO_TRANSFERS = "transfer-manage transfers-individual transfer-edit transfer"
        /**
         * Action names are dash-separated paths; the tracker receives them verbatim, so editing
         * one changes the reported event name.
         */
        private const val SAVE_CHANGES = "transfer-manage transfers-individual transfer-edit transfer-save changes"
        private const val MANAGE_INDIVIDUAL_TRANSFER_UPCOMING_TRANSFERS = "transfer-manage transfers-individual transfer-edit upcoming transfers"

        // Screens
        private const val MANAGE_INDIVIDUAL_TRANSFERS_SCREEN = "transfer-manage transfers-individual transfer-edit transfer"

        // Toasts
        private const val SINGLE_TOAST = "transfer-manage transfers-individual transfer-edit transfer single-toast"
        private const val RECURRING_TOAST = "transfer-manage transfers-individual transfer-edit transfer recurring-toast"

        // States
        private const val TRANSFER_PAGE_STATE = "transfer|manage transfers|individual transfer|edit transfer"
        /**
         * Page hierarchies use '|' to mark levels while names use '-'; any separator edit changes
         * how the hierarchy string reads when it is sent.
         */
        private const val SINGLE_TOAST_STATE = "transfer-manage transfers-individual transfer|edit transfer single|toast"
        private const val RECURRING_TOAST_STATE = "transfer-manage transfers-individual transfer|edit transfer recurring|toast"

        // Values
        private const val TRANSFER_VALUE = "Transfer"
    }
}
