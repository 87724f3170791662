/*
 * Drives TorbeTiaSendPresenter without any screen: the setup loads the bank data, opens a
 * signed-in session, builds the presenter from the application's extensions and attaches a proxy
 * view that records each call into calls. Each test then calls presenter methods and reads calls,
 * either directly or through await, which idles the main looper until a named call shows up.
 * Within a test, calls is cleared between sends so that each assertion sees the reports of one
 * pass only.
 */
package com.mivaria.nova.transfers.torbetia

import android.os.Looper
import app.payments.model.MoneyAmount
import app.transfer.PaymentsView
import app.transfer.TorbeTiaSendPresenter
import app.ui2.ExpiryTimeCalculator
import bank.BankServer
import com.mivaria.nova.BankingApplication
import gardavo.TorbeTiaAccount
import gardavo.TorbeTiaContact
import gardavo.TorbeTiaCountry
import gardavo.TorbeTiaCurrency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import start.AndroidHost
import start.PastSignIn
import start.SignedInSession
import java.lang.reflect.Proxy
import java.math.BigDecimal
import app.torbetia.model.TorbeTiaExchangeRateUiModel as ExchangeRateUiModel

/**
 * The rules the cash-pickup send rests on (TorbeTiaSendPresenter over the stand-in's send session):
 * every field's check runs and reports on its own, the security question and answer only for a
 * contact who picks up without ID, a valid form is quoted with the contact's country's fee, and a
 * form left alone for more than five minutes is cleared.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CashPickupSendRulesTest : PastSignIn() {

    /**
     * One entry per view call, holding the method name and its arguments in call order; a call
     * with no arguments gets an empty list.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private lateinit var presenter: TorbeTiaSendPresenter
    private val account = TorbeTiaAccount("chq-1", "4567", "Everyday Chequing", null, "CHEQUING", null)
    private val pesos = listOf(TorbeTiaCurrency("MXN", "Mexican peso"))

    @Before
    fun openSend() {
        // The server starts from the bundled JSON before the providers start and the session
        // opens, and the presenter is built only after that.
        PastSignIn::class.java.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        AndroidHost.startProviders()
        SignedInSession.open()
        val app = RuntimeEnvironment.getApplication() as BankingApplication
        presenter = app.extensions.createPresenter(TorbeTiaSendPresenter::class.java)
        // The proxy returns null for every method, which only works for view methods that return
        // nothing or an object type.
        presenter.attachView(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentsView::class.java)) { _, method, args ->
            calls += method.name to args?.toList().orEmpty()
            null
        })
        presenter.loadCreateSend()
        // Setup returns only once the load has told the view showFailure, so every test starts
        // after that report.
        await("showFailure")
    }

    @Test
    fun eachBrokenFieldIsReportedAndNothingIsSent() {
        val noId = contact(idRequired = false)
        // Everything is broken in one call: odd characters in the question and answer, no currency
        // or account, and zero amounts. All six reports must come from this single pass, and
        // showSummary must not.
        presenter.validateAndSend("Pet's name?<", "blue!", null, noId, null,
            MoneyAmount(BigDecimal.ZERO, "CAD"), MoneyAmount(BigDecimal.ZERO, "MXN"), "SAVE 10")
        val shown = calls.map { it.first }
        assertTrue(shown.toString(), listOf("showMemo", "showAccountName", "showDate", "showPadName", "showContent",
            "showReference").all { it in shown })
        assertFalse(shown.contains("showSummary"))

        // Empty question and answer for a contact without ID; then both over 39 characters together.
        calls.clear()
        presenter.validateAndSend(" ", "", "MXN", noId, account, money("150", "CAD"), money("1987.50", "MXN"), null)
        // Filtering on the "show" prefix drops any other view calls, and the assertion also fixes
        // the order: showBranch comes before showStatus.
        assertEquals(listOf("showBranch", "showStatus"), calls.map { it.first }.filter { it.startsWith("show") })
        calls.clear()
        // The question is 27 characters and the answer 15, so together they make 42; that length
        // alone gets reported.
        presenter.validateAndSend("What is my favourite colour", "Dark blue green", "MXN", noId, account,
            money("150", "CAD"), money("1987.50", "MXN"), "SAVE-10")
        assertEquals(listOf("showFromAccount"), calls.map { it.first }.filter { it.startsWith("show") })

        // No contact at all.
        calls.clear()
        presenter.validateAndSend(null, null, "MXN", null, account, money("150", "CAD"), money("1987.50", "MXN"), null)
        assertEquals(listOf("showAmount"), calls.map { it.first }.filter { it.startsWith("show") })
    }

    @Test
    fun aValidFormIsQuotedWithTheCountrysFee() {
        // A contact who picks up with ID is asked no question.
        assertFalse(presenter.isContactEligible(contact(idRequired = true)))
        // A null idRequired counts as a contact who picks up without ID, so that contact is asked
        // the question.
        assertTrue(presenter.isContactEligible(contact(idRequired = null)))
        assertFalse(presenter.isContactEligible(null))
        presenter.validateAndSend(null, null, "MXN", contact(idRequired = true), account,
            money("150", "CAD"), money("1987.50", "MXN"), null)
        val summary = await("showSummary")[0] as ExchangeRateUiModel
        // BigDecimal equality compares scale, so the value must come back as 1987.50 with two
        // decimals, exactly as it was passed in.
        assertEquals(BigDecimal("1987.50"), summary.receiveAmount?.value)
        assertEquals(BigDecimal("9.99"), summary.transactionFee?.value)
        // The total is the send plus the fee: 150 + 9.99 = 159.99.
        assertEquals(BigDecimal("159.99"), summary.totalAmount?.value)
    }

    @Test
    fun aFormLeftForMoreThanFiveMinutesIsCleared() {
        // A form 4 minutes old is kept, and one 6 minutes old is cleared, so the cut-off falls
        // between them.
        presenter.checkTimeout(ExpiryTimeCalculator.nowMinutes() - 4)
        assertFalse(calls.any { it.first == "clearForm" })
        presenter.checkTimeout(ExpiryTimeCalculator.nowMinutes() - 6)
        assertTrue(calls.any { it.first == "clearForm" })
    }

    private fun contact(idRequired: Boolean?) = TorbeTiaContact("wu-c1", "Maria Lopez", idRequired,
        TorbeTiaCountry("MX", "Mexico"), "Jalisco", "Guadalajara", null, null, pesos, "MXN")

    /**
     * Building from a string keeps the exact decimals and scale that the assertions compare.
     */
    private fun money(value: String, currency: String) = MoneyAmount(BigDecimal(value), currency)

    /** Runs the app until the view is told the method; its arguments. */
    private fun await(name: String): List<Any?> {
        // Up to 500 rounds of idling and a 10 ms sleep, so at least 5 seconds of waiting. The
        // latest matching call wins.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            calls.lastOrNull { it.first == name }?.let { return it.second }
            Thread.sleep(10)
        }
        throw AssertionError("$name not shown: ${calls.map { it.first }}")
    }
}
