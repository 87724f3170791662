/*
 * Sends the insights screens' analytics through one AnalyticsTracker. All methods but two build a
 * single tag with trackEvent and report it through trackTag. The two status methods instead send a
 * state event named "insights-dmm", whose category, section and page name carry the status, the
 * insight count and the insight ids. The class keeps no state of its own, so its methods can be
 * called in any order and any number of times.
 */
package app.insights

import analytics.AnalyticsTracker
import budget.ui.DmmInsightsModel

/**
 * Insights, money management (DMM/SSM), ZalroNo onboarding and MeldeDor card events. Each event
 * is a tag under "insights-"; values the callers pass are joined to it with "-".
 */
class InsightsTracker(
    private val analytics: AnalyticsTracker
) {

    /**
     * Null parts are dropped before the join, so they never show up as "null" text. Numbers are
     * joined as their decimal text. For example, trackErrorCode("E12", 500) sends
     * "insights-error-E12-500", and trackAccountSelected(null) sends just "insights-account
     * selected".
     */
    private fun trackEvent(vararg parts: Any?) {
        analytics.trackTag((listOf("insights") + parts.filterNotNull()).joinToString("-"))
    }

    /**
     * The category is the only value derived here: a true isDmmError gives "dmm error" and false
     * gives "dmm insights". The count and the ids pass through unchanged, as the section and the
     * page name.
     */
    fun trackInsightsStatus(dmmUiModel: DmmInsightsModel, isDmmError: Boolean, insightCount: String, insightIds: String) {
        analytics.state("insights-dmm")
            .category(if (isDmmError) "dmm error" else "dmm insights")
            .section(insightCount)
            .pageName(insightIds)
            .send()
    }

    /**
     * Sends the same state event as trackInsightsStatus, but the caller supplies the category text
     * directly rather than a flag that chooses it.
     */
    fun trackDmmInsights(status: String, insightCount: String, insightsIds: String) {
        analytics.state("insights-dmm")
            .category(status)
            .section(insightCount)
            .pageName(insightsIds)
            .send()
    }

    fun trackCardDownError(errorId: String) = trackEvent("card down", errorId)
    /**
     * The Int code is joined after the error id, for example trackErrorCode("login", 3) sends
     * "insights-error-login-3".
     */
    fun trackErrorCode(errorId: String, code: Int) = trackEvent("error", errorId, code)
    fun trackEnrolNow(code: Int) = trackEvent("enrol now", code)
    fun trackProductView(source: Int) = trackEvent("product view", source)
    fun trackPrivacyAgreement() = trackEvent("privacy agreement")
    fun trackCardClose(source: Int) = trackEvent("card close", source)
    fun trackSsmTurnOffError(analyticsCode: String) = trackEvent("ssm turn off error", analyticsCode)
    fun trackToggleError(analyticsCode: String) = trackEvent("toggle error", analyticsCode)
    fun trackDmmManageError(analyticsCode: String) = trackEvent("dmm manage error", analyticsCode)
    fun trackLinkError(analyticsCode: String) = trackEvent("link error", analyticsCode)
    fun trackRemoveAccountError(analyticsCode: String) = trackEvent("remove account error", analyticsCode)
    fun trackBottomNavOnboarding() = trackEvent("bottom nav", "onboarding")
    fun trackBottomNavAdvice() = trackEvent("bottom nav", "advice")
    fun trackBottomNavMyAdvice() = trackEvent("bottom nav", "my advice")
    fun trackReEnrol() = trackEvent("re enrol")
    fun trackGetStarted() = trackEvent("get started")
    fun trackAccountSelected(accountName: String?) = trackEvent("account selected", accountName)
    fun trackAccountCancelRemove(accountName: String?) = trackEvent("account cancel remove", accountName)
    fun trackAccountRemoveConfirm(accountName: String?) = trackEvent("account remove confirm", accountName)
    fun trackRemoveLastAccountConfirm(accountName: String?) = trackEvent("remove last account confirm", accountName)
    fun trackAccountLinked(accountName: String?) = trackEvent("account linked", accountName)
    fun trackEligibleAccountsSettings() = trackEvent("settings", "eligible accounts")
    fun trackOptedInSettings() = trackEvent("settings", "opted in")
    fun trackSsmSettingsOptedOut() = trackEvent("settings", "ssm opted out")
    fun trackAccountSummaryOnboardingFirstScreen() = trackEvent("zalrono", "account summary first screen")
    /**
     * The page number ends the tag, so trackZalroNoStep(2) sends "insights-zalrono-step-2", and
     * trackZalroNoSkip(2) sends "insights-zalrono-skip-2".
     */
    fun trackZalroNoStep(pageNumber: Int) = trackEvent("zalrono", "step", pageNumber)
    fun trackZalroNoSkip(pageNumber: Int) = trackEvent("zalrono", "skip", pageNumber)
    fun trackBackButton() = trackEvent("zalrono", "back")
    fun trackLastScreen() = trackEvent("zalrono", "last screen")
    fun trackOptInGetStarted() = trackEvent("opt in", "get started")
    fun trackOptInNotNow() = trackEvent("opt in", "not now")
    fun trackOptInSsmGetStarted() = trackEvent("opt in", "ssm get started")
    fun trackOptInSsmNotNow() = trackEvent("opt in", "ssm not now")
    fun trackDmmOptIn() = trackEvent("dmm opt in")
    fun trackDmmOptOut() = trackEvent("dmm opt out")
    fun trackDmmManage() = trackEvent("dmm manage")
    fun trackTurnOffConfirm() = trackEvent("turn off", "confirm")
    fun trackTurnOffCancel() = trackEvent("turn off", "cancel")
    fun trackToggleOnToReenroll() = trackEvent("toggle on to re enrol")
    /**
     * Because null parts are dropped, a missing visibility moves the label into its slot.
     * trackCarouselInsight(null, "Food") sends "insights-carousel-Food", the same tag a visibility
     * of "Food" with no label would give.
     */
    fun trackCarouselInsight(visibility: String?, categoryLabel: String?) =
        trackEvent("carousel", visibility, categoryLabel)
    fun trackCarouselChevronLeft() = trackEvent("carousel", "chevron left")
    fun trackCarouselChevronRight() = trackEvent("carousel", "chevron right")
    /**
     * If both values are null, only "insights-dismissed" is sent.
     */
    fun trackInsightDismissed(itemId: String?, dismissedItem: String?) = trackEvent("dismissed", itemId, dismissedItem)
    fun trackBudgetTrackerInsight() = trackEvent("budget tracker")
    fun trackDmmBudgetSetupInsight() = trackEvent("budget setup")
    fun trackCashFlowInsight() = trackEvent("cash flow")
    fun trackIneligibleLearnMore() = trackEvent("ineligible", "learn more")
    fun trackMeldedorAnalytics(optInLabel: String) = trackEvent("meldedor", optInLabel)
    fun trackMeldedorCreditScore() = trackEvent("meldedor", "credit score")
    fun trackMeldedorNotRegistered() = trackEvent("meldedor", "not registered")
    fun trackSsmScotiaAdvisor(ssmStatus: String, meldeDorStatus: String) = trackEvent("advisor", ssmStatus, meldeDorStatus)
    fun trackDmmInsightStory(storyId: String?, ctaLabel: String?) = trackEvent("story", storyId, ctaLabel)
    /**
     * The navigate target wins whenever it is non-null, and the data target is used only when it
     * is null. If both are null the tag ends at the story id, as in "insights-story cta-s1".
     */
    fun trackInsightStoryCta(storyId: String?, navigateTarget: String?, dataTarget: String?) =
        trackEvent("story cta", storyId, navigateTarget ?: dataTarget)
    /**
     * A null feature name leaves the tag as "insights-pilot-enrolled".
     */
    fun trackPilotEnrollmentSuccess(featureName: String?) = trackEvent("pilot", "enrolled", featureName)
    fun trackPilotEnrollmentError(message: String?) = trackEvent("pilot", "error", message)
    fun trackPilotDisabled(disabledPilotFlag: String?) = trackEvent("pilot", "disabled", disabledPilotFlag)
}
