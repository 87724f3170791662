/*
 * Each test gets a presenter from the application's extensions, attaches a view built by
 * recordingView and triggers one action. Where the work is asynchronous, awaitOnMain pumps the
 * main looper until a known end-of-work call is recorded. Assertions then read the arguments of
 * the recorded calls. For saved notes and categories, the tests also fetch the transaction history
 * again through a freshly built ChequingDetailsRepository, so the check reflects what the bank
 * stored rather than what the view was told.
 */
package accountinfo

import accountdetails2.TransactionCategoryPresenter
import accountdetails2.TransactionCategoryView
import android.os.Looper
import app.factory.OverdraftProtectionPresenter
import app.factory.OverdraftProtectionView
import app.inject.screen.ModifyNotePresenter
import app.inject.screen.ModifyNoteView
import app.network4.EnvironmentClientFactory
import app.overdraft.OverdraftPlan
import app.payment.Amount
import app.screens.OverdraftProtectionUiModel
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.details.chequing.network.ChequingDetailsApi
import com.mivaria.nova.details.chequing.network.ChequingDetailsRepository
import com.mivaria.nova.details.common.info.DetailsRecyclerView
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import start.WithBankStandIn

/**
 * Day-to-day accounts: the wire information of the chequing account read from the bank stand-in
 * and listed by the graph's wire transfer presenter, a note saved on a transaction by the modify
 * note presenter and kept by the bank, the note's rules, a category saved on a transaction by the category
 * presenter and kept by the bank, and the overdraft protection plan shown.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DayToDayAccountTest : WithBankStandIn() {

    /**
     * Both are getters, so each use looks up the application again and builds a new client factory
     * from its local storage and HTTP client.
     */
    private val app get() = BankingApplication.from(RuntimeEnvironment.getApplication())
    private val clients get() = EnvironmentClientFactory(app.coreComponent.localStorage, app.coreComponent.httpClient)

    /**
     * Records every call into the map under the method's name and overwrites an earlier call of
     * the same name, so only the latest arguments of each method are kept. A call with no
     * arguments stores an empty array, so reading [0] from it fails. The proxy returns null for
     * every method.
     */
    private inline fun <reified V> recordingView(calls: MutableMap<String, Array<Any?>>): V =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(V::class.java)) { _, method, args ->
            calls[method.name] = args ?: emptyArray()
            null
        } as V

    /**
     * Polls for up to ten seconds and idles the main looper every 20 ms so that results posted
     * there run. It returns quietly when time runs out, so a timeout shows up as a missing key in
     * a later getValue or as a failed assertion.
     */
    private fun awaitOnMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun wireInformationIsListedAndASavedNoteIsKeptByTheBank() {
        val calls = HashMap<String, Array<Any?>>()
        val presenter = app.extensions.createPresenter(WireTransferPresenter::class.java)
        presenter.attachView(recordingView<WireTransferView>(calls))
        presenter.loadDetails("chq-1")
        // dismissLoading marks the end of the details load, by which point showDetailItems should
        // have been recorded.
        awaitOnMain { calls.containsKey("dismissLoading") }
        @Suppress("UNCHECKED_CAST")
        val items = (calls.getValue("showDetailItems")[0] as List<DetailsRecyclerView.DetailsItem>)
            .filterIsInstance<DetailsRecyclerView.DetailsItem.Item>().map { it.content }
        assertEquals("Mr Alex Morgan", items[0])
        // containsAll checks presence in any order, unlike the first item, whose position is
        // fixed.
        assertTrue(items.containsAll(listOf("00012-1234567", "Mivaria Bank", "MIVACATT", "HRBTUS33", "026009593")))

        val note = HashMap<String, Array<Any?>>()
        val notes = app.extensions.createPresenter(ModifyNotePresenter::class.java)
        notes.attachView(recordingView<ModifyNoteView>(note))
        notes.onSaveClicked("Team coffee", "chq-1-t1")
        awaitOnMain { note.containsKey("closeView") }
        assertEquals("Team coffee", note.getValue("showNotes")[0])
        val history = ChequingDetailsRepository(ChequingDetailsApi.ApiFactory(clients), app.coreComponent.pilotFlags)
            .fetchHistoryV2ForPeriod("chq-1", "", "", "Coffee").blockingGet().getRecords()!!.history
        // single() throws unless exactly one history record comes back for this query.
        assertEquals("Team coffee", history.single().notes)
    }

    @Test
    fun aCategoryChosenForATransactionIsKeptByTheBank() {
        val calls = HashMap<String, Array<Any?>>()
        val presenter = app.extensions.createPresenter(TransactionCategoryPresenter::class.java)
        presenter.attachView(recordingView<TransactionCategoryView>(calls))
        presenter.submitCategory("chq-1-t1", "CG800", "Coffee Corner", false, false, "chequing")
        awaitOnMain { calls.containsKey("onSaveSuccess") }
        val history = ChequingDetailsRepository(ChequingDetailsApi.ApiFactory(clients), app.coreComponent.pilotFlags)
            .fetchHistoryV2ForPeriod("chq-1", "", "", "Coffee").blockingGet().getRecords()!!.history
        assertEquals("CG800", history.single().transactionCategory)
    }

    @Test
    fun aNoteWithScriptOrSpecialCharactersIsRefusedWithoutARequest() {
        val note = HashMap<String, Array<Any?>>()
        val notes = app.extensions.createPresenter(ModifyNotePresenter::class.java)
        notes.attachView(recordingView<ModifyNoteView>(note))
        notes.onSaveClicked("<script>alert(1)</script>", "chq-1-t1")
        notes.onSaveClicked("lunch (work)", "chq-1-t1")
        notes.onSaveClicked("  ", "chq-1-t1")
        shadowOf(Looper.getMainLooper()).idle()
        // Set equality also proves that no other view method was called, so none of the three
        // inputs reached showNotes or closeView.
        assertEquals(setOf("showJavascriptError", "showSpecialCharsError", "showInvalidNoteError"), note.keys)
    }

    @Test
    fun anOptedInMonthlyPlanShowsItsLimitWithoutACurrencyLabelForCad() {
        val calls = HashMap<String, Array<Any?>>()
        val presenter = app.extensions.createPresenter(OverdraftProtectionPresenter::class.java)
        presenter.attachView(recordingView<OverdraftProtectionView>(calls))
        presenter.showUiModel(OverdraftProtectionUiModel("chq-1", "1234567", OverdraftPlan.PlanType.MONTHLY, Amount(500.0, "CAD")), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.string.overdraft_protection_plan_monthly, calls.getValue("showPlanType")[0])
        assertEquals("$500.00", calls.getValue("showAmountAndAccount")[0])
        // For CAD the second argument, the currency label, is empty.
        assertEquals("", calls.getValue("showAmountAndAccount")[1])
        // The account number 1234567 reaches the toolbar with a space between each digit.
        assertEquals("1 2 3 4 5 6 7", calls.getValue("showToolbarTitle")[1])
    }
}
