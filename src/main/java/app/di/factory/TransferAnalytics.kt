/*
 * Turns transfer-flow events into AnalyticsTracker calls and holds no state besides the tracker,
 * so its methods may be called in any order. Screen views are state events finished with send.
 * Taps and FX timer or tooltip events are action events finished with track, simple taps use
 * trackTag, and start errors use pageError. Start and completion events share a base built by
 * buildTransferEvent, and completion names are assembled from caller strings and TransferFrequency
 * values.
 */
package app.di.factory

import analytics.AnalyticsTracker

class TransferAnalytics(private val analytics: AnalyticsTracker) {
    enum class TransferField {
        FROM_FIELD,
        TO_FIELD,
        AMOUNT_FIELD,
        NONE
    }

    /**
     * value is the hyphenated text put into completion page names, while hierarchy1 uses the
     * constant's name instead, so ONCE_TODAY yields once-today and ONCE_TODAY respectively.
     */
    enum class TransferFrequency(val value: String) {
        ONCE_TODAY("once-today"),
        ONCE_FUTURE("once-future"),
        RECURRING_WEEKLY("recurring-weekly"),
        RECURRING_BIWEEKLY("recurring-biweekly"),
        RECURRING_MONTHLY("recurring-monthly")
    }

    /**
     * Base state event on the Transfer channel with selfservicename set; callers add the page name
     * and fields and must call send themselves.
     */
    private fun buildTransferEvent(page: String): AnalyticsTracker.StateEvent =
        this.analytics.state(page).channel("Transfer").put("selfservicename", "Transfer")

    /**
     * A null type adds nothing, and a given one is appended with no separator: null gives
     * transfer-amount, and X gives transfer-amountX.
     */
    fun trackAbandonmentAmount(transferType: String?) {
        analytics.action("transfer-abandonment-amount").channel("transfer-abandonment-amount")
            .put("abandonment", "transfer-amount${transferType ?: ""}")
            .put("event.abandonment", "true").track()
    }

    /**
     * accountType is required and field is optional; Savings and null give transfer-fromSavings.
     */
    fun trackAbandonmentFrom(accountType: String, field: String?) {
        analytics.action("transfer-abandonment-from").channel("transfer-abandonment-from")
            .put("abandonment", "transfer-from${accountType}${field ?: ""}")
            .put("event.abandonment", "true").track()
    }

    fun trackAbandonmentTo(transferType: String?) {
        analytics.action("transfer-abandonment-to").channel("transfer-abandonment-to")
            .put("abandonment", "transfer-to${transferType ?: ""}")
            .put("event.abandonment", "true").track()
    }

    /**
     * Sets the channel and page name but no hierarchy, unlike the other start and manage state
     * events.
     */
    fun trackActiveStart() {
        analytics.state("transfer-active start").channel("Transfer")
            .pageName("transfer-active start").send()
    }

    /**
     * FX actions use the same string for the action name and the channel.
     */
    fun trackFxApiFetch() {
        analytics.action("transfer-fx-api fetch").channel("transfer-fx-api fetch").track()
    }

    fun trackFxHideTimer() {
        analytics.action("transfer-fx-hide timer").channel("transfer-fx-hide timer").track()
    }

    fun trackFxRefreshRate() {
        analytics.action("transfer-fx-refresh rate").channel("transfer-fx-refresh rate").track()
    }

    fun trackFxShowTimer() {
        analytics.action("transfer-fx-show timer").channel("transfer-fx-show timer").track()
    }

    fun trackFxStart() {
        analytics.state("transfer-start-fx").channel("Transfer").pageName("transfer-start-fx")
            .hierarchy("transfer|start|fx").send()
    }

    fun trackFxTooltip() {
        analytics.action("transfer-fx-tooltip").channel("transfer-fx-tooltip").track()
    }

    fun trackMakeAnotherTransfer() {
        analytics.trackTag("transfer-make another transfer")
    }

    fun trackManageContacts() {
        analytics.trackTag("transfer-manage transfers-manage contacts")
    }

    fun trackManageIndividualTransfer() {
        analytics.state("transfer-manage transfers-individual transfer").channel("Transfer")
            .pageName("transfer-manage transfers-individual transfer")
            .hierarchy("transfer|manage transfers|individual transfer").send()
    }

    fun trackManageTransfers() {
        analytics.state("transfer-manage transfers").channel("Transfer")
            .pageName("transfer-manage transfers").hierarchy("transfer|manage transfers").send()
    }

    fun trackMpsaInfoGicOption() {
        analytics.action("transfer-start-mpsa info message-gic option")
            .channel("transfer-start-mpsa info message-gic option").track()
    }

    fun trackMpsaInfoMessage() {
        analytics.state("transfer-start-mpsa info message").channel("Transfer")
            .pageName("transfer-start-mpsa info message")
            .hierarchy("transfer|start|mpsa info message").send()
    }

    fun trackOneTimeCancel() {
        analytics.trackTag("transfer-manage transfers-individual transfer-yes cancel one time transfer")
    }

    fun trackRecurringCancel() {
        analytics.trackTag("transfer-manage transfers-individual transfer-yes cancel recurring transfer")
    }

    fun trackRecurringModal() {
        analytics.state("transfer-start-recurring modal").channel("Transfer")
            .pageName("transfer-start-recurring modal")
            .hierarchy("transfer|start|recurring modal").send()
    }

    fun trackRecurringModalClose() {
        analytics.trackTag("transfer-start-recurring modal-close")
    }

    fun trackRecurringModalOutside() {
        analytics.trackTag("transfer-start-recurring modal-tapping outside")
    }

    fun trackRecurringModalRemind() {
        analytics.trackTag("transfer-start-recurring modal-remind me later")
    }

    fun trackReturnToAccount() {
        analytics.trackTag("transfer-return to account")
    }

    fun trackReturnToHome() {
        analytics.trackTag("transfer-return to home")
    }

    /**
     * The hierarchy is written as the hierarchy1 field via put, as in the completion events,
     * rather than through the hierarchy builder call.
     */
    fun trackSelfServiceStart() {
        buildTransferEvent("transfer-start").pageName("transfer-start")
            .put("event.selfservicestart", "true").put("hierarchy1", "transfer|start").send()
    }

    fun trackSlideToTransfer() {
        analytics.trackTag("transfer-slidetotransfer")
    }

    /**
     * Same action name as the tag in trackSlideToTransfer, but sent as an action on a channel
     * ending in fx.
     */
    fun trackSlideToTransferFx() {
        analytics.action("transfer-slidetotransfer").channel("transfer-slidetotransfer fx").track()
    }

    fun trackTransferComplete(
        amount: Double?,
        referenceNumber: String?,
        betweenCurrencies: String,
        betweenAccounts: String,
        frequency: TransferFrequency,
        experimentGroup: String?
    ) {
        val event = buildTransferEvent("transfer-complete")
        // Example: accounts A, currencies B and ONCE_TODAY give transfer-completeAB-once-today;
        // both strings are appended without separators.
        event.pageName("transfer-complete${betweenAccounts}${betweenCurrencies}-${frequency.value}")
        event.put("event.selfservicecomplete", "true")
        // Uses the enum name, so this holds transfer|completeA|ONCE_TODAY for the same input.
        event.put("hierarchy1", "transfer|complete${betweenAccounts}|${frequency}")
        // A null amount becomes the text null; 25.0 becomes 25.0.
        event.put("event.transferamount", amount.toString())
        event.put("referencenumber", referenceNumber)
        // The experiment field is only added with a group, so group G gives transfer-completeAG.
        if (experimentGroup != null) {
            event.put("experiment", "transfer-complete${betweenAccounts}${experimentGroup}")
        }
        event.send()
    }

    /**
     * Same fields as trackTransferComplete minus the experiment, with the MPSA range appended to
     * the page name; a null range appears as mpsa null at the end.
     */
    fun trackTransferCompleteMpsa(
        amount: Double?,
        referenceNumber: String?,
        betweenCurrencies: String,
        betweenAccounts: String,
        frequency: TransferFrequency,
        mpsaInterestLossRange: String?
    ) {
        buildTransferEvent("transfer-complete")
            .pageName("transfer-complete${betweenAccounts}${betweenCurrencies}-${frequency.value}-mpsa ${mpsaInterestLossRange}")
            .put("event.selfservicecomplete", "true")
            .put("hierarchy1", "transfer|complete${betweenAccounts}|${frequency}")
            .put("event.transferamount", amount.toString()).put("referencenumber", referenceNumber).send()
    }

    /**
     * The code goes to deviceUse, as with 7811515 and the default below; the other fixed codes go
     * to pageName.
     */
    fun trackTransferStart(errorCode: String?) {
        analytics.pageError("transfer-start").deviceUse(errorCode).track()
    }

    fun trackTransferStartCode6510139() {
        analytics.pageError("transfer-start").pageName("6510139").track()
    }

    fun trackTransferStartCode6512139() {
        analytics.pageError("transfer-start").pageName("6512139").track()
    }

    fun trackTransferStartCode7012133() {
        analytics.pageError("transfer-start").pageName("7012133").track()
    }

    fun trackTransferStartCode7811515() {
        analytics.pageError("transfer-start").deviceUse("7811515").track()
    }

    fun trackTransferStartCode8412127() {
        analytics.pageError("transfer-start").pageName("8412127").track()
    }

    fun trackTransferStartDefault() {
        analytics.pageError("transfer-start").deviceUse("719914").track()
    }

    fun trackRecurringSetup() {
        analytics.trackTag("transfer-start-recurring modal-setup recurring transfers")
    }

    /**
     * action is appended to the page-error name, which is then sent through asAction and
     * trackAction instead of track.
     */
    fun trackStartErrorCta(action: String) {
        analytics.pageError("transfer-start-7811515-error cta-$action").asAction().trackAction()
    }

    companion object
}
