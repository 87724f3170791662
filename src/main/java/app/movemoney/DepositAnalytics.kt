/*
 * Wraps an AnalyticsTracker with one method per bank-deposit screen or user action, and most of
 * them build a fluent chain of fixed strings. Screen views start with state, use the EMT channel,
 * set page name and hierarchy, and end with send(). Taps set action and channel and end with
 * track(). Methods that take a type go through trackScreen's pageError and trackDeviceUse chain.
 * The add-contact and send flows each have a start event and a complete event that share a
 * selfservicename. The class holds no state of its own beyond the tracker.
 */
package app.movemoney

import analytics.AnalyticsTracker

class DepositAnalytics(private val analytics: AnalyticsTracker) {

    enum class TransferDirection {
        YOU_SEND,
        THEY_RECEIVE
    }

    /**
     * Marks the start of the add-contact self-service flow. trackContactAdded marks its completion
     * with the same selfservicename, so the two strings must change together.
     */
    fun trackAddContactStart(
    ) {
        analytics
            .state("bank deposit-manage-add contacts-select country")
            .channel("EMT")
            .pageName("bank deposit-manage-add contacts-select country")
            .put("selfservicename", "International Bank Deposit Add Contact")
            .put("event.selfservicestart", "true")
            .hierarchy("bank deposit|manage|add contacts|select country")
            .send()
    }

    /**
     * Builds the same pageError and trackDeviceUse chain as trackScreen, but inline for the
     * select-country page. A null type is handed to trackDeviceUse as it is.
     */
    fun trackAddContactSelectCountry(
        type: String?
    ) {
        analytics
            .pageError("bank deposit-manage-add contacts-select country")
            .trackDeviceUse(type)
            .track()
    }

    /**
     * This method and trackContinueNotInteracted differ only in the final suffix. In every action
     * event in this class, the action and channel carry the same string.
     */
    fun trackContinueInteracted(
    ) {
        analytics
            .action("bank deposit-manage-add contacts-select country-search country continue-interacted")
            .channel("bank deposit-manage-add contacts-select country-search country continue-interacted")
            .track()
    }

    fun trackContinueNotInteracted(
    ) {
        analytics
            .action("bank deposit-manage-add contacts-select country-search country continue-not interacted")
            .channel("bank deposit-manage-add contacts-select country-search country continue-not interacted")
            .track()
    }

    fun trackAddContactBack(
    ) {
        analytics
            .action("bank deposit-manage-add a new contact-back")
            .channel("bank deposit-manage-add a new contact-back")
            .track()
    }

    fun trackMakeAnotherTransfer(
    ){
        analytics
            .action("bank deposit-make another transfer")
            .channel("bank deposit-make another transfer")
            .track()
    }

    fun trackCancelChooseAccount(
    ){
        analytics
            .action("bank deposit-cancel-choose an account")
            .channel("bank deposit-cancel-choose an account")
            .track()
    }

    fun trackAddNewContact(
    ){
        analytics
            .action("bank deposit-send-add a new contact")
            .channel("bank deposit-send-add a new contact")
            .track()
    }

    fun trackReturnHome(
    ){
        analytics
            .action("bank deposit-return to home")
            .channel("bank deposit-return to home")
            .track()
    }

    /**
     * Lowercases both codes and joins them with " to ". For example, "USD" and "EUR" give "usd to
     * eur". A null code appears in the label as the text null, because of Kotlin string templates.
     */
    private fun routeLabel(
        sendCurrency: String?,
        receiveCurrency: String?,
    ): String {
        val send = sendCurrency?.lowercase()
        val receive = receiveCurrency?.lowercase()
        return "$send to $receive"
    }

    /**
     * Shared by the six screen methods that take a type: personal info, bank info, contact
     * summary, start, review and send options. A change here alters all six events.
     */
    private fun trackScreen(path: String, type: String?) {
        analytics.pageError(path).trackDeviceUse(type).track()
    }

    /**
     * This is the only state event in this class that sends no hierarchy value.
     */
    fun trackActiveStart(
    ){
        analytics.state("bank deposit-active start")
            .channel("EMT")
            .pageName("bank deposit-active start")
            .send()
    }

    /**
     * Pairs with trackPersonalInfoView, which uses the same page path. Its hierarchy is that path
     * with each dash turned into a pipe: "bank deposit-manage-add contacts-personal information"
     * becomes "bank deposit|manage|add contacts|personal information".
     */
    fun trackPersonalInfo(
        type: String?
    ) {
        trackScreen("bank deposit-manage-add contacts-personal information", type)
    }

    fun trackPersonalInfoView(
    ) {
        analytics.state("bank deposit-manage-add contacts-personal information")
            .channel("EMT")
            .pageName("bank deposit-manage-add contacts-personal information")
            .hierarchy("bank deposit|manage|add contacts|personal information")
            .send()
    }

    fun trackCancelLeave(
    ){
        analytics.action("bank deposit-manage-add contacts-personal information-cancel-leave")
            .channel("bank deposit-manage-add contacts-personal information-cancel-leave")
            .track()
    }

    /**
     * Shares its page path with trackBankInfoView, so keep the two in step when renaming the page.
     */
    fun trackBankInfo(
        type: String?,
    ){
        trackScreen("bank deposit-manage-add contacts-bank information", type)
    }

    fun trackBankInfoView(
    ){
        analytics.state("bank deposit-manage-add contacts-bank information")
            .channel("EMT")
            .pageName("bank deposit-manage-add contacts-bank information")
            .hierarchy("bank deposit|manage|add contacts|bank information")
            .send()

    }

    /**
     * The five help-icon events differ only in the number type named at the end of the path.
     */
    fun trackIbanHelp(
    ){
        analytics.action("bank deposit-manage-help icon-iban number")
            .channel("bank deposit-manage-help icon-iban number")
            .track()
    }

    fun trackSwiftNumberHelp(
    ){
        analytics.action("bank deposit-manage-help icon-swift number")
            .channel("bank deposit-manage-help icon-swift number")
            .track()
    }

    fun trackIfcHelp(
    ){
        analytics.action("bank deposit-manage-help icon-ifc number")
            .channel("bank deposit-manage-help icon-ifc number")
            .track()
    }

    fun trackSortNumberHelp(
    ){
        analytics.action("bank deposit-manage-help icon-sort number")
            .channel("bank deposit-manage-help icon-sort number")
            .track()
    }

    fun trackRoutingHelp(
    ){
        analytics.action("bank deposit-manage-help icon-routing number")
            .channel("bank deposit-manage-help icon-routing number")
            .track()
    }

    /**
     * Shares its page path with trackContactSummaryView.
     */
    fun trackContactSummary(
        type: String?,
    ){
        trackScreen("bank deposit-manage-add contacts-summary", type)

    }

    fun trackContactSummaryView(
    ){
        analytics.state("bank deposit-manage-add contacts-summary")
            .channel("EMT")
            .pageName("bank deposit-manage-add contacts-summary")
            .hierarchy("bank deposit|manage|add contacts|summary")
            .send()
    }

    /**
     * Completion counterpart to trackAddContactStart. It uses the same selfservicename, with
     * event.selfservicecomplete in place of selfservicestart. Unlike the action, the channel ends
     * with the lastName value, and a null lastName becomes the text null.
     */
    fun trackContactAdded(
        lastName: String?,
    ){
        analytics.action("bank deposit-manage-add contacts-add contact")
            .channel("bank deposit-manage-add contacts-add contact-$lastName")
            .put("selfservicename", "International Bank Deposit Add Contact")
            .put("event.selfservicecomplete", "true")
            .track()
    }

    fun trackManageView(
    ){
        analytics.state("bank deposit-manage")
            .channel("EMT")
            .pageName("bank deposit-manage")
            .hierarchy("bank deposit-manage")
            .send()
    }

    fun trackAddNewContactTap(
    ){
        analytics.action("bank deposit-manage-add a new contact")
            .channel("bank deposit-manage-add a new contact")
            .track()
    }

    /**
     * Uses the path "bank deposit-start", which trackDepositStart also uses for its state view.
     */
    fun trackStartScreen(
        type: String?,
    ){
        trackScreen("bank deposit-start", type)

    }

    /**
     * The receive and send continue events each come in interacted and not-interacted forms,
     * giving four distinct action strings.
     */
    fun trackReceiveContinueInteracted(
    ){
        analytics.action("bank deposit-to from-continue-receive-interacted")
            .channel("bank deposit-to from-continue-receive-interacted")
            .track()
    }

    fun trackReceiveContinueNotInteracted(
    ){
        analytics.action("bank deposit-to from-continue-receive-not interacted")
            .channel("bank deposit-to from-continue-receive-not interacted")
            .track()
    }

    fun trackSendContinueInteracted(
    ){
        analytics.action("bank deposit-to from-continue-send-interacted")
            .channel("bank deposit-to from-continue-send-interacted")
            .track()
    }

    fun trackSendContinueNotInteracted(
    ){
        analytics.action("bank deposit-to from-continue-send-not interacted")
            .channel("bank deposit-to from-continue-send-not interacted")
            .track()
    }

    /**
     * Unlike every other path in this class, this one has no "bank deposit" prefix.
     */
    fun trackSendOptions(
        type: String?
    ){
        trackScreen("send money internationally options", type)
    }

    /**
     * Opens the send self-service flow. trackDepositComplete closes it with the same
     * selfservicename, "International Bank Deposit Send".
     */
    fun trackDepositStart(
    ){
        analytics.state("bank deposit-start")
            .channel("EMT")
            .pageName("bank deposit-start")
            .hierarchy("bank deposit|start")
            .put("selfservicename", "International Bank Deposit Send")
            .put("event.selfservicestart", "true")
            .send()
    }

    fun trackSearchContacts(
    ){
        analytics.action("bank deposit-manage-search contacts-interacted")
            .channel("bank deposit-manage-search contacts-interacted")
            .track()
    }

    fun trackDeleteContact(
    ){
        analytics.action("bank deposit-manage-individual contact details-delete contact-delete")
            .channel("bank deposit-manage-individual contact details-delete contact-delete")
            .track()
    }

    /**
     * Shares its page path "bank deposit-review" with trackReviewView.
     */
    fun trackReviewScreen(
        type: String?,
    ){
        trackScreen("bank deposit-review", type)
    }


    fun trackReviewView(
    ){
        analytics.state("bank deposit-review")
            .channel("EMT")
            .pageName("bank deposit-review")
            .hierarchy("bank deposit|review")
            .send()
    }

    /**
     * The page name joins three parts, and fromCurrency is passed as routeLabel's sendCurrency.
     * For example, toCurrency "CAD", fromCurrency "USD" and sendCurrency "EUR" give "bank
     * deposit-complete-cad-usd to eur". A null toCurrency becomes the text null. The amount is
     * sent as given, and otp goes out as referencenumber.
     */
    fun trackDepositComplete(
        toCurrency: String?,
        fromCurrency: String?,
        sendCurrency: String?,
        amount: String,
        otp: String?,
    ){
        analytics.state("bank deposit-complete")
            .channel("EMT")
            .pageName("bank deposit-complete-" + toCurrency?.lowercase() + "-" + routeLabel(fromCurrency, sendCurrency))
            .hierarchy("bank deposit|complete")
            .put("event.selfservicecomplete", "true")
            .put("event.emtamount", amount)
            .put("referencenumber", otp)
            .put("selfservicename", "International Bank Deposit Send")
            .send()

    }

    fun trackContactDetailsView(
    ){
        analytics.state("bank deposit-manage-individual contact details")
            .channel("EMT")
            .pageName("bank deposit-manage-individual contact details")
            .hierarchy("bank deposit|manage|individual contact details")
            .send()

    }

    /**
     * The state carries an "nps intercept" segment that the page name and hierarchy leave out.
     */
    fun trackCompleteToast(
    ){
        analytics.state("bank deposit-complete-nps intercept-toast")
            .channel("EMT")
            .pageName("bank deposit-complete-toast")
            .hierarchy("bank deposit|complete|toast")
            .send()

    }

    /**
     * The two feedback events skip the builder chain and send a single tag. Their prefix differs
     * from the bank deposit paths.
     */
    fun trackTellUsFeedback(
    ) {
        analytics.trackTag("transfer-IMM confirmation screen-tell us what you think")
    }

    fun trackFeedbackDismissed(
    ) {
        analytics.trackTag("transfer-IMM confirmation screen-dismissed")
    }

    /**
     * This is the only event that also sets errorCode, using the same string as the state and page
     * name.
     */
    fun trackSendError(){
        analytics
            .state("bank deposit-error-send money internationally")
            .channel("EMT")
            .pageName("bank deposit-error-send money internationally")
            .errorCode("bank deposit-error-send money internationally")
            .hierarchy("bank deposit|error|send money internationally")
            .send()

    }

    fun trackTermsView(){
        analytics.state("bank deposit-tc")
            .channel("EMT")
            .pageName("bank deposit-tc")
            .hierarchy("bank deposit|tc")
            .send()

    }
}
