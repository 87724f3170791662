/*
 * Turns user actions and screen views on the credit card, line of credit, loan and mortgage
 * account-details screens into fixed analytics label strings, some of them built from caller
 * arguments. The labels go to the inherited tracker in five call shapes: a single trackTag; a pair
 * of action calls ending in submit; a state, action, trackPage and trackDeeplink chain ending in
 * commit; a four-argument trackState; and a pageError chain. Page names join segments with
 * hyphens, while the deeplink form of the same path joins them with pipes. The class keeps no
 * state of its own, so its methods are independent and need no call order.
 */
package app.analytics2

import accountdetails.AccountDetailsAnalytics
import analytics.AnalyticsTracker
import com.mivaria.nova.sharedmodels.models.product.AccountCategory

/**
 * The tracker given to the constructor is handed to the base class, and the methods below reach it
 * through the inherited analytics member or through the unqualified trackTag, so one instance can
 * serve any number of screens in any order.
 */
class CreditAccountAnalytics(analytics: AnalyticsTracker) : AccountDetailsAnalytics(analytics) {
    /**
     * This is a constant for the base class. Several methods below take their own accountType
     * parameter, which shadows this property, so their templates insert the caller's string and
     * never "credit account".
     */
    override val accountType: String
        get() = "credit account"

    /**
     * Only BORROWING and CREDITCARDS send a tag, under the line of credit and credit card
     * manage-credit report view paths. Every other category reaches the empty else branch and
     * sends nothing, so a new category needs its own branch here before it is tracked.
     */
    fun trackHomeViewCreditReportClick(category: AccountCategory) {
        when (category) {
            AccountCategory.BORROWING -> analytics.trackTag("account details-line of credit-manage-credit report view")
            AccountCategory.CREDITCARDS -> analytics.trackTag("account details-credit card-manage-credit report view")
            else -> {
                // no tag
            }
        }
    }

    /**
     * This sends the edit-category tag for credit card transaction details with no apply-all or
     * apply-once suffix, unlike trackUpdateCategory below.
     */
    fun trackTransactionDetails() {
        analytics.trackTag("account details-credit card-transaction details-edit category")
    }

    /**
     * applyAll picks only the last words of the label. true gives "...edit category-update
     * category apply all" and false gives "...update category apply once".
     */
    fun trackUpdateCategory(applyAll: Boolean) {
        analytics.trackTag(
            if (applyAll) "account details-credit card-transaction details-edit category-update category apply all"
            else "account details-credit card-transaction details-edit category-update category apply once"
        )
    }

    /**
     * Kotlin string templates write a null transactionType as the text null. null gives "account
     * details-bank account-null-transaction details-...", and "debit" with filterData true gives
     * "...bank account-debit-transaction details-edit category-update category apply all".
     */
    fun trackDateRangeTransactionDetails(transactionType: String?, filterData: Boolean) {
        analytics.trackTag(
            "account details-bank account-$transactionType-transaction details-edit category-update category " +
                (if (filterData) "apply all" else "apply once")
        )
    }

    /**
     * Both arguments are inserted verbatim. accountType "credit card" with socialMediaType "x"
     * gives "account details-credit card-transaction details-social media-x". The same label is
     * passed to both action calls, so an edit to one should be mirrored in the other.
     */
    fun accountTransactionDetailsSocialLinkEvent(socialMediaType: String, accountType: String) {
        analytics.action("account details-$accountType-transaction details-social media-$socialMediaType")
            .action("account details-$accountType-transaction details-social media-$socialMediaType").submit()
    }

    /**
     * The state and page names use the hyphen form and the deeplink uses the pipe form of the same
     * path. The middle action always receives the fixed section name "account details".
     */
    fun transactionDetailsExternalWebModalShowEvent(accountType: String) {
        analytics.state("account details-$accountType-transaction details-external web modal")
            .action("account details").trackPage("account details-$accountType-transaction details-external web modal")
            .trackDeeplink("account details|$accountType|transaction details|external web modal").commit()
    }

    /**
     * The cancel and continue events name the path "merchant external link-modal", while the show
     * event above uses "external web modal". Copy the exact wording when adding a sibling event.
     */
    fun accountTransactionDetailsExternalWebModalCancelEvent(accountType: String) {
        analytics.action("account details-$accountType-transaction details-merchant external link-modal cancel")
            .action("account details-$accountType-transaction details-merchant external link-modal cancel").submit()
    }

    fun accountTransactionDetailsExternalWebModalContinueEvent(accountType: String) {
        analytics.action("account details-$accountType-transaction details-merchant external link-modal continue")
            .action("account details-$accountType-transaction details-merchant external link-modal continue").submit()
    }

    /**
     * The state and the deeplink both stop at "transaction details". Only the page name ends in
     * "merchant info", and that is the only thing that separates this event from the no-merchant
     * event below.
     */
    fun transactionDetailsMerchantInfoShowEvent(accountType: String) {
        analytics.state("account details-$accountType-transaction details")
            .action("account details").trackPage("account details-$accountType-transaction details-merchant info")
            .trackDeeplink("account details|$accountType|transaction details").commit()
    }

    /**
     * This event shares its state and deeplink with transactionDetailsMerchantInfoShowEvent, and
     * only the page name ends in "no merchant info".
     */
    fun transactionDetailsNoMerchantInfoShowEvent(accountType: String) {
        analytics.state("account details-$accountType-transaction details")
            .action("account details").trackPage("account details-$accountType-transaction details-no merchant info")
            .trackDeeplink("account details|$accountType|transaction details").commit()
    }

    /**
     * A null trackingName keeps the base "scotia paywise" page id. A value such as "banner" is
     * appended, giving "account details-credit card-scotia paywise-banner".
     */
    fun trackScotiaPaywiseLinkClicked(trackingName: String?, experimentVersion: String) {
        val pageId = if (trackingName == null) {
            "account details-credit card-scotia paywise"
        } else {
            "account details-credit card-scotia paywise-$trackingName"
        }
        // Unlike the other action events here, the first action gets the fixed base label and the
        // second gets pageId. The experiment property adds the credit card prefix, so
        // experimentVersion "v2" is sent as "account details-credit card-v2".
        analytics.action("account details-credit card-scotia paywise")
            .action(pageId).putProperty(
                "experiment",
                "account details-credit card-$experimentVersion"
            ).submit()
    }

    fun trackScotiaSelectPayBoxEvent() {
        analytics.trackTag("account details-credit card-scotia selectpay box")
    }

    /**
     * Only CREDITCARDS maps to the credit card tag. BORROWING and every other category fall into
     * else and are reported under "line of credit".
     */
    fun trackOtherEvent(accountCategory: AccountCategory) {
        when (accountCategory) {
            AccountCategory.CREDITCARDS -> analytics.trackTag("account details-credit card-other")
            else -> analytics.trackTag("account details-line of credit-other")
        }
    }

    /**
     * A null trackingName sends nothing. Otherwise one hyphenated label serves as state, page and
     * error, and the deeplink is its pipe form. "credit card" gives "account details-credit
     * card-transaction details-error-sorry we couldnt complete your request".
     */
    fun accountTransactionDetailsFailure(trackingName: String?) {
        if (trackingName != null) {
            val track = "account details-$trackingName-transaction details-error-sorry we couldnt complete your request"
            val deepLinkTrack = "account details|$trackingName|transaction details|error|sorry we couldnt complete your request"

            analytics.state(track)
                .action("account details")
                .trackPage(track)
                .trackDeeplink(deepLinkTrack)
                .trackError(track)
        }
    }

    /**
     * This uses the same CREDITCARDS-versus-else split as trackOtherEvent, so a category that is
     * not a card is labelled "line of credit".
     */
    fun trackStatementBalanceEvent(accountCategory: AccountCategory) {
        when (accountCategory) {
            AccountCategory.CREDITCARDS -> analytics.trackTag("account details-credit card-statement balance")
            else -> analytics.trackTag("account details-line of credit-statement balance")
        }
    }

    /**
     * The split matches trackStatementBalanceEvent, and only the last segment, "total minimum
     * payment", differs.
     */
    fun trackStatementBalanceTotalMinimumPaymentEvent(accountCategory: AccountCategory) {
        when (accountCategory) {
            AccountCategory.CREDITCARDS -> analytics.trackTag("account details-credit card-total minimum payment")
            else -> analytics.trackTag("account details-line of credit-total minimum payment")
        }
    }

    fun trackDeferPaymentEvent() {
        analytics.trackTag("account details-credit card-defer your payment")
    }

    /**
     * This sends the credit card business payment-deferral tag. The four line of credit methods
     * that follow split the same tag into carded or noncarded, each with or without the business
     * segment, so callers choose the method that matches the account.
     */
    fun makeABalanceTransferEvent() {
        analytics.trackTag("account details-credit card-business-request payment deferral")
    }

    fun makeABalanceTransferEventCardedBorrowing() {
        analytics.trackTag("account details-line of credit-carded-business-request payment deferral")
    }

    fun makeABalanceTransferEventNonCardedBorrowing() {
        analytics.trackTag("account details-line of credit-noncarded-business-request payment deferral")
    }

    fun makeABalanceTransferEventCardedPersonal() {
        analytics.trackTag("account details-line of credit-carded-request payment deferral")
    }

    fun makeABalanceTransferEventNonCardedPersonal() {
        analytics.trackTag("account details-line of credit-noncarded-request payment deferral")
    }

    /**
     * The identical pay label is passed to both action calls before submit.
     */
    fun makeAPaymentEvent() {
        analytics.action("account details-credit card-pay")
            .action("account details-credit card-pay").submit()
    }

    /**
     * The manage tap is an action event. The view of the manage screen is sent separately by
     * creditCardManageShowEvent through trackState.
     */
    fun manageDetailsEvent() {
        analytics.action("account details-credit card-manage").action("account details-credit card-manage").submit()
    }

    /**
     * The trackState arguments are, in order, the state name, the section "account details", the
     * page name and the pipe deeplink. Here the state and page share one string, and the deeplink
     * starts at "my accounts".
     */
    fun creditCardManageShowEvent() {
        analytics.trackState(
            "account details-credit card-manage", "account details", "account details-credit card-manage",
            "my accounts|account details|manage"
        )
    }

    /**
     * The deeplink "my accounts|account details|manage" is the same as the credit card one, so the
     * two products are told apart only by the state and page names.
     */
    fun lineOfCreditManageShowEvent() {
        analytics.trackState(
            "account details-line of credit-manage", "account details", "account details-line of credit-manage",
            "my accounts|account details|manage"
        )
    }

    fun viewMyEStatementsCCEvent() {
        analytics.action("account details-account action-non carded loc-view my estatements")
            .action("account details-account action-non carded loc-view my estatements").submit()
    }

    fun activateCreditCard() {
        analytics.action("account details-account action-credit card loc-supplementary cards")
            .action("account details-account action-credit card loc-supplementary cards").submit()
    }

    fun viewNonCardedLocCreditLimitEvent() {
        analytics.action("account details-account action-non carded loc-increase credit limit")
            .action("account details-account action-non carded loc-increase credit limit").submit()
    }

    fun viewNonCardedIncreaseCreditLimitEvent() {
        analytics.action("account details-account action-credit card loc-new flow-increase credit limit")
            .action("account details-account action-credit card loc-new flow-increase credit limit").submit()
    }

    fun viewNonCardedSupplementaryCardsEvent() {
        analytics.action("account details-account action-non carded loc-supplementary cards")
            .action("account details-account action-non carded loc-supplementary cards").submit()
    }

    fun viewCreditLimitCCEvent() {
        analytics.action("account details-account action-credit card loc-increase credit limit")
            .action("account details-account action-credit card loc-increase credit limit").submit()
    }

    fun viewMoreDetailsCCEvent() {
        // This is a plain tag under the "more transactions-credit cards" path, not the "credit
        // card" path that most events here use.
        analytics.trackTag("account details-more transactions-credit cards-view more details")
    }

    fun viewAllStatementsCCEvent() {
        analytics.action("account details-credit card-manage-view all statements")
            .action("account details-credit card-manage-view all statements").submit()
    }

    /**
     * productTitle is inserted as given, so "Gold Card" gives "account details-pdf-Gold Card". Any
     * hyphen in the title becomes part of the hyphen-separated path.
     */
    fun viewProductPdfEvent(productTitle: String) {
        analytics.action("account details-pdf-$productTitle").action("account details-pdf-$productTitle").submit()
    }

    // Credit card creditor insurance events
    fun creditCardBasicProtectionApplyOnlineEvent() {
        // The creditor insurance action events below all use the doubled action then submit chain.
        // Labels with "manage-" after the product segment form a different path from labels
        // without it, so keep that segment when you copy a label.
        analytics.action("account details-credit card-creditor insurance-basic protection details-apply online")
            .action("account details-credit card-creditor insurance-basic protection details-apply online").submit()
    }

    fun creditCardUninsuredBasicProtectionExpandEvent() {
        analytics.action("account details-credit card-manage-creditor insurance-uninsured-basic protection-expand")
            .action("account details-credit card-manage-creditor insurance-uninsured-basic protection-expand").submit()
    }

    fun creditCardUninsuredBasicProtectionCallEvent() {
        analytics.action("account details-credit card-manage-creditor insurance details-uninsured-basic protection-call")
            .action("account details-credit card-manage-creditor insurance details-uninsured-basic protection-call").submit()
    }

    fun creditCardUninsuredComprehensiveProtectionApplyOnlineEvent() {
        analytics.action("account details-credit card-manage-creditor insurance details-uninsured-comprehensive protection-apply online")
            .action("account details-credit card-manage-creditor insurance details-uninsured-comprehensive protection-apply online")
            .submit()
    }

    fun creditCardUninsuredComprehensiveProtectionExpandEvent() {
        analytics.action("account details-credit card-manage-creditor insurance-uninsured-comprehensive protection-expand")
            .action("account details-credit card-manage-creditor insurance-uninsured-comprehensive protection-expand")
            .submit()
    }

    /**
     * This is a screen view through trackState. The state and page share one hyphen string, and
     * the deeplink repeats the path with pipes, starting at "account details" instead of "my
     * accounts".
     */
    fun creditCardBasicProtectionDetailsShowEvent() {
        analytics.trackState(
            "account details-credit card-creditor insurance-basic protection details", "account details",
            "account details-credit card-creditor insurance-basic protection details",
            "account details|credit card|creditor insurance|basic protection details"
        )
    }

    /**
     * This mirrors the basic protection view above, with only "comprehensive protection details"
     * changed in all three strings.
     */
    fun creditCardComprehensiveProtectionDetailsShowEvent() {
        analytics.trackState(
            "account details-credit card-creditor insurance-comprehensive protection details", "account details",
            "account details-credit card-creditor insurance-comprehensive protection details",
            "account details|credit card|creditor insurance|comprehensive protection details"
        )
    }

    fun creditCardBasicProtectionPhoneNumberEvent() {
        analytics.action("account details-credit card-creditor insurance-basic protection details-phone number")
            .action("account details-credit card-creditor insurance-basic protection details-phone number").submit()
    }

    fun creditCardComprehensiveProtectionPhoneNumberEvent() {
        analytics.action("account details-credit card-creditor insurance-comprehensive protection details-phone number")
            .action("account details-credit card-creditor insurance-comprehensive protection details-phone number").submit()
    }

    fun creditCardBasicProtectionHelpEvent() {
        analytics.action("account details-credit card-creditor insurance-basic protection details-help")
            .action("account details-credit card-creditor insurance-basic protection details-help").submit()
    }

    fun creditCardComprehensiveProtectionHelpEvent() {
        analytics.action("account details-credit card-creditor insurance-comprehensive protection details-help")
            .action("account details-credit card-creditor insurance-comprehensive protection details-help").submit()
    }

    fun creditCardBasicProtectionWebsiteEvent() {
        analytics.action("account details-credit card-creditor insurance-basic protection details-website")
            .action("account details-credit card-creditor insurance-basic protection details-website").submit()
    }

    fun creditCardComprehensiveProtectionWebsiteEvent() {
        analytics.action("account details-credit card-creditor insurance-comprehensive protection details-website")
            .action("account details-credit card-creditor insurance-comprehensive protection details-website").submit()
    }

    fun creditCardInsuranceDetailsUninsuredEvent() {
        analytics.action("account details-credit card-manage-creditor insurance details-uninsured")
            .action("account details-credit card-manage-creditor insurance details-uninsured").submit()
    }

    fun creditCardInsuranceDetailsInsuredEvent() {
        analytics.action("account details-credit card-manage-creditor insurance details-insured")
            .action("account details-credit card-manage-creditor insurance details-insured").submit()
    }

    fun creditCardPreOnboardingApplyEvent() {
        analytics.action("account details-credit card-creditor insurance-pre onboarding-apply for insurance")
            .action("account details-credit card-creditor insurance-pre onboarding-apply for insurance").submit()
    }

    fun creditCardUninsuredLearnMoreEvent() {
        analytics.action("account details-credit card-manage-creditor insurance-uninsured-learn more")
            .action("account details-credit card-manage-creditor insurance-uninsured-learn more").submit()
    }

    /**
     * Besides the doubled action, this sets an apply property that names the product, insurance
     * status and action, and sets event.apply to the string "true", not a Boolean.
     */
    fun creditCardInsuredApplyAdditionalCoverageEvent() {
        analytics.action("account details-credit card-manage-creditor insurance-insured-apply for additional coverage")
            .action("account details-credit card-manage-creditor insurance-insured-apply for additional coverage")
            .putProperty("apply", "credit card-insured-apply for additional coverage")
            .putProperty("event.apply", "true").submit()
    }

    /**
     * This uses the same two properties as the insured apply event, with the apply value switched
     * to the uninsured creditor-insurance path.
     */
    fun creditCardUninsuredApplyCreditorInsuranceEvent() {
        analytics.action("account details-credit card-manage-creditor insurance-uninsured-apply for creditor insurance")
            .action("account details-credit card-manage-creditor insurance-uninsured-apply for creditor insurance")
            .putProperty("apply", "credit card-uninsured-apply for creditor insurance")
            .putProperty("event.apply", "true").submit()
    }

    /**
     * The state and page are identical and have no "manage" segment, although the uninsured action
     * events above do have one.
     */
    fun creditCardUninsuredShowEvent() {
        analytics.trackState(
            "account details-credit card-creditor insurance-uninsured", "account details",
            "account details-credit card-creditor insurance-uninsured",
            "account details|credit card|creditor insurance|uninsured"
        )
    }

    fun creditCardInsuredIneligibleLearnMoreEvent() {
        analytics.action("account details-credit card-manage-creditor insurance-insured ineligible-learn more")
            .action("account details-credit card-manage-creditor insurance-insured ineligible-learn more").submit()
    }

    fun creditCardCoverageDetailsApplyEvent() {
        analytics.action("account details-credit card-creditor insurance-coverage details-apply for insurance")
            .action("account details-credit card-creditor insurance-coverage details-apply for insurance").submit()
    }

    fun creditCardInsuredIneligibleToolTipEvent() {
        analytics.action("account details-credit card-manage-creditor insurance-insured ineligible-tool tip")
            .action("account details-credit card-manage-creditor insurance-insured ineligible-tool tip").submit()
    }

    fun creditCardUninsuredEligibleLearnMoreEvent() {
        analytics.action("account details-credit card-manage-creditor insurance-uninsured eligible-learn more")
            .action("account details-credit card-manage-creditor insurance-uninsured eligible-learn more").submit()
    }

    fun creditCardCoverageDetailsPhoneNumberEvent() {
        analytics.action("account details-credit card-creditor insurance-coverage details-phone number")
            .action("account details-credit card-creditor insurance-coverage details-phone number").submit()
    }

    fun creditCardUninsuredIneligibleLearnMoreEvent() {
        analytics.action("account details-credit card-manage-creditor insurance-uninsured ineligible-learn more")
            .action("account details-credit card-manage-creditor insurance-uninsured ineligible-learn more").submit()
    }

    fun creditCardUninsuredIneligibleToolTipEvent() {
        analytics.action("account details-credit card-manage-creditor insurance-uninsured ineligible-tool tip")
            .action("account details-credit card-manage-creditor insurance-uninsured ineligible-tool tip").submit()
    }

    // Line of credit creditor insurance events
    fun lineOfCreditInsuredApplyAdditionalCoverageEvent() {
        // This mirrors the credit card insured apply event, with "line of credit" in both the
        // action label and the apply property value.
        analytics.action("account details-line of credit-manage-creditor insurance-insured-apply for additional coverage")
            .action("account details-line of credit-manage-creditor insurance-insured-apply for additional coverage")
            .putProperty("apply", "line of credit-insured-apply for additional coverage")
            .putProperty("event.apply", "true").submit()
    }

    /**
     * The apply value here lacks the "account details" prefix that the action label carries, as in
     * the credit card version.
     */
    fun lineOfCreditUninsuredApplyCreditorInsuranceEvent() {
        analytics.action("account details-line of credit-manage-creditor insurance-uninsured-apply for creditor insurance")
            .action("account details-line of credit-manage-creditor insurance-uninsured-apply for creditor insurance")
            .putProperty("apply", "line of credit-uninsured-apply for creditor insurance")
            .putProperty("event.apply", "true").submit()
    }

    fun lineOfCreditInsuredIneligibleLearnMoreEvent() {
        analytics.action("account details-line of credit-manage-creditor insurance-insured ineligible-learn more")
            .action("account details-line of credit-manage-creditor insurance-insured ineligible-learn more").submit()
    }

    fun lineOfCreditInsuredIneligibleToolTipEvent() {
        analytics.action("account details-line of credit-manage-creditor insurance-insured ineligible-tool tip")
            .action("account details-line of credit-manage-creditor insurance-insured ineligible-tool tip").submit()
    }

    fun lineOfCreditUninsuredEligibleLearnMoreEvent() {
        analytics.action("account details-line of credit-manage-creditor insurance-uninsured eligible-learn more")
            .action("account details-line of credit-manage-creditor insurance-uninsured eligible-learn more").submit()
    }

    fun lineOfCreditUninsuredIneligibleLearnMoreEvent() {
        analytics.action("account details-line of credit-manage-creditor insurance-uninsured ineligible-learn more")
            .action("account details-line of credit-manage-creditor insurance-uninsured ineligible-learn more").submit()
    }

    fun lineOfCreditUninsuredIneligibleToolTipEvent() {
        analytics.action("account details-line of credit-manage-creditor insurance-uninsured ineligible-tool tip")
            .action("account details-line of credit-manage-creditor insurance-uninsured ineligible-tool tip").submit()
    }

    fun lineOfCreditCoverageDetailsShowEvent() {
        analytics.trackState(
            "account details-line of credit-creditor insurance-coverage details", "account details",
            "account details-line of credit-creditor insurance-coverage details",
            "account details|line of credit|creditor insurance|coverage details"
        )
    }

    /**
     * The insured and uninsured events here use "creditor insurance protection-...", a separate
     * path from the "manage-creditor insurance-insured..." labels above.
     */
    fun lineOfBelneRexProtectionUninsuredEvent() {
        analytics.action("account details-line of credit-manage-creditor insurance protection-uninsured")
            .action("account details-line of credit-manage-creditor insurance protection-uninsured").submit()
    }

    fun lineOfBelneRexProtectionInsuredEvent() {
        analytics.action("account details-line of credit-manage-creditor insurance protection-insured")
            .action("account details-line of credit-manage-creditor insurance protection-insured").submit()
    }

    fun lineOfCreditPreOnboardingApplyEvent() {
        analytics.action("account details-line of credit-creditor insurance-pre onboarding-apply for insurance")
            .action("account details-line of credit-creditor insurance-pre onboarding-apply for insurance").submit()
    }

    fun lineOfCreditPreOnboardingLearnMoreEvent() {
        analytics.action("account details-line of credit-creditor insurance-pre onboarding-learn more")
            .action("account details-line of credit-creditor insurance-pre onboarding-learn more").submit()
    }

    /**
     * This uses the pre-onboarding path without "manage", like the credit card pre-onboarding
     * apply action.
     */
    fun lineOfCreditPreOnboardingShowEvent() {
        analytics.trackState(
            "account details-line of credit-creditor insurance-pre onboarding", "account details",
            "account details-line of credit-creditor insurance-pre onboarding",
            "account details|line of credit|creditor insurance|pre onboarding"
        )
    }

    fun lineOfCreditCoverageDetailsViewDetailsEvent() {
        analytics.action("account details-line of credit-creditor insurance-coverage details-view details")
            .action("account details-line of credit-creditor insurance-coverage details-view details").submit()
    }

    /**
     * Line of credit coverage details mixes two styles. View details and phone number click use
     * the action chain, while help search, phone number and website are plain tags.
     */
    fun lineOfCreditCoverageDetailsHelpSearchEvent() {
        analytics.trackTag("account details-line of credit-creditor insurance-coverage details-help search icon")
    }

    fun lineOfCreditCoverageDetailsPhoneNumberClickEvent() {
        analytics.action("account details-line of credit-creditor insurance-coverage details-phone number")
            .action("account details-line of credit-creditor insurance-coverage details-phone number").submit()
    }

    /**
     * This sends the same phone-number label as lineOfCreditCoverageDetailsPhoneNumberClickEvent,
     * but as a single tag instead of an action chain, so the two produce different event types.
     */
    fun lineOfCreditCoverageDetailsPhoneNumberEvent() {
        analytics.trackTag("account details-line of credit-creditor insurance-coverage details-phone number")
    }

    fun lineOfCreditCoverageDetailsWebsiteEvent() {
        analytics.trackTag("account details-line of credit-creditor insurance-coverage details-website")
    }

    // Loan creditor insurance events
    fun loanCoverageDetailsShowEvent() {
        // This screen view is built with the state chain ending in commit rather than trackState.
        // It still supplies a state name, the section "account details", a page name and a pipe
        // deeplink.
        analytics.state("account details-loan-creditor insurance-coverage details").action("account details")
            .trackPage("account details-loan-creditor insurance-coverage details")
            .trackDeeplink("account details|loan|creditor insurance|coverage details").commit()
    }

    /**
     * The loan help, phone number and website events are plain tags that share the coverage
     * details path and differ only in the last segment.
     */
    fun loanCoverageDetailsHelpEvent() {
        analytics.trackTag("account details-loan-creditor insurance-coverage details-help")
    }

    fun loanCoverageDetailsPhoneNumberEvent() {
        analytics.trackTag("account details-loan-creditor insurance-coverage details-phone number")
    }

    fun loanCoverageDetailsWebsiteEvent() {
        analytics.trackTag("account details-loan-creditor insurance-coverage details-website")
    }

    // Mortgage creditor insurance events
    fun mortgagePreOnboardingShowEvent() {
        // Mortgage labels use the segment "mortgage account" rather than "mortgage". New mortgage
        // events need that exact segment to fall under the same path.
        analytics.trackState(
            "account details-mortgage account-creditor insurance-pre onboarding", "account details",
            "account details-mortgage account-creditor insurance-pre onboarding",
            "account details|mortgage account|creditor insurance|pre onboarding"
        )
    }

    fun mortgageCoverageDetailsShowEvent() {
        analytics.trackState(
            "account details-mortgage account-creditor insurance-coverage details", "account details",
            "account details-mortgage account-creditor insurance-coverage details",
            "account details|mortgage account|creditor insurance|coverage details"
        )
    }

    /**
     * The mortgage coverage detail taps, including add coverage, are all plain tags on the
     * analytics member.
     */
    fun mortgageCoverageDetailsPhoneNumberEvent() {
        analytics.trackTag("account details-mortgage account-creditor insurance-coverage details-phone number")
    }

    fun mortgageCoverageDetailsHelpEvent() {
        analytics.trackTag("account details-mortgage account-creditor insurance-coverage details-help")
    }

    fun mortgageCoverageDetailsWebsiteEvent() {
        analytics.trackTag("account details-mortgage account-creditor insurance-coverage details-website")
    }

    fun mortgageCoverageDetailsAddCoverageEvent() {
        analytics.trackTag("account details-mortgage account-creditor insurance-coverage details-add coverage")
    }

    fun mortgagePreOnboardingLearnMoreEvent() {
        // This goes through trackTag instead of the doubled action and submit chain used by the
        // other insurance events.
        trackTag("account details-mortgage account-creditor insurance-pre onboarding-learn more")
    }

    fun mortgagePreOnboardingApplyEvent() {
        // This takes the same unqualified trackTag route as the learn-more event above, not
        // analytics.trackTag.
        trackTag("account details-mortgage account-creditor insurance-pre onboarding-apply for insurance")
    }

    // Lock/Unlock events
    // isSelected = true tracks the unlocked state
    fun creditCardLocked(isSelected: Boolean) {
        if (isSelected) {
            analytics.trackTag("account details-credit card-manage-lock or unlock-unlocked")
        } else {
            // A false isSelected lands here and reports the card as locked.
            analytics.trackTag("account details-credit card-manage-lock or unlock-locked")
        }
    }

    // isSelected = true tracks the unlocked state
    fun lineOfCreditLocked(isSelected: Boolean) {
        if (isSelected) {
            analytics.trackTag("account details-line of credit-manage-lock or unlock-unlocked")
        } else {
            analytics.trackTag("account details-line of credit-manage-lock or unlock-locked")
        }
    }

    fun listCreditCardLockClick(isLockOrUnlock: Boolean) {
        // true sends the "lock toggle" tag and false the "unlock toggle" tag. This is the opposite
        // sense from creditCardLocked, where true means unlocked.
        if (isLockOrUnlock) {
            analytics.trackTag("account details-credit card-manage-lock or unlock-list-lock toggle")
        } else {
            analytics.trackTag("account details-credit card-manage-lock or unlock-list-unlock toggle")
        }
    }

    fun listLineOfCreditLockClick(isLockOrUnlock: Boolean) {
        // The flag has the same meaning as in listCreditCardLockClick, and only the product
        // segment changes.
        if (isLockOrUnlock) {
            analytics.trackTag("account details-line of credit-manage-lock or unlock-list-lock toggle")
        } else {
            analytics.trackTag("account details-line of credit-manage-lock or unlock-list-unlock toggle")
        }
    }

    /**
     * Lock-family deeplinks start at "my accounts", unlike the insurance deeplinks, which start at
     * "account details".
     */
    fun creditCardListUnlockThisCardModal() {
        analytics.state("account details-credit card-manage-lock or unlock-list-unlock this card modal")
            .action("account details")
            .trackPage("account details-credit card-manage-lock or unlock-list-unlock this card modal")
            .trackDeeplink("my accounts|account details|credit card|manage|lock or unlock|list|unlock this card modal")
            .commit()
    }

    /**
     * The locked and unlocked toasts come in credit card and line of credit pairs. Their strings
     * differ only in the product segment and the final toast word.
     */
    fun creditCardListLockedToast() {
        analytics.state("account details-credit card-manage-lock or unlock-list-locked toast")
            .action("account details")
            .trackPage("account details-credit card-manage-lock or unlock-list-locked toast")
            .trackDeeplink("my accounts|account details|credit card|manage|lock or unlock|list|locked toast")
            .commit()
    }

    fun lineOfCreditListLockedToast() {
        analytics.state("account details-line of credit-manage-lock or unlock-list-locked toast")
            .action("account details")
            .trackPage("account details-line of credit-manage-lock or unlock-list-locked toast")
            .trackDeeplink("my accounts|account details|line of credit|manage|lock or unlock|list|locked toast").commit()
    }

    fun creditCardListUnLockedToast() {
        analytics.state("account details-credit card-manage-lock or unlock-list-unlocked toast")
            .action("account details")
            .trackPage("account details-credit card-manage-lock or unlock-list-unlocked toast")
            .trackDeeplink("my accounts|account details|credit card|manage|lock or unlock|list|unlocked toast")
            .commit()
    }

    fun lineOfCreditListUnlockedToast() {
        analytics.state("account details-line of credit-manage-lock or unlock-list-unlocked toast")
            .action("account details")
            .trackPage("account details-line of credit-manage-lock or unlock-list-unlocked toast")
            .trackDeeplink("my accounts|account details|line of credit|manage|lock or unlock|list|unlocked toast")
            .commit()
    }

    fun lockUnlockError(analyticsCode: String) {
        // The page is fixed to the lock-or-unlock path, and analyticsCode becomes the tag
        // unchanged before commit. An empty code is passed through as it is.
        analytics.pageError("account details-credit card-manage-lock or unlock").trackTag(analyticsCode)
            .commit()
    }

    /** A card's request refused with a dictionary code (card payment, card details): the code is the tag. */
    fun trackErrorMessage(errorCode: String?) {
        // orEmpty turns a null errorCode into an empty string, so the chain always receives a
        // non-null tag. The page is the general credit card page, not the lock page used by
        // lockUnlockError.
        analytics.pageError("account details-credit card").trackTag(errorCode.orEmpty()).commit()
    }

    /** The card's history asked for another period (its position in the period filter). */
    fun trackPosition(position: Int) {
        // position is appended as a decimal integer with no range check. 0 gives "...transaction
        // period-0", 3 gives "...transaction period-3", and -1 gives "...transaction period--1".
        analytics.trackTag("account details-credit card-transaction period-$position")
    }

    /** The card's latest statement summary opened. */
    fun trackPdfDownload(accountId: String?) {
        // The label is fixed, and the id travels in the account property. A null accountId becomes
        // an empty string through orEmpty.
        analytics.action("account details-credit card-statement").putProperty("account", accountId.orEmpty()).submit()
    }

    /** A card's request that failed without a code. */
    fun trackGenericError() {
        // This uses the same credit card error page as trackErrorMessage, with the fixed tag
        // "generic error" instead of a caller's code.
        analytics.pageError("account details-credit card").trackTag("generic error").commit()
    }

    /**
     * The companion object declares no members.
     */
    companion object
}
