/*
 * Drives the credit score report presenter with a proxy view that keeps a copy of the last list
 * passed to displayList or showItems, then checks the item types in that list. Each presenter is
 * created after the providers start and a session is signed in. The test feeds a report with
 * accounts only, then one with inquiries only, closes the tip through its own onClose, and feeds
 * the same inquiries again to see the tip stay gone.
 */
package app.statement.factory

import app.credit.CreditAccountUiModel
import app.credit.CreditReportUiModel
import app.credit.InquiryUiModel
import app.scorereport.ScoreReportItem
import app.scorereport.ScoreReportItemType
import com.mivaria.nova.BankingApplication
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AndroidHost
import start.ScreenHost
import start.WithBankStandIn

/**
 * The report list: the summary first, then each section only when it has items; the inquiries
 * tip shows until it is dismissed, and stays dismissed.
 */
@RunWith(RobolectricTestRunner::class)
class CreditScoreReportPresenterTest : WithBankStandIn() {

    private val app = RuntimeEnvironment.getApplication() as BankingApplication
    /**
     * Replaced whole on each list the view receives; empty until the first one.
     */
    private var shown: List<ScoreReportItem> = emptyList()

    private fun presenter(): CreditScoreReportPresenter {
        // Providers are started and a session signed in before createPresenter runs.
        AndroidHost.startProviders()
        ScreenHost.signedIn()
        return app.extensions.createPresenter(CreditScoreReportPresenter::class.java).apply {
            // Every other view method is ignored and answered with null.
            attachView(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CreditScoreReportView::class.java)) { _, method, args ->
                if (method.name == "displayList" || method.name == "showItems") {
                    @Suppress("UNCHECKED_CAST")
                    shown = ArrayList(args[0] as List<ScoreReportItem>)
                }
                null
            })
        }
    }

    /**
     * Only the name, the card number and the account type are set; every other field is null.
     */
    private fun account(type: String) = CreditAccountUiModel("Card", "4500123498765432", null, null, null, null, type,
        null, null, null, null, null, null, null, null, null, null, null, null)

    private fun types() = shown.map { it.type }

    @Test
    fun sectionsOnlyWithItemsAndTheInquiriesTipUntilDismissed() {
        val presenter = presenter()
        // Two accounts and no inquiries give a header, one section header and both accounts, with
        // no inquiry section.
        presenter.updateCreditReport(CreditReportUiModel(emptyList(), listOf(account("Collection"), account("Revolving"))), "2025-05-20")
        assertEquals(listOf(ScoreReportItemType.HEADER, ScoreReportItemType.SECTION_HEADER, ScoreReportItemType.ACCOUNT,
            ScoreReportItemType.ACCOUNT), types())
        val header = shown[0] as ScoreReportItem.HeaderItem
        // The header counts 2 accounts, 0 inquiries and 1 collection, the "Collection" account
        // counting toward both accounts and collections.
        assertEquals(listOf(2, 0, 1), listOf(header.accountsCount, header.inquiriesCount, header.collectionsCount))
        // The label is the last four digits of the card number in brackets: "4500123498765432"
        // gives "(5432)".
        assertEquals("(5432)", (shown[2] as ScoreReportItem.CreditAccountItem).accountLabel)

        // Inquiries only, with null accounts and a null second argument: the tip sits between the
        // section header and the inquiry.
        presenter.updateCreditReport(CreditReportUiModel(listOf(InquiryUiModel("Lender", "2024-11-02")), null), null)
        assertEquals(listOf(ScoreReportItemType.HEADER, ScoreReportItemType.SECTION_HEADER, ScoreReportItemType.TIP,
            ScoreReportItemType.INQUIRY), types())

        (shown[2] as ScoreReportItem.TipItem).onClose()
        assertEquals(listOf(ScoreReportItemType.HEADER, ScoreReportItemType.SECTION_HEADER, ScoreReportItemType.INQUIRY), types())
        presenter.updateCreditReport(CreditReportUiModel(listOf(InquiryUiModel("Lender", "2024-11-02")), null), null)
        // The same report again still has no tip, so the dismissal outlives the update.
        assertEquals(listOf(ScoreReportItemType.HEADER, ScoreReportItemType.SECTION_HEADER, ScoreReportItemType.INQUIRY), types())
    }
}
