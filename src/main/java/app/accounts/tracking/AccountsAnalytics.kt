/*
 * Builds analytics event names for account CTAs and account screens, then sends them through the
 * injected AnalyticsTracker. Each method turns its inputs into hyphen-joined labels. A springboard
 * type of FUND_ACCOUNT gives "fund account", and any other value, null included, gives "add
 * money". A CTA size flag gives "large cta" or "small cta". Action methods finish with
 * trackAction. View methods set a state, page name and an "offers" context value, then finish with
 * trackState.
 */
package app.accounts.tracking

import analytics.AnalyticsTracker
import app.analytics.SceneCardAnalyticsState
import app.factory.context.SpringboardAction

class AccountsAnalytics(
    private val analytics: AnalyticsTracker
) {
    /**
     * A null placement is interpolated as the text "null": placement null with FUND_ACCOUNT yields
     * "account details-large cta-null-fund account".
     */
    fun trackAccountDetailsCta(springBoardType: SpringboardAction?, placement: String?) {
        val springBoardName = if (SpringboardAction.FUND_ACCOUNT == springBoardType) "fund account" else "add money"
        analytics
            .action("account details-large cta-$placement-$springBoardName")
            .action("account details-large cta-$placement-$springBoardName")
            .trackAction()
    }

    fun trackMyAccountsCta(
        springBoardType: SpringboardAction?,
        isLargeCta: Boolean,
        placement: String?
    ) {
        val springBoardName = if (SpringboardAction.FUND_ACCOUNT == springBoardType) "fund account" else "add money"
        val ctaSize = if (isLargeCta) "large cta" else "small cta"
        analytics
            .action("my accounts-$ctaSize-$placement-$springBoardName")
            .action("my accounts-$ctaSize-$placement-$springBoardName")
            .trackAction()
    }

    /**
     * fundOptions goes into the label exactly as given, so an empty string leaves a trailing
     * hyphen after the placement.
     */
    fun trackFundAccountCta(placement: String?, fundOptions: String) {
        analytics
            .action("fund account-$placement-$fundOptions")
            .action("fund account-$placement-$fundOptions")
            .trackAction()
    }

    fun trackAccountSummaryView(
        springBoardType: SpringboardAction,
        isLargeCta: Boolean,
        productName: String,
        sceneCardAnalyticsState: SceneCardAnalyticsState,
        offerAnalytics: String
    ) {
        val springBoardName = if (SpringboardAction.FUND_ACCOUNT == springBoardType) "fund account" else "add money"
        val ctaSize = if (isLargeCta) "large cta" else "small cta"
        // offers is null when offerAnalytics is empty. Otherwise the summary label is appended
        // after a comma: "promo" with a large CTA, product "Checking" and a non-fund springboard
        // becomes "promo,my accounts-large cta-bank account-Checking-add money".
        val offers: String? = offerAnalytics.takeIf { offerAnalytics.isNotEmpty() }?.let {
            "$offerAnalytics,my accounts-$ctaSize-bank account-$productName-$springBoardName"
        }
        // The page name appends the scene card state's tag directly to "my accounts", with no
        // separator. When offers is null the bare summary label is sent, so the "offers" value is
        // never empty.
        analytics.state("my accounts")
            .action("account summary")
            .pageName("my accounts${sceneCardAnalyticsState.tag}")
            .trackDeeplink("my accounts")
            .contextData("offers", offers ?: "my accounts-$ctaSize-bank account-$productName-$springBoardName")
            .trackState()
    }

    fun trackAccountDetailsView(springBoardType: String?, productName: String) {
        // Here the springboard type arrives as a string, so it is compared with
        // FUND_ACCOUNT.getType() rather than the enum value; a null or unmatched string gives "add
        // money".
        val springBoardName = if (SpringboardAction.FUND_ACCOUNT.getType() == springBoardType) "fund account" else "add money"
        analytics
            .state("account details-large cta-bank account-$productName-$springBoardName")
            .action("account details")
            .pageName("account details")
            .contextData("offers", "account details-large cta-bank account-$productName-$springBoardName")
            .trackState()
    }

    companion object {
    }
}
