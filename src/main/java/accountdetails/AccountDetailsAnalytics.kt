/*
 * Base for the account details screen's analytics: subclasses supply accountType, callers set
 * accountId, and each method builds page, hierarchy or action strings from them and sends them
 * through the tracker. Methods that embed the id send nothing until accountId is non-empty, except
 * trackPriorityCardView, which drops the id segments instead; the remaining methods always send.
 */
package accountdetails

import analytics.AnalyticsTracker

abstract class AccountDetailsAnalytics(protected val analytics: AnalyticsTracker) {
    protected abstract val accountType: String
    /**
     * Set by the caller before tracking; null or empty suppresses every event that embeds the id.
     */
    var accountId: String? = null

    protected fun hasAccountId(): Boolean =
            accountId.isNullOrEmpty().not()

    /**
     * Example: accountType "chequing", id "42" and status "no pend" give the state "account
     * details-chequing-42-my transactions-no pend"; the page name is the base with
     * payWiseEligibility appended directly, with no separator.
     */
    private fun trackAction(status: String, offerTag: String?, payWiseEligibility: String) {
        if (hasAccountId()) {
            val baseValue = "account details-$accountType-$accountId-my transactions"
            val pageValue = "$baseValue-$status"
            val hierarchy = "my accounts|account details|$accountType|$accountId|my transactions"
            val data = analytics.state(pageValue)
                    .channel("account details")
                    .pageName("$baseValue$payWiseEligibility")
                    .hierarchy(hierarchy)
            // The offers variable is added only when an offer tag is given.
            offerTag?.let { data.put("offers", "priority card-$accountType-$accountId-$it") }
            data.send()
        }
    }

    fun trackAdccStart(page: String?) {
        analytics.pageError("adcc-start").trackTag(page).track()
    }

    fun trackTag(tag: String) {
        analytics.trackTag(tag)
    }

    fun trackSearchResultCount(count: Int) {
        analytics.action("account details-my transactions-search transactions")
                .action("account details-my transactions-search transactions-$count")
                .track()
    }

    fun trackNoPendingTransactions(offerTag: String?, payWiseEligibility: String) {
        trackAction("no pend", offerTag, payWiseEligibility)
    }

    fun trackPendingWithAmount(isDocumentLimitExceeded: Boolean, offerTag: String?, payWiseEligibility: String) {
        // The document limit flag appends "-90plus", giving "pend with amount-90plus"; the
        // pending-without-amount method builds its status the same way.
        val pendingTransactionStatus = "pend with amount" + if (isDocumentLimitExceeded) {
            "-90plus"
        } else {
            ""
        }
        trackAction(pendingTransactionStatus, offerTag, payWiseEligibility)
    }

    fun trackPendingWithoutAmount(isDocumentLimitExceeded: Boolean, offerTag: String?, payWiseEligibility: String) {
        val pendingTransactionStatus = "pend without amount" + if (isDocumentLimitExceeded) {
            "-90plus"
        } else {
            ""
        }
        trackAction(pendingTransactionStatus, offerTag, payWiseEligibility)
    }

    /**
     * A null offer is interpolated as the text "null" in both actions, here and in
     * trackOfferClick.
     */
    fun trackCloseClick(offer: String?) {
        if (hasAccountId()) {
            analytics.action("priority card-acc details-close")
                    .action("priority card-acc details-close-$accountType-$accountId-$offer")
                    .track()
        }
    }

    fun trackOfferClick(offer: String?) {
        if (hasAccountId()) {
            analytics.action("priority card-acc details-$offer")
                    .action("priority card-acc details-$accountType-$accountId-$offer")
                    .trackTagWithLink("pigeonoffer", "pigeon-pc-acc details-$accountType-$accountId-$offer")
                    .track()
        }
    }

    /**
     * Unlike trackAction this always sends; without an id it reports the type-level page, e.g.
     * "account details-chequing" with hierarchy "my accounts|account details|chequing".
     */
    fun trackPriorityCardView(offerTag: String?) {
        var pageValue = "account details-$accountType"
        var hierarchy = "my accounts|account details|$accountType"
        var offerPageValue = "priority card-$accountType"

        if (hasAccountId()) {
            pageValue = "$pageValue-$accountId"
            hierarchy = "$hierarchy|$accountId"
            offerPageValue = "$offerPageValue-$accountId"
        }

        val data = analytics.state(pageValue)
                .channel("account details")
                .pageName(pageValue)
                .hierarchy(hierarchy)
        offerTag?.let { data.put("offers", "$offerPageValue-$it") }
        data.send()
    }

    fun trackStart(page: String?) {
        if (hasAccountId()) {
            analytics.pageError("account details-$accountId-start").trackTag(page).track()
        }
    }

    /**
     * Falls back to the code when the message is null or empty, so the code then appears twice in
     * the string; this event is sent with submit rather than track.
     */
    fun trackStartError(code: String?, message: String?) {
        if (hasAccountId()) {
            var errorMessage = message
            if (errorMessage.isNullOrEmpty()) {
                errorMessage = code
            }
            analytics.pageError("account details-$accountId-start-$errorMessage-error cta-$code")
                    .asError()
                    .submit()
        }
    }

    fun trackStartWithCode() {
        if (hasAccountId()) {
            analytics.pageError("account details-$accountId-start")
                    .trackTag("7811414")
                    .track()
        }
    }

    fun trackCreditCardRewards() {
        analytics.action("account details-credit card-scene+ rewards")
                .action("account details-credit card-scene+ rewards")
                .track()
    }

    /**
     * The parameter shadows the abstract accountType property, so the page name comes from the
     * argument, not from the subclass.
     */
    fun trackMyAccounts(accountType: String?) {
        analytics.pageError("my accounts")
            .pageName(accountType)
            .track()
    }

    companion object

}
