/*
 * Builds and sends the analytics events of the EMT send flow through AnalyticsTracker, assembling
 * the names from the companion prefixes. Each method creates one event, adds its fields and
 * finishes it in the same call, or delegates to trackTag or trackPage. No state is kept between
 * calls. The self-service start and complete events and the no-eligible-accounts error share
 * selfServiceEvent, which fixes the EMT channel and the self-service name before the caller adds
 * its own fields.
 */
package app.di.transfer

import analytics.AnalyticsTracker

class EmtSendAnalytics(
    private val analytics: AnalyticsTracker,
) {
    /**
     * For example, state "emt-send-error-no-eligible-accounts" yields a state event with that
     * name, channel EMT and selfservicename "EMT Send", still unsent.
     */
    private fun selfServiceEvent(state: String): AnalyticsTracker.StateEvent =
        analytics.state(state)
            .channel("EMT")
            .put("selfservicename", "EMT Send")

    /**
     * Each numbered trackSendStart method sends the same "emt-send-start" page error and differs
     * only in the fixed page name that also appears in its method name. A few methods below set
     * deviceUse instead of a page name.
     */
    fun trackSendStart8311057() = analytics.pageError("$EVENT_SCHEME-start").pageName("8311057").send()

    fun trackSendStart8311662() = analytics.pageError("$EVENT_SCHEME-start").pageName("8311662").send()

    fun trackSendStart8311470() = analytics.pageError("$EVENT_SCHEME-start").pageName("8311470").send()

    fun trackSendStart8310161() = analytics.pageError("$EVENT_SCHEME-start").pageName("8310161").send()

    /**
     * With profileType "p" and tmxStatus "t", the state is "emt-p-send-start" and the page name is
     * "emt-send-start-t".
     */
    fun trackSendStartSelfService(profileType: String, tmxStatus: String) =
        selfServiceEvent("emt-${profileType}-$EVENT_START")
            .pageName("emt-$EVENT_START-$tmxStatus")
            .put("event.selfservicestart", "true")
            .put("hierarchy1", "emt|send|start")
            .send()

    fun trackSlideToTransfer() = analytics.trackTag("emt-send-slidetotransfer")

    fun trackSendStart8412127() = analytics.pageError("$EVENT_SCHEME-start").pageName("8412127").send()

    fun trackSendStart8411538() = analytics.pageError("$EVENT_SCHEME-start").pageName("8411538").send()

    /**
     * With lastFocusedField "amount", the action and page name are both
     * "emt-send-abandonment-amount" and the experiment is "emt-send-amount".
     */
    fun trackAbandonment(lastFocusedField: String) =
        analytics.action("$EVENT_SCHEME-$EVENT_ABANDONMENT-$lastFocusedField")
            .pageName("$EVENT_SCHEME-$EVENT_ABANDONMENT-$lastFocusedField")
            .put("experiment", "$EVENT_SCHEME-$lastFocusedField")
            .put("event.emtabandonment", "true")
            .send()

    /**
     * Uses the state event directly rather than selfServiceEvent, so it carries the EMT channel
     * but no selfservicename. The name keeps its space: "emt-send-active start".
     */
    fun trackActiveStart() =
        analytics.state("$EVENT_SCHEME-active start")
            .channel("EMT")
            .pageName("$EVENT_SCHEME-active start")
            .send()

    fun trackAddContact() = analytics.trackTag("$EVENT_SCHEME-add contact")

    fun trackAddContactManually() = analytics.trackTag("$EVENT_SCHEME-add contact manually")

    fun trackSendStart6512139() = analytics.pageError("$EVENT_SCHEME-start").pageName("6512139").send()

    fun trackSendStart6511440() = analytics.pageError("$EVENT_SCHEME-start").pageName("6511440").send()

    /**
     * Passes the loading-screen name as the first and third arguments, EMT as the second, and a
     * pipe-separated hierarchy as the fourth.
     */
    fun trackTorviDexLoading() =
        analytics.trackPage(
            "$EVENT_SCHEME-auto deposit loading screen",
            "EMT",
            "$EVENT_SCHEME-auto deposit loading screen",
            "emt|send|auto deposit loading screen",
        )

    /**
     * Page name is "emt-send-complete-<torviDex>-<notificationOption>". Amount, fee and
     * reference number are passed through unformatted.
     */
    fun trackSendComplete(
        profileType: String,
        amount: String,
        fee: String,
        referenceNumber: String,
        torviDex: String,
        notificationOption: String,
    ) = selfServiceEvent("emt-${profileType}-$EVENT_COMPLETE")
        .pageName("$EVENT_SCHEME-complete-$torviDex-$notificationOption")
        .put("event.selfservicecomplete", "true")
        .put("hierarchy1", "emt|send|complete")
        .put("event.emtamount", amount)
        .put("event.emtfee", fee)
        .put("referencenumber", referenceNumber)
        .send()

    /**
     * Sets deviceUse to a fixed code and sets no page name, unlike the numbered page-name
     * variants.
     */
    fun trackPermissionNotGranted() = analytics.pageError("$EVENT_SCHEME-start").deviceUse("VAL.PERMISSION_NOT_GRANTED").send()

    fun trackSendStart7012133() = analytics.pageError("$EVENT_SCHEME-start").pageName("7012133").send()

    fun trackSendStart7811515() = analytics.pageError("$EVENT_SCHEME-start").pageName("7811515").send()

    fun trackImportContactFromPhone() = analytics.trackTag("$EVENT_SCHEME-import contact from phone")

    fun trackLearnMore() = analytics.trackTag("$EVENT_SCHEME-learnmore")

    fun trackMakeAnotherTransfer() = analytics.trackTag("$EVENT_SCHEME-make another e-transfer")

    fun trackSendStart7711553() = analytics.pageError("$EVENT_SCHEME-start").pageName("7711553").send()

    fun trackSendStart7710151() = analytics.pageError("$EVENT_SCHEME-start").pageName("7710151").send()

    /**
     * The action is appended to the page error name, so "retry" gives
     * "emt-send-start-7811513-error cta-retry". The event is finished with ctaEvent().submit()
     * rather than send().
     */
    fun trackErrorCta(action: String) =
        analytics
            .pageError("$EVENT_SCHEME-start-7811513-error cta-$action")
            .ctaEvent()
            .submit()

    fun trackNoEligibleAccounts() {
        // The page name and error code use spaces ("emt-send-error-no eligible accounts"), while
        // the state name uses hyphens throughout.
        val errorString = "$EVENT_SCHEME-$EVENT_ERROR-no eligible accounts"
        selfServiceEvent("$EVENT_SCHEME-$EVENT_ERROR-no-eligible-accounts")
            .pageName(errorString)
            .errorCode(errorString)
            .put("hierarchy1", "emt|send|error|no eligible accounts")
            .send()
    }

    fun trackQaLoadingScreen() =
        analytics.trackPage(
            "$EVENT_SCHEME-qa loading screen",
            "EMT",
            "$EVENT_SCHEME-qa loading screen",
            "emt|send|qa loading screen",
        )

    /**
     * The caller's code goes into deviceUse on the start page error, the same shape as
     * trackSendStart7811414, which uses a fixed code.
     */
    fun trackSendStartWithCode(code: String) = analytics.pageError("$EVENT_SCHEME-start").deviceUse(code).send()

    fun trackSendStart7811414() = analytics.pageError("$EVENT_SCHEME-start").deviceUse("7811414").send()

    fun trackReturnToHome() = analytics.trackTag("$EVENT_SCHEME-return to home")

    fun trackSearchContacts() = analytics.trackTag("$EVENT_SCHEME-search contacts-interacted")

    fun trackSendStart8310157() = analytics.pageError("$EVENT_SCHEME-start").pageName("8310157").send()

    fun trackSendStart8311657() = analytics.pageError("$EVENT_SCHEME-start").pageName("8311657").send()

    companion object {
        private const val EVENT_COMPLETE = "send-complete"
        private const val EVENT_ABANDONMENT = "abandonment"
        private const val EVENT_START = "send-start"
        // Prefix of most page, action, tag and state names. EVENT_START appears only in
        // trackSendStartSelfService, and EVENT_COMPLETE only in trackSendComplete.
        private const val EVENT_SCHEME = "emt-send"
        private const val EVENT_ERROR = "error"
    }
}
