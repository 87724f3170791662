package com.mivaria.nova.details.history

import android.os.Looper
import android.view.View
import android.webkit.WebView
import app.history.Transaction
import app.history.TypedItem
import app.network4.EnvironmentClientFactory
import cheque.image.ChequeImageDetailUIModel
import com.mivaria.banking.R
import com.mivaria.banking.R.ViewIds
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.details.chequing.network.ChequingDetailsApi
import com.mivaria.nova.details.chequing.network.ChequingDetailsRepository
import com.mivaria.nova.details.chequing.network.ChequingDetailsResponseException
import com.mivaria.nova.details.history.adapter.TransactionListItems
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import start.PastSignIn
import start.Screens

/**
 * History and statements: two accounts' transactions read from the bank stand-in by the app's
 * chequing details repository, grouped by date by the history presenter the app graph builds, and a
 * cheque's image details fetched and shown by the cheque image presenter.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountHistoryTest : PastSignIn() {

    private val app get() = BankingApplication.from(RuntimeEnvironment.getApplication())

    private fun repository() = ChequingDetailsRepository(
        ChequingDetailsApi.ApiFactory(EnvironmentClientFactory(app.coreComponent.localStorage, app.coreComponent.httpClient)),
        app.coreComponent.pilotFlags
    )

    /** A view that records each call by name with its arguments. */
    private inline fun <reified V> recordingView(calls: MutableMap<String, Array<Any?>>): V =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(V::class.java)) { _, method, args ->
            calls[method.name] = args ?: emptyArray()
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as V

    private fun awaitOnMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun history(account: String, description: String = ""): List<Transaction> =
        repository().fetchHistoryV2ForPeriod(account, "2026-11-01", "2026-12-31", description)
            .blockingGet().getRecords()!!.history

    @Test
    fun twoAccountsTransactionsAreGroupedByDateAndAChequeImageIsShown() {
        val chequing = history("chq-1")
        val savings = history("sav-1")
        assertEquals(listOf("Coffee Corner", "Cheque 101", "e-Transfer Deposit", "Payroll Deposit", "Interac e-Transfer"), chequing.map { it.description })
        assertEquals(listOf("Interest", "Transfer from Everyday Chequing"), savings.map { it.description })
        assertEquals(listOf("Cheque 101"), history("chq-1", "cheque").map { it.description })

        val calls = HashMap<String, Array<Any?>>()
        val presenter = app.extensions.createPresenter(TransactionHistoryPresenter::class.java)
        presenter.attachView(recordingView<TransactionHistoryView>(calls))
        presenter.handleTransactionsLoaded(chequing, false, null, false, AccountCategory.DAYTODAY, "chq-1", null)
        awaitOnMain { calls.containsKey("showPostedWithFilter") }
        @Suppress("UNCHECKED_CAST")
        val rows = calls.getValue("showPostedWithFilter")[0] as List<TypedItem>
        // Four dates, each a header followed by its transactions.
        assertEquals(9, rows.size)
        assertTrue(rows[0] is TransactionListItems.DateHeaderItem)
        assertEquals("Cheque 101", (rows[3] as Transaction).description)

        val cheque = (rows[3] as Transaction).chequeImage!!
        presenter.loadChequeImage(cheque.key)
        awaitOnMain { calls.containsKey("updateChequeImage") }
        val image = calls.getValue("updateChequeImage")[0] as ChequeImageDetailUIModel
        assertEquals("101", image.chequeNumber)

        val shown = HashMap<String, Array<Any?>>()
        val chequePresenter = app.extensions.createPresenter(ChequeImagePresenter::class.java)
        chequePresenter.attachView(recordingView<ChequeImageView>(shown))
        chequePresenter.bind(image)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("$250.00", shown.getValue("showAmount")[0])
        assertEquals("2026-12-08", shown.getValue("showDate")[0])
        assertEquals(image.frontImage, shown.getValue("showTitle")[0])
    }

    /** From the start: the chequing history's cheque opens its images, and back on the history no error is left over it. */
    @Test
    fun aChequeInTheChequingHistoryOpensItsImages() {
        val activity = openHome()
        val root = activity.window.decorView
        Screens.tap<View>(root, "Everyday Chequing (4567)")
        Screens.waitForTexts(root) { "Cheque 101" in it }
        Screens.shown(root).first { it.id == ViewIds.transaction_history_view_cheque }.performClick()

        val cheque = Screens.waitForTexts(root) { "101" in it }
        assertTrue(cheque.toString(), "$250.00" in cheque && "2026-12-08" in cheque)
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.waitForTexts(root) { "Cheque 101" in it }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    /** From the start: a search of chequing's history that matches lists the match in place of the period's rows (the
     *  details read the length of their scroll view's content, the history, once it is loaded); one that matches
     *  nothing says so in place of the earlier rows, and the field cleared brings back the period's rows. */
    @Test
    fun aSearchThatMatchesListsItsTransactions() {
        val activity = openHome()
        val root = activity.window.decorView
        Screens.tap<View>(root, "Everyday Chequing (4567)")
        Screens.waitForTexts(root) { "Cheque 101" in it }
        val rows = { Screens.shown(root).filter { it.id > 0 && it.resources.getResourceEntryName(it.id) == "transaction_history_item_description" }
            .map { (it as android.widget.TextView).text.toString() } }
        val history = rows()
        root.findViewById<View>(ViewIds.transaction_search_filter_icon).performClick()
        val search = root.findViewById<com.mivaria.canvascore.inputs.Search>(ViewIds.transaction_search_input_field).getInputField()
        search.setText("Coffee")
        Screens.waitForTexts(root) { rows() != history }
        assertEquals(listOf("Coffee Corner"), rows())
        search.setText("Gazebo")
        val none = Screens.waitForTexts(root) { texts -> texts.any { "no results title: Gazebo" in it } }
        assertTrue(none.toString(), none.any { "no results title: Gazebo" in it })
        assertEquals(emptyList<String>(), rows())
        assertFalse(root.findViewById<View>(R.id.posted_transaction_history_list).isShown)
        search.setText("")
        val back = Screens.waitForTexts(root) { rows() == history }
        assertTrue(back.toString(), rows() == history && back.none { "no results title" in it })
    }

    /** A cheque whose images the bank charges for offers digital statements instead; switching opens the bank's
     *  document-delivery page (Kepler, the address the settings point at the stand-in), where the choice is made. */
    @Test
    fun aChequeChargedForOffersTheSwitchToDigitalStatements() {
        bank.data().details.getAsJsonObject("transactions").getAsJsonArray("chq-1").map { it.asJsonObject }
            .first { it.has("cheque_image") }.getAsJsonObject("cheque_image").addProperty("fee_charge", true)
        try {
            val activity = openHome()
            val root = activity.window.decorView
            Screens.tap<View>(root, "Everyday Chequing (4567)")
            Screens.waitForTexts(root) { "Cheque 101" in it }
            Screens.shown(root).first { it.id == ViewIds.transaction_history_view_cheque }.performClick()
            Screens.waitForTexts(root) { root.findViewById<View>(ViewIds.fragment_switch_to_digital_statements_button)?.isShown == true }
            root.findViewById<View>(ViewIds.fragment_switch_to_digital_statements_button).performClick()
            val page = Screens.waitForTexts(root) { Screens.shown(root).any { it is WebView && shadowOf(it).lastLoadedUrl != null } }
            val url = shadowOf(Screens.shown(root).filterIsInstance<WebView>().first()).lastLoadedUrl
            assertTrue(page.toString(), url.startsWith(activity.getString(R.string.uri_kepler)))
        } finally {
            startBank()
        }
    }

    /** A pending load that fails at once leaves its full-page error shown, not the card. */
    @Test
    fun aPendingLoadThatFailsAtOnceShowsTheFullPageError() {
        val pending = PendingTransactionsComponent(android.view.ContextThemeWrapper(app, R.style.Theme_Banking), null)
        pending.setPendingHistoryCallback(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PendingTransactionsComponent.PendingHistoryCallback::class.java)) { _, method, _ ->
            if (method.name == "loadPending") pending.showFullPageError(); null } as PendingTransactionsComponent.PendingHistoryCallback)
        pending.setData(emptyList(), "chq-1", "", false, false)
        assertEquals(1, (pending.getChildAt(0) as android.widget.ViewFlipper).displayedChild)
    }

    @Test
    fun historyOfAnAccountTheBankDoesNotHoldFailsWithItsStatusCode() {
        val error = repository().fetchHistoryV2ForPeriod("nope", "2026-11-01", "2026-12-31", "")
            .test().await().errors().single()
        assertEquals("404", (error as ChequingDetailsResponseException).responseBody)
    }
}
