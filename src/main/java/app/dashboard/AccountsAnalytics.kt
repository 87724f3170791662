/*
 * Builds and sends analytics events for the accounts dashboard through one AnalyticsTracker, with
 * the event names fixed inside each method. Events take four shapes: a single tag string via
 * trackTag, an action with a label, a state event with section, page name and page path, and a
 * pageError event with a detail or code. Each method sends its event at once and keeps no state of
 * its own, so calls can come in any order.
 */
package app.dashboard

import analytics.AnalyticsTracker
import app.analytics.SceneCardAnalyticsState

/**
 * Analytics for the My Accounts screen.
 */
@Suppress("TooManyFunctions")
class AccountsAnalytics(private val analytics: AnalyticsTracker) {

    /**
     * The search query is sent as the detail of a "my accounts" page-error event, passed on as
     * given, including null.
     */
    fun trackSearch(query: String?) {
        analytics.pageError("my accounts")
            .withDetail(query)
            .send()
    }

    fun trackRecentStatementsArrowDown() {
        analytics.trackTag("my updates-recent statements-arrow down")
    }

    fun trackMeldeDorCall() {
        analytics.trackTag("my activity-call meldedor")
    }

    fun trackMeldeDorGraphClick() {
        analytics.trackTag("my activity-meldedor-click on graph")
    }

    fun trackPersonalInfoClick() {
        analytics.trackTag("my activity-personal and contact info")
    }

    fun trackViewAllStatements() {
        analytics.trackTag("my updates-view all statements")
    }

    fun trackPdfDownload(pdf: String?) {
        // A Kotlin string template renders null as "null", so a null pdf sends "my
        // updates-pdf-null".
        analytics.trackTag("my updates-pdf-$pdf")
    }

    fun trackStatementsError() {
        // One string serves as state, page name and error name, while the page path splits the
        // same words with "|" separators.
        analytics.state("statements-error-cant access your statements")
            .withSection("statements")
            .withPageName("statements-error-cant access your statements")
            .withErrorName("statements-error-cant access your statements")
            .withPagePath("statements|error|cant access your statements")
            .send()
    }

    /**
     * The scene card tag is appended to "my accounts" with no separator, and theme goes in a
     * separate "theme" attribute.
     */
    fun trackAccountSummaryView(theme: String, sceneCardAnalyticsState: SceneCardAnalyticsState) {
        analytics.state("my accounts")
            .withSection("account summary")
            .withPageName("my accounts${sceneCardAnalyticsState.tag}")
            .withPagePath("my accounts")
            .withAttribute("theme", theme)
            .send()
    }

    fun trackAddExpProductClick() {
        analytics.trackTag("my accounts-add a new product-exp-ps")
    }

    fun trackAddHubbleProductClick() {
        analytics.trackTag("my accounts-add a new product-hubble")
    }

    fun trackCreditScorePanelExpand() {
        analytics.trackTag("my activity-meldedor credit score panel-expand")
    }

    fun trackHideBusinessAccounts() {
        analytics.trackTag("my accounts-business-hide accounts")
    }

    fun trackViewBusinessAccounts() {
        analytics.trackTag("my accounts-business-view accounts")
    }

    fun trackCdicBadgeClick() {
        analytics.trackTag("my accounts-CDIC badge")
    }

    fun trackCreditScoreHistoryClick() {
        analytics.trackTag("my activity-meldedor credit score panel-credit score history")
    }

    fun trackCreditScoreReportClick() {
        analytics.trackTag("my activity-meldedor credit score-credit score report")
    }

    fun trackCreditScorePanelRegister() {
        analytics.trackTag("my activity-meldedor credit score panel-register")
    }

    fun trackUnderstandScoreClick() {
        analytics.trackTag("my activity-meldedor credit score-understand your score")
    }

    fun trackWhereYouStandClick() {
        analytics.trackTag("my activity-meldedor credit score panel-where you stand")
    }

    fun trackInsightDismissed(insightId: String?, section: String?) {
        // The label puts section before insightId, for example section "budget" and id "x1" give
        // "my accounts-insight dismissed-budget-x1"; a null shows as "null".
        analytics.action("my accounts-insight dismissed")
            .withLabel("my accounts-insight dismissed-$section-$insightId")
            .send()
    }

    fun trackDeferPayment() {
        analytics.trackTag("my accounts-defer your payment")
    }

    fun trackOnboardingGetStarted() {
        analytics.trackTag("my accounts-dmm onboarding-get started")
    }

    fun trackOnboardingDismiss() {
        analytics.trackTag("my accounts-dmm onboarding-dismiss")
    }

    fun trackHelpIconClick() {
        analytics.trackTag("generic-helpicon")
    }

    fun trackItradeAccountClick(action: Boolean) {
        // True selects "itrade app" and false selects "appstore", so true sends label "my
        // accounts-itrade account-itrade app".
        val actionString = if (action) "itrade app" else "appstore"
        analytics.action("my accounts-itrade account")
            .withLabel("my accounts-itrade account-$actionString")
            .send()
    }

    /**
     * Uses the same action name as trackItradeAccountClick, and only the label sets the modal
     * apart.
     */
    fun trackItradePopupModal() {
        analytics.action("my accounts-itrade account")
            .withLabel("my accounts-itrade account-popup modal")
            .send()
    }

    fun trackNpsFeedbackClick() {
        analytics.trackTag("my accounts-nps feedback card")
    }

    fun trackNpsError() {
        // The section is "account details" while the page path starts with "account summary".
        analytics.state("error-zalbetia-nps-generic error")
            .withSection("account details")
            .withPageName("error-zalbetia-nps-generic error")
            .withErrorName("error-zalbetia-nps-generic error")
            .withPagePath("account summary|error|error-zalbetia-nps-generic error")
            .send()
    }

    fun trackHidePersonalAccounts() {
        analytics.trackTag("my accounts-personal-hide accounts")
    }

    fun trackViewPersonalAccounts() {
        analytics.trackTag("my accounts-personal-view accounts")
    }

    fun trackGenericError(errorCode: String?) {
        // Uses a fixed page-error name, with the caller's code passed through as given, including
        // null.
        analytics.pageError("GENERIC_BASE_ERROR")
            .withCode(errorCode)
            .send()
    }

    fun trackStartErrorCta(errorCta: String, coreErrorCode: String?) {
        // A null or empty coreErrorCode falls back to errorCta, for example errorCta "retry" with
        // null code gives "my accounts-start-retry-error cta-retry", while code "E1" gives "my
        // accounts-start-E1-error cta-retry".
        val errorCode = coreErrorCode?.takeIf { it.isNotEmpty() } ?: errorCta
        analytics.pageError("my accounts-start-$errorCode-error cta-$errorCta")
            .asError()
            .dispatch()
    }

    fun trackStartAccounts() {
        // Sends the start page-error event with a fixed code string in place of a caller value.
        analytics.pageError("my accounts-start")
            .withCode("7811414")
            .send()
    }

    companion object
}
