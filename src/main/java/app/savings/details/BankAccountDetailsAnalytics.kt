/*
 * Sends analytics events for a bank account details screen through the AnalyticsTracker handed to
 * the parent, with accountType fixed to "bank account". The plain click trackers send fixed tags
 * or actions at any time. The transaction, premium-period and interest-help trackers build names
 * from the inherited accountId and throw until setProductName has stored it. setProductName also
 * builds the prefix the help events start with, so it must be called before those methods.
 */
package app.savings.details

import accountdetails.AccountDetailsAnalytics
import analytics.AnalyticsTracker

class BankAccountDetailsAnalytics(analytics: AnalyticsTracker) : AccountDetailsAnalytics(analytics) {
    /**
     * Set by setProductName. For product name "abc" it becomes "account details-abc-".
     */
    private var baseEventPrefix: String? = null
    private var maxedOutPrefix: String? = null
    private var productInfoPrefix: String? = null

    override val accountType: String
        get() = "bank account"


    fun trackViewMoreClick() {
        analytics.action("my accounts-mpsa-view more").action("my accounts-mpsa-view more").send()
    }

    fun trackViewLessClick() {
        analytics.action("my accounts-mpsa-view less").action("my accounts-mpsa-view less").send()
    }

    fun trackWithdrawalClick() {
        analytics.trackTag("account details-account action-mpsa-make withdrawal")
    }

    fun trackMonthlyContributionClick() {
        analytics.trackTag("account details-account action-mpsa-monthly account details-make a contribution")
    }

    fun trackPremiumContributionClick() {
        analytics.trackTag("account details-account action-mpsa-premium period details-make a contribution")
    }

    fun trackManageClick() {
        analytics.trackTag("account details-account action-mpsa-manage")
    }

    /**
     * With accountId "abc" and premiumPeriods "p1", pageName is "account details-bank
     * account-abc-p1". The "offers" entry is added only for a non-null, non-empty offerCode,
     * giving for example "priority card-bank account-abc-X".
     */
    fun trackPremiumPeriodsClick(premiumPeriods: String, offerCode: String?) {
        requireProductName()
        val productName = "$accountType-$accountId"
        val channel = "$productName"
        val pageName = "account details-$channel-$premiumPeriods"
        val hierarchy = "my accounts|account details|$accountType|$accountId"
        val offer = "priority card-$accountType-$accountId"

        val dataEvent = analytics.state("account details-$productName")
            .channel("account details")
            .pageName(pageName)
            .hierarchy(hierarchy)
        if (!offerCode.isNullOrEmpty()) {
            dataEvent.put("offers", "$offer-$offerCode")
        }
        dataEvent.send()
    }

    fun trackManageFeaturesClick() {
        analytics.trackTag("account details-bank account-mpsa-manage-account features-view")
    }

    /**
     * After setProductName("abc") this sends "account details-abc-help-totalinterest". The other
     * two help trackers differ only in the suffix.
     */
    fun trackTotalInterestHelp() {
        requireProductName()
        val pageName = "$baseEventPrefix" + "help-totalinterest"
        analytics.action(pageName).action(pageName).send()
    }

    fun trackYtdInterestHelp() {
        requireProductName()
        val pageName = "$baseEventPrefix" + "help-ytdinterest"
        analytics.action(pageName).action(pageName).send()
    }

    fun trackPeriodToDateInterestHelp() {
        requireProductName()
        val pageName = "$baseEventPrefix" + "help-periodtodateinterest"
        analytics.action(pageName).action(pageName).send()
    }

    /**
     * Throws IllegalStateException while accountId is null, before any event name is built from
     * it.
     */
    private fun requireProductName() {
        if (accountId == null) {
            throw IllegalStateException("DetailsAnalytics productName cannot be null")
        }
    }

    /**
     * Overwrites accountId and every prefix on each call, so later events use the newest product
     * name.
     */
    fun setProductName(productName: String) {
        accountId = productName
        baseEventPrefix = "account details-$productName-"
        productInfoPrefix = "${baseEventPrefix}product info-"
        maxedOutPrefix = "${baseEventPrefix}maxed out premium-"
    }

    /**
     * The page name also serves as the state name. The hierarchy ends in "transactions|all", while
     * the interest variant below ends in "transactions|interest".
     */
    fun trackAllTransactionsClick() {
        requireProductName()
        val productName = "$accountType-$accountId"
        val channel = "$productName"
        val pageName = "account details-$channel-all transactions"
        val hierarchy = "my accounts|account details|$accountType|$accountId|transactions|all"

        analytics.state(pageName)
            .channel("account details")
            .pageName(pageName)
            .hierarchy(hierarchy)
            .send()
    }

    fun trackInterestTransactionsClick() {
        requireProductName()
        val productName = "$accountType-$accountId"
        val channel = "$productName"
        val pageName = "account details-$channel-interest transactions"
        val hierarchy = "my accounts|account details|$accountType|$accountId|transactions|interest"
        analytics.state(pageName)
            .channel("account details")
            .pageName(pageName)
            .hierarchy(hierarchy)
            .send()
    }

    companion object
}
