/*
 * Builds the ordered row list for the credit score report screen. updateCreditReport maps the
 * report's accounts and inquiries to rows and builds an accounts section and an inquiries section,
 * each led by a SectionHeaderItem; the inquiries section may also carry a dismissible tip. It then
 * refills displayItems as a HeaderItem plus both sections and passes the list to the view.
 * dismissInquiryTip persists a closed flag and edits displayItems in place, so later rebuilds
 * leave the tip out. Before the first update, lastUpdate is null and displayItems is empty.
 */
package app.statement.factory

import app.config3.FeatureFlags
import app.credit.CreditAccountUiModel
import app.credit.CreditReportUiModel
import app.errors6.ErrorDictionary
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.scorereport.ScoreReportItem
import app.scorereport.ScoreReportItem.CreditAccountItem
import app.scorereport.ScoreReportItem.HeaderItem
import app.scorereport.ScoreReportItem.InquiryItem
import app.scorereport.ScoreReportItem.SectionHeaderItem
import app.scorereport.ScoreReportItem.TipItem
import app.scorereport.ScoreReportItemType
import app.preferences.PreferenceStore
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R

class CreditScoreReportPresenter(private val accountNumberFormat: AccountNumberFormatter,
                                 private val shortDateFormat: LocalizedDateFormat,
                                 private val apiResponseDateFormat: IsoDateFormat,
                                 private val stringResourceProvider: ResourceStringProvider,
                                 private val errorDictionaryMapper: ErrorDictionary,
                                 private val analytics: CreditScoreAnalytics,
                                 private val storage: PreferenceStore,
                                 private val featureFlags: FeatureFlags,
                                 private val amountFormat: CurrencyFormatter) : ViewPresenter<CreditScoreReportView>() {

    /**
     * Null when the report or its list is null; each account row carries the account number passed
     * through lastFourDigits and then parenthesize.
     */
    private var creditAccounts: List<CreditAccountItem>? = null
    private var creditInquiries: List<InquiryItem>? = null

    private var lastUpdate: String? = null

    /**
     * A single list instance: fillDisplayList clears and refills it, and dismissInquiryTip edits
     * it. The same reference goes to displayList and showItems.
     */
    private var displayItems = ArrayList<ScoreReportItem>()

    private var defaultAccountItems: List<ScoreReportItem> = ArrayList()
    private var defaultInquiryItems: List<ScoreReportItem> = ArrayList()

    fun onCreditAccountClicked(creditAccount: CreditAccountUiModel) {
        withView { view.showCreditAccountDetails(creditAccount, lastUpdate) }
    }

    fun trackAccountSummary() {
        analytics.trackAccountSummary()
    }

    fun trackToolTip() {
        analytics.trackToolTip()
    }

    fun dismissInquiryTip() {
        // The flag is written before the list is edited, so the next updateCreditReport rebuild
        // omits the tip. The cached defaultInquiryItems still holds the tip until then.
        storage.putBoolean("storage_inquiry_tip_closed", true)
        analytics.trackInquiriesTipClose()
        // Only the inquiries section adds a TipItem, so at most one is removed; if there is none,
        // the view is still refreshed through showItems.
        displayItems.find { it.type == ScoreReportItemType.TIP }?.let {
            displayItems.remove(it)
        }
        withView { view.showItems(displayItems) }
    }

    fun updateCreditReport(creditReport: CreditReportUiModel?, lastUpdate: String?) {
        // Order matters: the mapped lists must be set before the section builders run, because the
        // builders' default producers read creditAccounts and creditInquiries. A null report
        // leaves only a HeaderItem with null counts and a collection count of 0.
        this.lastUpdate = lastUpdate
        creditAccounts = creditReport?.creditAccounts?.map {
            CreditAccountItem(it, accountNumberFormat.parenthesize(
                    accountNumberFormat.lastFourDigits(it.accountNumber)))
        }

        creditInquiries = creditReport
                ?.inquiries
                ?.map {
                    InquiryItem(
                            subscriberName = it.subscriberName,
                            date = shortDateFormat.format(
                                    apiResponseDateFormat.parse(it.inquiryDate)))
                }

        defaultAccountItems =
                buildDefaultItems()

        defaultInquiryItems = buildInquiryItemsWith()

        val items = displayItems
        fillDisplayList(items)
        withView { view.displayList(items, amountFormat = amountFormat, accountNumberFormat = accountNumberFormat) }
    }

    private fun getDefaultAccountItems(): List<ScoreReportItem>? {
        return creditAccounts?.let { ArrayList<ScoreReportItem>().apply { addAll(it) } }
    }

    private fun getDefaultInquiryItems(): List<ScoreReportItem>? {
        return creditInquiries?.let { ArrayList<ScoreReportItem>().apply { addAll(it) } }
    }

    /**
     * Returns the addAll result, which updateCreditReport ignores. Example: 3 accounts, one of
     * type "Collection", plus 2 inquiries with the tip hidden give HeaderItem(3, 2, 1), a section
     * header, 3 account rows, a section header and 2 inquiry rows, 8 items in all.
     */
    private fun fillDisplayList(items: MutableList<ScoreReportItem>): Boolean {

        items.clear()

        items.add(
                HeaderItem(
                        creditAccounts?.size,
                        creditInquiries?.size,
                        countCollectionAccounts(creditAccounts)
                )
        )

        items.addAll(defaultAccountItems)

        return items.addAll(defaultInquiryItems)
    }

    /**
     * The producer runs once to test for emptiness and again to add the rows. The default producer
     * returns a fresh copy on each call, so both calls see the same data. Null or empty input
     * gives an empty list with no section header.
     */
    private fun buildDefaultItems(producer: (() -> List<ScoreReportItem>?)? = ::getDefaultAccountItems): List<ScoreReportItem> {
        val list = ArrayList<ScoreReportItem>()
        producer
            ?.invoke()
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                list.add(
                    SectionHeaderItem(
                        stringResourceProvider.getString(
                            R.string.trans_union_credit_score_report_accounts
                        ),
                        creditAccounts?.size,
                        errorDictionaryMapper.creditScoreAccountsModalHeader,
                        errorDictionaryMapper.creditScoreAccountsModalBody
                    )
                )
                producer?.invoke()?.let { list.addAll(it) }
            }
        return list
    }

    private fun countCollectionAccounts(creditAccounts: List<CreditAccountItem>?): Int? {
        var count = 0
        if (creditAccounts != null) {
            for (item in creditAccounts) {
                val accountType = item.creditAccount?.accountType
                // Kotlin's String?.equals is case-sensitive here and returns false for a null
                // accountType. The method never returns null; a null list gives 0.
                if (accountType.equals("Collection")) {
                    count++
                }
            }
        }
        return count
    }

    private fun buildInquiryItemsWith(producer: (() -> List<ScoreReportItem>?)? = ::getDefaultInquiryItems): List<ScoreReportItem> {
        val list = ArrayList<ScoreReportItem>()
        producer
            ?.invoke()
            ?.takeIf { it.isNotEmpty() }
            ?.let {

                list.add(
                    SectionHeaderItem(
                        stringResourceProvider.getString(
                            R.string.trans_union_credit_score_report_inquiries
                        ),
                        creditInquiries?.size,
                        errorDictionaryMapper.creditScoreInquiriesModalHeader,
                        errorDictionaryMapper.creditScoreInquiriesModalBody
                    )
                )

                // The tip goes between the inquiries header and the rows only if it has not been
                // closed, the feature flag is on and the tip text is non-empty. Its callback calls
                // dismissInquiryTip.
                if (!isInquiryTipClosed() && featureFlags.isInquiriesTipEnabled()) {
                    if (!errorDictionaryMapper.meldeDorInquiriesTip.isNullOrEmpty()) {
                        list.add(TipItem(errorDictionaryMapper.meldeDorInquiriesTip) { dismissInquiryTip() })
                    }
                }

                producer?.invoke()?.let { list.addAll(it) }
            }
        return list
    }

    /**
     * Uses the same key string that dismissInquiryTip writes; the two must stay identical.
     */
    private fun isInquiryTipClosed(): Boolean =
        storage.getBoolean("storage_inquiry_tip_closed")
}
