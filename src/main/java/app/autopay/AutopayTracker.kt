/*
 * Turns autopay and post-transfer screen events into analytics calls on the injected
 * AnalyticsTracker. Most public methods are fixed wrappers. Each one passes a product and segment
 * pair into a private helper: credit card or line of credit, with personal or business. The helper
 * fills the two %s slots of a page-name pattern and sends the result. Helpers send in one of three
 * ways: a bare tag through trackFormattedPage, a page through trackPage, or a builder chain of
 * state, channel, pageName, hierarchy and optional put calls ending in send. The class keeps no
 * state of its own, and its only links between events are the self-service start and complete
 * markers that share a selfservicename value.
 */
package app.autopay

import account.details.CardProductType
import analytics.AnalyticsTracker

/**
 * Every method delegates straight to analytics, and nothing is cached or buffered in this class,
 * so what a call sends depends only on its arguments and the fixed strings below.
 */
class AutopayTracker(private val analytics: AnalyticsTracker) {

    companion object {
        /**
         * Fills the pattern's two %s slots with the product and then the segment for the given
         * type. It returns null for a null type or for any type other than the four listed. For
         * CREDIT_CARD_BUSINESS and "account details-%s-manage-%s-autopay" the result is "account
         * details-credit card-manage-business-autopay". These strings match the ones the public
         * wrappers pass, so a caller holding a CardProductType can build the same name without
         * choosing a wrapper. String.format ignores extra arguments, so a pattern with fewer slots
         * just drops them; a pattern with more than two slots throws.
         */
        fun formatPageName(productType: CardProductType?, pageName: String): String? {
            // A null productType matches no enum branch and falls to else, so it needs no separate
            // null check.
            return when(productType) {
                CardProductType.CREDIT_CARD_PERSONAL -> pageName.format("credit card", "personal")
                CardProductType.CREDIT_CARD_BUSINESS -> pageName.format("credit card", "business")
                CardProductType.LOC_PERSONAL -> pageName.format("line of credit", "personal")
                CardProductType.LOC_BUSINESS -> pageName.format("line of credit", "business")
                else -> null
            }
        }
    }

    /**
     * Supplies the last %s of the four toast helpers' page names. The state string of those same
     * calls leaves the amount out, so one state covers both amount choices. For example,
     * MINIMUM_PAYMENT on a personal credit card confirm toast gives the pageName "account
     * details-credit card-manage-personal-autopay-confirm toast-minimum payment".
     */
    enum class AutopayAmountType(val analyticTag: String) {
        STATEMENT_BALANCE("statement balance"),
        MINIMUM_PAYMENT("minimum payment")
    }

    /**
     * Sends nothing when either argument is null, so callers can pass optional values straight
     * through without checking them first. actionName goes to pageError, and trackTag is chained
     * onto that builder before sendError, so both values travel together in one error event rather
     * than as two separate sends.
     */
    fun trackAction(actionName: String?, trackTag: String?) {
        if (actionName != null && trackTag != null) {
            analytics.pageError(actionName).trackTag(trackTag).sendError()
        }
    }

    /**
     * The experiment version is appended verbatim after a hyphen, so "v2" yields the tag
     * "transfer-complete-remind me later-v2".
     */
    fun trackTransferRemindLater(experimentVersion: String) {
        analytics.trackTag("transfer-complete-remind me later-$experimentVersion")
    }

    /**
     * Uses the same string for both action and channel. The added experiment value starts with a
     * capital T, unlike the lowercase action prefix, so reports keyed on that value must match its
     * case exactly.
     */
    fun trackTransferSetupAutopay(experimentVersion: String) {
        analytics
            .action("transfer-complete-setup autopay-$experimentVersion")
            .channel("transfer-complete-setup autopay-$experimentVersion")
            .put("experiment", "Transfer-complete-$experimentVersion")
            .sendAction()
    }

    /**
     * Sends a full page rather than a tag, under channel "Transfer" instead of "autopay". The
     * hierarchy joins prefix and version with a pipe, so "v2" gives "transfer-complete|v2", while
     * name and pageName are both "transfer-complete-v2".
     */
    fun trackTransferComplete(experimentVersion: String) {

        analytics.trackPage(
            name = "transfer-complete-$experimentVersion",
            channel = "Transfer",
            pageName = "transfer-complete-$experimentVersion",
            hierarchy = "transfer-complete|$experimentVersion"
        )
    }

    /**
     * A bare tag, like the remind-later event, with the version as the final hyphenated segment.
     */
    fun trackTransferCompleteClose(experimentVersion: String) {
        analytics.trackTag("transfer-complete-close-$experimentVersion")
    }

    /**
     * Shared sender for the tag-only events. The pattern needs exactly two %s slots, filled with
     * product and then segment. It sends only the formatted tag, with no channel, state or
     * hierarchy, which is how these events differ from the builder-chain helpers.
     */
    private fun trackFormattedPage(page: String, product: String, segment: String){
        analytics.trackTag(page.format(product, segment))
    }

    /**
     * state and pageName get the same formatted string. The hierarchy is fixed and carries no
     * product or segment, so those two values show up only in the formatted fields.
     */
    private fun trackOnboarding(product: String, segment: String) {
        analytics
            .state("account details-%s-manage-%s-autopay-onboarding".format(product, segment))
            .channel("autopay")
            .pageName("account details-%s-manage-%s-autopay-onboarding".format(product, segment))
            .hierarchy("account details|manage|autopay|onboarding")
            .send()
    }

    /**
     * Marks the start of the "autopay setup" self-service flow through event.selfservicestart.
     * trackConfirmToast and trackOfiConfirmToast later put event.selfservicecomplete with the same
     * selfservicename, which is what pairs a start with its completion.
     */
    private fun trackSetupAutopay(product: String, segment: String) {
        analytics
            .state("account details-%s-manage-%s-autopay-setup autopay".format(product, segment))
            .channel("autopay")
            .pageName("account details-%s-manage-%s-autopay-setup autopay".format(product, segment))
            .put("event.selfservicestart", "true")
            .put("selfservicename", "autopay setup")
            .hierarchy("account details|manage|autopay|setup autopay")
            .send()
    }

    /**
     * Tag-only. For line of credit business it sends "account details-line of
     * credit-manage-business-autopay-setup-terms and conditions". This is a different event from
     * trackTermsAndConditions, which sends a full page without the setup segment.
     */
    private fun trackSetupTerms(product: String, segment: String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-setup-terms and conditions",
            product,
            segment
        )
    }

    private fun trackSetupViewMore(product: String, segment: String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-setup-view more",
            product,
            segment
        )
    }

    /**
     * Tag for the cancel confirmation. The toast shown afterwards is a separate page event from
     * trackSetupCancelToast.
     */
    private fun trackSetupCancelYes(product: String, segment: String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-setup-cancel yes",
            product,
            segment
        )
    }
    /**
     * The page name carries setup-details-cancel toast, while trackSetupCancelYes sends
     * setup-cancel yes as a tag. The two are independent events, each reached through its own set
     * of public wrappers.
     */
    private fun trackSetupCancelToast(product: String, segment: String) {
        analytics
            .state("account details-%s-manage-%s-autopay-setup-details-cancel toast".format(product, segment))
            .channel("autopay")
            .pageName("account details-%s-manage-%s-autopay-setup-details-cancel toast".format(product, segment))
            .hierarchy("account details|manage|autopay|setup|details|cancel toast")
            .send()
    }
    private fun trackSetupDetailsHelpCentre(product: String, segment: String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-setup-details-help centre",
            product,
            segment
        )
    }

    /**
     * Page event for the account selector reached from setup autopay. The tag recording which kind
     * of account was picked comes from trackAutopayAccountSelector instead.
     */
    private fun trackSetupAccountSelector(product: String, segment: String) {
        analytics
            .state("account details-%s-manage-%s-autopay-setup autopay-account selector".format(product, segment))
            .channel("autopay")
            .pageName("account details-%s-manage-%s-autopay-setup autopay-account selector".format(product, segment))
            .hierarchy("account details|manage|autopay|setup autopay|account selector")
            .send()
    }

    /**
     * Takes a third %s for the selection, which the public wrappers set to "BNS" or "External".
     * For example, credit card personal with "External" yields "account details-credit
     * card-manage-personal-autopay-onboarding-setup autopay-account selector-External". The
     * pattern has three slots, so it formats here directly, because trackFormattedPage passes only
     * two arguments.
     */
    private fun trackAutopayAccountSelector(product: String, segment: String, selection: String) {
        analytics.trackTag(
            "account details-%s-manage-%s-autopay-onboarding-setup autopay-account selector-%s".format(product, segment, selection)
        )
    }

    /**
     * Sends as a page through trackPage. The trackSetupDetailsReviewPad wrappers send this same
     * formatted string as a bare tag, so one screen can produce either a page or a tag event
     * depending on which wrapper the caller picks.
     */
    private fun trackReviewPadConfirmation(product: String, segment: String) {
        analytics
            .trackPage(
                name = "account details-%s-manage-%s-autopay-setup-details-review pad confirmation".format(product, segment),
                channel = "autopay",
                pageName = "account details-%s-manage-%s-autopay-setup-details-review pad confirmation".format(product, segment),
                hierarchy = "account details|manage|autopay|setup|details|review pad confirmation"
            )
    }

    private fun trackSetupEditSaveChanges(product: String, segment:String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-setup-edit-save changes",
            product,
            segment
        )
    }

    /**
     * The pattern contains an ofi segment even though the helper name does not. Its only callers
     * are the trackOfiSetupDetailsContinue wrappers, so the tag is grouped with the other ofi
     * events.
     */
    private fun trackSetupDetailsContinue(product: String, segment: String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-ofi-setup-details-continue",
            product,
            segment
        )
    }

    private fun trackSetupConfirm(product: String, segment: String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-setup-confirm",
            product,
            segment
        )
    }

    private fun trackSetupEditViewMore(product: String, segment: String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-setup-edit-view more",
            product,
            segment
        )
    }

    /**
     * The shortest pattern here, ending at autopay: credit card business gives "account
     * details-credit card-manage-business-autopay".
     */
    private fun trackAutopay(product: String, segment: String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay",
            product,
            segment,
        )
    }

    /**
     * The ofi counterpart of trackSetupDetails: the page name and hierarchy both insert ofi right
     * after autopay, and the channel stays "autopay".
     */
    private fun trackOfiSetupDetails(product: String, segment: String) {
        analytics
            .state("account details-%s-manage-%s-autopay-ofi-setup-details".format(product, segment))
            .channel("autopay")
            .pageName("account details-%s-manage-%s-autopay-ofi-setup-details".format(product, segment))
            .hierarchy("account details|manage|autopay|ofi|setup|details")
            .send()
    }

    /**
     * Page for the amount step of the ofi path. Its confirm, terms and view-more tags below all
     * reuse the "ofi-setup-amount details" prefix.
     */
    private fun trackOfiSetupAmountDetails(product: String, segment: String) {
        analytics
            .state("account details-%s-manage-%s-autopay-ofi-setup-amount details".format(product, segment))
            .channel("autopay")
            .pageName("account details-%s-manage-%s-autopay-ofi-setup-amount details".format(product, segment))
            .hierarchy("account details|manage|autopay|ofi|setup|amount details")
            .send()
    }

    private fun trackOfiSetupEditSaveChanges(product: String, segment:String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-ofi-setup-edit-save changes",
            product,
            segment
        )
    }

    private fun trackOfiSetupAmountConfirm(product: String, segment: String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-ofi-setup-amount details-confirm",
            product,
            segment
        )
    }

    private fun trackOfiSetupAmountTerms(product: String, segment: String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-ofi-setup-amount details-terms and conditions",
            product,
            segment
        )
    }

    private fun trackOfiSetupBuddyTip(product: String, segment: String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-ofi-setup-details-buddy tip",
            product,
            segment
        )
    }

    private fun trackOfiSetupAmountViewMore(product: String, segment: String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-ofi-setup-amount details-view more",
            product,
            segment
        )
    }

    /**
     * Page under the ofi path. trackTermsAndConditions sends the same shape without ofi, and the
     * tag-only terms event for the amount step comes from trackOfiSetupAmountTerms.
     */
    private fun trackOfiTermsAndConditions(product: String, segment: String) {
        analytics
            .trackPage(
                name = "account details-%s-manage-%s-autopay-ofi-terms and conditions".format(product, segment),
                channel = "autopay",
                pageName = "account details-%s-manage-%s-autopay-ofi-terms and conditions".format(product, segment),
                hierarchy = "account details|manage|autopay|ofi|terms and conditions"
            )
    }

    private fun trackOfiSetupEditViewMore(product: String, segment: String) {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-ofi-setup-edit-view more",
            product,
            segment,
        )
    }

    /**
     * Full page, not a tag, with a hierarchy that skips the setup level used by most other
     * helpers.
     */
    private fun trackTermsAndConditions(product: String, segment: String) {
        analytics
            .trackPage(
                name = "account details-%s-manage-%s-autopay-terms and conditions".format(product, segment),
                channel = "autopay",
                pageName = "account details-%s-manage-%s-autopay-terms and conditions".format(product, segment),
                hierarchy = "account details|manage|autopay|terms and conditions"
            )

    }

    private fun trackSetupDetails(product: String, segment: String) {
        analytics
            .state("account details-%s-manage-%s-autopay-setup-details".format(product, segment))
            .channel("autopay")
            .pageName("account details-%s-manage-%s-autopay-setup-details".format(product, segment))
            .hierarchy("account details|manage|autopay|setup|details")
            .send()
    }

    /**
     * Opens the "autopay edit" self-service flow, which trackSetupEditSaveToast closes with
     * event.selfservicecomplete under the same name.
     */
    private fun trackSetupDetailsEdit(product: String, segment: String) {
        analytics
            .state("account details-%s-manage-%s-autopay-setup-details-edit".format(product, segment))
            .channel("autopay")
            .pageName("account details-%s-manage-%s-autopay-setup-details-edit".format(product, segment))
            .put("event.selfservicestart", "true")
            .put("selfservicename", "autopay edit")
            .hierarchy("account details|manage|autopay|setup|details|edit")
            .send()
    }

    /**
     * Opens a separate "autopay edit ofi" flow, so ofi edits are counted apart from standard
     * edits. trackOfiEditSaveToast closes this flow.
     */
    private fun trackOfiSetupDetailsEdit(product: String, segment: String) {
        analytics
            .state("account details-%s-manage-%s-autopay-ofi-setup-details-edit".format(product, segment))
            .channel("autopay")
            .pageName("account details-%s-manage-%s-autopay-ofi-setup-details-edit".format(product, segment))
            .put("event.selfservicestart", "true")
            .put("selfservicename", "autopay edit ofi")
            .hierarchy("account details|manage|autopay|ofi|setup|details|edit")
            .send()
    }

    /**
     * The state string leaves out the amount, while pageName appends AutopayAmountType.analyticTag
     * as a third %s, so the state is shared by both amounts and the pageName splits them. This
     * closes the "autopay setup" flow that trackSetupAutopay opened.
     */
    private fun trackConfirmToast(product: String, segment: String, autopayAmount: AutopayAmountType) {
        analytics
            .state("account details-%s-manage-%s-autopay-confirm toast".format(product, segment))
            .channel("autopay")
            .pageName("account details-%s-manage-%s-autopay-confirm toast-%s".format(product, segment, autopayAmount.analyticTag))
            .put("event.selfservicecomplete", "true")
            .put("selfservicename", "autopay setup")
            .hierarchy("account details|manage|autopay|confirm toast")
            .send()
    }

    /**
     * Splits state and pageName the same way trackConfirmToast does. It completes the "autopay
     * edit" flow started by trackSetupDetailsEdit.
     */
    private fun trackSetupEditSaveToast(product: String, segment: String, autopayAmount: AutopayAmountType) {
        analytics
            .state("account details-%s-manage-%s-autopay-setup-details-edit-save toast".format(product, segment))
            .channel("autopay")
            .pageName("account details-%s-manage-%s-autopay-setup-details-edit-save toast-%s".format(product, segment, autopayAmount.analyticTag))
            .put("event.selfservicecomplete", "true")
            .put("selfservicename", "autopay edit")
            .hierarchy("account details|manage|autopay|edit|setup|details|save toast")
            .send()
    }

    /**
     * Completes the "autopay edit ofi" flow started by trackOfiSetupDetailsEdit, with the amount
     * tag added only to pageName.
     */
    private fun trackOfiEditSaveToast(product: String, segment: String, autopayAmount: AutopayAmountType) {
        analytics
            .state("account details-%s-manage-%s-autopay-ofi-setup-details-edit-save toast".format(product, segment))
            .channel("autopay")
            .pageName("account details-%s-manage-%s-autopay-ofi-setup-details-edit-save toast-%s".format(product, segment, autopayAmount.analyticTag))
            .put("event.selfservicecomplete", "true")
            .put("selfservicename", "autopay edit ofi")
            .hierarchy("account details|manage|autopay|ofi|edit|setup|details|save toast")
            .send()
    }

    /**
     * Completes "autopay setup" just as trackConfirmToast does, so standard and ofi setups share
     * one selfservicename and differ only in page, state and hierarchy.
     */
    private fun trackOfiConfirmToast(product: String, segment: String, autopayAmount: AutopayAmountType) {
        analytics
            .state("account details-%s-manage-%s-autopay-ofi-confirm toast".format(product, segment))
            .channel("autopay")
            .pageName("account details-%s-manage-%s-autopay-ofi-confirm toast-%s".format(product, segment, autopayAmount.analyticTag))
            .put("event.selfservicecomplete", "true")
            .put("selfservicename", "autopay setup")
            .hierarchy("account details|manage|autopay|ofi|confirm toast")
            .send()
    }

    /**
     * From here on, the public wrappers fix product and segment to one of the four pairs. Each
     * group of four calls the same helper, so changing a helper's pattern changes all four events
     * at once.
     */
    fun trackOnboardingCreditCardPersonal() {
        trackOnboarding("credit card", "personal")
    }

    fun trackOnboardingCreditCardBusiness() {
        trackOnboarding("credit card", "business")
    }

    fun trackOnboardingLineOfCreditPersonal() {
        trackOnboarding("line of credit", "personal")
    }

    fun trackOnboardingLineOfCreditBusiness() {
        trackOnboarding("line of credit", "business")
    }

    /**
     * Calls trackFormattedPage with an inline pattern rather than a named helper. This pattern is
     * repeated in all four onboarding setup wrappers, so a change must be made in each one.
     */
    fun trackOnboardingSetupAutopayCreditCardPersonal() {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-onboarding-setup autopay",
            "credit card","personal",
        )
    }

    fun trackOnboardingSetupAutopayCreditCardBusiness() {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-onboarding-setup autopay",
            "credit card","business",
        )
    }

    fun trackOnboardingSetupAutopayLineOfCreditPersonal() {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-onboarding-setup autopay",
            "line of credit","personal",
        )
    }

    fun trackOnboardingSetupAutopayLineOfCreditBusiness() {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-onboarding-setup autopay",
            "line of credit","business",
        )
    }

    /**
     * Each setup autopay wrapper starts the "autopay setup" self-service flow for its pair.
     */
    fun trackSetupAutopayCreditCardPersonal() {
        trackSetupAutopay("credit card", "personal")
    }

    fun trackSetupAutopayCreditCardBusiness() {
        trackSetupAutopay("credit card", "business")
    }

    fun trackSetupAutopayLineOfCreditPersonal() {
        trackSetupAutopay("line of credit", "personal")
    }

    fun trackSetupAutopayLineOfCreditBusiness() {
        trackSetupAutopay("line of credit", "business")
    }

    /**
     * Passes the literal "BNS" as the selection, which becomes the final segment of the tag.
     */
    fun trackAccountSelectorBnsCreditCardPersonal() {
        trackAutopayAccountSelector("credit card", "personal", "BNS")
    }

    fun trackAccountSelectorBnsCreditCardBusiness() {
        trackAutopayAccountSelector("credit card", "business", "BNS")
    }

    fun trackAccountSelectorBnsLineOfCreditPersonal() {
        trackAutopayAccountSelector("line of credit", "personal", "BNS")
    }

    fun trackAccountSelectorBnsLineOfCreditBusiness() {
        trackAutopayAccountSelector("line of credit", "business", "BNS")
    }

    /**
     * Produces the same tag as the matching BNS wrapper, except that the final segment is
     * "External".
     */
    fun trackAccountSelectorExternalCreditCardPersonal() {
        trackAutopayAccountSelector("credit card", "personal", "External")
    }

    fun trackAccountSelectorExternalCreditCardBusiness() {
        trackAutopayAccountSelector("credit card", "business", "External")
    }

    fun trackAccountSelectorExternalLineOfCreditPersonal() {
        trackAutopayAccountSelector("line of credit", "personal", "External")
    }

    fun trackAccountSelectorExternalLineOfCreditBusiness() {
        trackAutopayAccountSelector("line of credit", "business", "External")
    }

    /**
     * Each wrapper here starts the "autopay edit" self-service flow for its pair.
     */
    fun trackSetupDetailsEditCreditCardPersonal() {
        trackSetupDetailsEdit("credit card", "personal")
    }

    fun trackSetupDetailsEditCreditCardBusiness() {
        trackSetupDetailsEdit("credit card", "business")
    }

    fun trackSetupDetailsEditLineOfCreditPersonal() {
        trackSetupDetailsEdit("line of credit", "personal")
    }

    fun trackSetupDetailsEditLineOfCreditBusiness() {
        trackSetupDetailsEdit("line of credit", "business")
    }

    fun trackSetupDetailsCreditCardPersonal() {
        trackSetupDetails("credit card", "personal")
    }

    fun trackSetupDetailsCreditCardBusiness() {
        trackSetupDetails("credit card", "business")
    }

    fun trackSetupDetailsLineOfCreditPersonal() {
        trackSetupDetails("line of credit", "personal")
    }

    fun trackSetupDetailsLineOfCreditBusiness() {
        trackSetupDetails("line of credit", "business")
    }

    /**
     * Tag-only terms events from the setup screen; the page-level terms events are in the next
     * group.
     */
    fun trackSetupTermsCreditCardPersonal() {
        trackSetupTerms("credit card","personal")
    }

    fun trackSetupTermsCreditCardBusiness() {
        trackSetupTerms("credit card","business")
    }

    fun trackSetupTermsLineOfCreditPersonal() {
        trackSetupTerms("line of credit","personal")
    }

    fun trackSetupTermsLineOfCreditBusiness() {
        trackSetupTerms("line of credit","business")
    }

    fun trackTermsAndConditionsCreditCardPersonal() {
        trackTermsAndConditions("credit card", "personal")
    }

    fun trackTermsAndConditionsCreditCardBusiness() {
        trackTermsAndConditions("credit card", "business")
    }

    fun trackTermsAndConditionsLineOfCreditPersonal() {
        trackTermsAndConditions("line of credit", "personal")
    }

    fun trackTermsAndConditionsLineOfCreditBusiness() {
        trackTermsAndConditions("line of credit", "business")
    }

    /**
     * Credit card review pad page events. The line of credit pair appears after the four tag-only
     * review pad wrappers that follow.
     */
    fun trackReviewPadConfirmationCreditCardPersonal() {
        trackReviewPadConfirmation("credit card", "personal")
    }

    fun trackReviewPadConfirmationCreditCardBusiness() {
        trackReviewPadConfirmation("credit card", "business")
    }

    /**
     * Sends the review pad confirmation string only as a tag, through an inline pattern that
     * matches the name trackReviewPadConfirmation builds.
     */
    fun trackSetupDetailsReviewPadLineOfCreditPersonal() {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-setup-details-review pad confirmation",
            "line of credit","personal",
        )
    }

    fun trackSetupDetailsReviewPadLineOfCreditBusiness() {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-setup-details-review pad confirmation",
            "line of credit","business",
        )
    }

    fun trackSetupDetailsReviewPadCreditCardBusiness() {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-setup-details-review pad confirmation",
            "credit card","business",
        )
    }

    fun trackSetupDetailsReviewPadCreditCardPersonal() {
        trackFormattedPage(
            "account details-%s-manage-%s-autopay-setup-details-review pad confirmation",
            "credit card","personal",
        )
    }

    /**
     * Page-level review pad events for line of credit, completing the four pairs begun above.
     */
    fun trackReviewPadConfirmationLineOfCreditPersonal() {
        trackReviewPadConfirmation("line of credit", "personal")
    }

    fun trackReviewPadConfirmationLineOfCreditBusiness() {
        trackReviewPadConfirmation("line of credit", "business")
    }

    fun trackSetupDetailsHelpCentreCreditCardPersonal() {
        trackSetupDetailsHelpCentre("credit card", "personal")
    }

    fun trackSetupDetailsHelpCentreCreditCardBusiness() {
        trackSetupDetailsHelpCentre("credit card", "business")
    }

    fun trackSetupDetailsHelpCentreLineOfCreditPersonal() {
        trackSetupDetailsHelpCentre("line of credit", "personal")
    }

    fun trackSetupDetailsHelpCentreLineOfCreditBusiness() {
        trackSetupDetailsHelpCentre("line of credit", "business")
    }

    /**
     * Page events for the setup account selector. The BNS and External selection tags come from
     * the account selector wrappers above.
     */
    fun trackSetupAccountSelectorCreditCardPersonal() {
        trackSetupAccountSelector("credit card", "personal")
    }

    fun trackSetupAccountSelectorCreditCardBusiness() {
        trackSetupAccountSelector("credit card", "business")
    }

    fun trackSetupAccountSelectorLineOfCreditPersonal() {
        trackSetupAccountSelector("line of credit", "personal")
    }

    fun trackSetupAccountSelectorLineOfCreditBusiness() {
        trackSetupAccountSelector("line of credit", "business")
    }

    fun trackSetupEditSaveChangesCreditCardPersonal() {
        trackSetupEditSaveChanges("credit card", "personal")
    }

    fun trackSetupEditSaveChangesCreditCardBusiness() {
        trackSetupEditSaveChanges("credit card", "business")
    }

    fun trackSetupEditSaveChangesLineOfCreditPersonal() {
        trackSetupEditSaveChanges("line of credit", "personal")
    }

    fun trackSetupEditSaveChangesLineOfCreditBusiness() {
        trackSetupEditSaveChanges("line of credit", "business")
    }

    fun trackSetupEditViewMoreCreditCardPersonal() {
        trackSetupEditViewMore("credit card", "personal")
    }

    fun trackSetupEditViewMoreCreditCardBusiness() {
        trackSetupEditViewMore("credit card", "business")
    }

    fun trackSetupEditViewMoreLineOfCreditPersonal() {
        trackSetupEditViewMore("line of credit", "personal")
    }

    fun trackSetupEditViewMoreLineOfCreditBusiness() {
        trackSetupEditViewMore("line of credit", "business")
    }

    fun trackSetupViewMoreCreditCardPersonal() {
        trackSetupViewMore("credit card", "personal")
    }

    fun trackSetupViewMoreCreditCardBusiness() {
        trackSetupViewMore("credit card", "business")
    }

    fun trackSetupViewMoreLineOfCreditPersonal() {
        trackSetupViewMore("line of credit", "personal")
    }

    fun trackSetupViewMoreLineOfCreditBusiness() {
        trackSetupViewMore("line of credit", "business")
    }

    fun trackSetupCancelYesCreditCardPersonal() {
        trackSetupCancelYes("credit card", "personal")
    }

    fun trackSetupCancelYesCreditCardBusiness() {
        trackSetupCancelYes("credit card", "business")
    }

    fun trackSetupCancelYesLineOfCreditPersonal() {
        trackSetupCancelYes("line of credit", "personal")
    }

    fun trackSetupCancelYesLineOfCreditBusiness() {
        trackSetupCancelYes("line of credit", "business")
    }

    /**
     * The public names say SetupDetailsCancelToast while the helper is trackSetupCancelToast. The
     * string sent includes setup-details-cancel toast.
     */
    fun trackSetupDetailsCancelToastCreditCardPersonal() {
        trackSetupCancelToast("credit card", "personal")
    }

    fun trackSetupDetailsCancelToastCreditCardBusiness() {
        trackSetupCancelToast("credit card", "business")
    }

    fun trackSetupDetailsCancelToastLineOfCreditPersonal() {
        trackSetupCancelToast("line of credit", "personal")
    }

    fun trackSetupDetailsCancelToastLineOfCreditBusiness() {
        trackSetupCancelToast("line of credit", "business")
    }

    fun trackSetupConfirmCreditCardPersonal() {
        trackSetupConfirm("credit card", "personal")
    }

    fun trackSetupConfirmCreditCardBusiness() {
        trackSetupConfirm("credit card", "business")
    }

    fun trackSetupConfirmLineOfCreditPersonal() {
        trackSetupConfirm("line of credit", "personal")
    }

    fun trackSetupConfirmLineOfCreditBusiness() {
        trackSetupConfirm("line of credit", "business")
    }

    /**
     * The caller supplies the chosen amount type, which reaches only pageName and not state.
     */
    fun trackConfirmToastCreditCardPersonal(autopayAmount: AutopayAmountType) {
        trackConfirmToast("credit card", "personal", autopayAmount)
    }

    fun trackConfirmToastCreditCardBusiness(autopayAmount: AutopayAmountType) {
        trackConfirmToast("credit card", "business", autopayAmount)
    }

    fun trackConfirmToastLineOfCreditPersonal(autopayAmount: AutopayAmountType) {
        trackConfirmToast("line of credit", "personal", autopayAmount)
    }

    fun trackConfirmToastLineOfCreditBusiness(autopayAmount: AutopayAmountType) {
        trackConfirmToast("line of credit", "business", autopayAmount)
    }

    /**
     * This group runs credit card personal, line of credit personal, then the business pair,
     * unlike the other groups. Each wrapper still passes its own product and segment.
     */
    fun trackSetupEditSaveToastCreditCardPersonal(autopayAmount: AutopayAmountType) {
        trackSetupEditSaveToast("credit card", "personal", autopayAmount)
    }

    fun trackSetupEditSaveToastLineOfCreditPersonal(autopayAmount: AutopayAmountType) {
        trackSetupEditSaveToast("line of credit", "personal", autopayAmount)
    }

    fun trackSetupEditSaveToastCreditCardBusiness(autopayAmount: AutopayAmountType) {
        trackSetupEditSaveToast("credit card", "business", autopayAmount)
    }

    fun trackSetupEditSaveToastLineOfCreditBusiness(autopayAmount: AutopayAmountType) {
        trackSetupEditSaveToast("line of credit", "business", autopayAmount)
    }

    /**
     * Each wrapper here starts the separate "autopay edit ofi" flow for its pair.
     */
    fun trackOfiSetupDetailsEditCreditCardPersonal() {
        trackOfiSetupDetailsEdit("credit card", "personal")
    }

    fun trackOfiSetupDetailsEditCreditCardBusiness() {
        trackOfiSetupDetailsEdit("credit card", "business")
    }

    fun trackOfiSetupDetailsEditLineOfCreditPersonal() {
        trackOfiSetupDetailsEdit("line of credit", "personal")
    }

    fun trackOfiSetupDetailsEditLineOfCreditBusiness() {
        trackOfiSetupDetailsEdit("line of credit", "business")
    }

    fun trackOfiSetupDetailsCreditCardPersonal() {
        trackOfiSetupDetails("credit card", "personal")
    }

    fun trackOfiSetupDetailsCreditCardBusiness() {
        trackOfiSetupDetails("credit card", "business")
    }

    fun trackOfiSetupDetailsLineOfCreditPersonal() {
        trackOfiSetupDetails("line of credit", "personal")
    }

    fun trackOfiSetupDetailsLineOfCreditBusiness() {
        trackOfiSetupDetails("line of credit", "business")
    }

    fun trackOfiSetupAmountDetailsCreditCardPersonal() {
        trackOfiSetupAmountDetails("credit card", "personal")
    }

    fun trackOfiSetupAmountDetailsCreditCardBusiness() {
        trackOfiSetupAmountDetails("credit card", "business")
    }

    fun trackOfiSetupAmountDetailsLineOfCreditPersonal() {
        trackOfiSetupAmountDetails("line of credit", "personal")
    }

    fun trackOfiSetupAmountDetailsLineOfCreditBusiness() {
        trackOfiSetupAmountDetails("line of credit", "business")
    }

    fun trackOfiSetupAmountTermsCreditCardPersonal() {
        trackOfiSetupAmountTerms("credit card", "personal")
    }

    fun trackOfiSetupAmountTermsCreditCardBusiness() {
        trackOfiSetupAmountTerms("credit card", "business")
    }

    fun trackOfiSetupAmountTermsLineOfCreditPersonal() {
        trackOfiSetupAmountTerms("line of credit", "personal")
    }

    fun trackOfiSetupAmountTermsLineOfCreditBusiness() {
        trackOfiSetupAmountTerms("line of credit", "business")
    }

    fun trackOfiTermsAndConditionsCreditCardPersonal() {
        trackOfiTermsAndConditions("credit card", "personal")
    }

    fun trackOfiTermsAndConditionsCreditCardBusiness() {
        trackOfiTermsAndConditions("credit card", "business")
    }

    fun trackOfiTermsAndConditionsLineOfCreditPersonal() {
        trackOfiTermsAndConditions("line of credit", "personal")
    }

    fun trackOfiTermsAndConditionsLineOfCreditBusiness() {
        trackOfiTermsAndConditions("line of credit", "business")
    }

    /**
     * Named Ofi but routed to trackSetupDetailsContinue, whose pattern already carries the ofi
     * segment.
     */
    fun trackOfiSetupDetailsContinueCreditCardPersonal() {
        trackSetupDetailsContinue("credit card", "personal")
    }

    fun trackOfiSetupDetailsContinueCreditCardBusiness() {
        trackSetupDetailsContinue("credit card", "business")
    }

    fun trackOfiSetupDetailsContinueLineOfCreditPersonal() {
        trackSetupDetailsContinue("line of credit", "personal")
    }

    fun trackOfiSetupDetailsContinueLineOfCreditBusiness() {
        trackSetupDetailsContinue("line of credit", "business")
    }

    fun trackOfiSetupAmountViewMoreCreditCardPersonal() {
        trackOfiSetupAmountViewMore("credit card", "personal")
    }

    fun trackOfiSetupAmountViewMoreCreditCardBusiness() {
        trackOfiSetupAmountViewMore("credit card", "business")
    }

    fun trackOfiSetupAmountViewMoreLineOfCreditPersonal() {
        trackOfiSetupAmountViewMore("line of credit", "personal")
    }

    fun trackOfiSetupAmountViewMoreLineOfCreditBusiness() {
        trackOfiSetupAmountViewMore("line of credit", "business")
    }

    fun trackOfiSetupEditViewMoreCreditCardPersonal() {
        trackOfiSetupEditViewMore("credit card", "personal")
    }

    fun trackOfiSetupEditViewMoreCreditCardBusiness() {
        trackOfiSetupEditViewMore("credit card", "business")
    }

    fun trackOfiSetupEditViewMoreLineOfCreditPersonal() {
        trackOfiSetupEditViewMore("line of credit", "personal")
    }

    fun trackOfiSetupEditViewMoreLineOfCreditBusiness() {
        trackOfiSetupEditViewMore("line of credit", "business")
    }

    fun trackOfiSetupEditSaveChangesCreditCardPersonal() {
        trackOfiSetupEditSaveChanges("credit card", "personal")
    }

    fun trackOfiSetupEditSaveChangesCreditCardBusiness() {
        trackOfiSetupEditSaveChanges("credit card", "business")
    }

    fun trackOfiSetupEditSaveChangesLineOfCreditPersonal() {
        trackOfiSetupEditSaveChanges("line of credit", "personal")
    }

    fun trackOfiSetupEditSaveChangesLineOfCreditBusiness() {
        trackOfiSetupEditSaveChanges("line of credit", "business")
    }

    /**
     * Each completes the "autopay edit ofi" flow, with the amount tag appended to pageName.
     */
    fun trackOfiEditSaveToastCreditCardPersonal(autopayAmount: AutopayAmountType) {
        trackOfiEditSaveToast("credit card", "personal", autopayAmount)
    }

    fun trackOfiEditSaveToastCreditCardBusiness(autopayAmount: AutopayAmountType) {
        trackOfiEditSaveToast("credit card", "business", autopayAmount)
    }

    fun trackOfiEditSaveToastLineOfCreditPersonal(autopayAmount: AutopayAmountType) {
        trackOfiEditSaveToast("line of credit", "personal", autopayAmount)
    }

    fun trackOfiEditSaveToastLineOfCreditBusiness(autopayAmount: AutopayAmountType) {
        trackOfiEditSaveToast("line of credit", "business", autopayAmount)
    }

    fun trackOfiSetupAmountConfirmCreditCardPersonal() {
        trackOfiSetupAmountConfirm("credit card", "personal")
    }

    fun trackOfiSetupAmountConfirmCreditCardBusiness() {
        trackOfiSetupAmountConfirm("credit card", "business")
    }

    fun trackOfiSetupAmountConfirmLineOfCreditPersonal() {
        trackOfiSetupAmountConfirm("line of credit", "personal")
    }

    fun trackOfiSetupAmountConfirmLineOfCreditBusiness() {
        trackOfiSetupAmountConfirm("line of credit", "business")
    }

    /**
     * Each completes "autopay setup" under the ofi state and hierarchy, with the amount tag
     * appended to pageName.
     */
    fun trackOfiConfirmToastCreditCardPersonal(autopayAmount: AutopayAmountType) {
        trackOfiConfirmToast("credit card", "personal", autopayAmount)
    }

    fun trackOfiConfirmToastCreditCardBusiness(autopayAmount: AutopayAmountType) {
        trackOfiConfirmToast("credit card", "business", autopayAmount)
    }

    fun trackOfiConfirmToastLineOfCreditPersonal(autopayAmount: AutopayAmountType) {
        trackOfiConfirmToast("line of credit", "personal", autopayAmount)
    }

    fun trackOfiConfirmToastLineOfCreditBusiness(autopayAmount: AutopayAmountType) {
        trackOfiConfirmToast("line of credit", "business", autopayAmount)
    }

    fun trackOfiSetupBuddyTipCreditCardPersonal() {
        trackOfiSetupBuddyTip("credit card", "personal")
    }

    fun trackOfiSetupBuddyTipCreditCardBusiness() {
        trackOfiSetupBuddyTip("credit card", "business")
    }

    fun trackOfiSetupBuddyTipLineOfCreditPersonal() {
        trackOfiSetupBuddyTip("line of credit", "personal")
    }

    fun trackOfiSetupBuddyTipLineOfCreditBusiness() {
        trackOfiSetupBuddyTip("line of credit", "business")
    }

    /**
     * Sends the bare autopay page string as a tag, one wrapper per product and segment pair.
     */
    fun trackAutopayCreditCardPersonal() {
        trackAutopay("credit card", "personal")
    }

    fun trackAutopayCreditCardBusiness() {
        trackAutopay("credit card", "business")
    }

    fun trackAutopayLineOfCreditPersonal() {
        trackAutopay("line of credit", "personal")
    }

    fun trackAutopayLineOfCreditBusiness() {
        trackAutopay("line of credit", "business")
    }
}
