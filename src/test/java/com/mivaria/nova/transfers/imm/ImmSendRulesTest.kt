package com.mivaria.nova.transfers.imm

import android.os.Looper
import app.payments.model.MoneyAmount
import app.wu.contact.ImmSendPresenter
import app.wu.contact.WuContactNavigator
import bank.BankServer
import com.mivaria.nova.BankingApplication
import org.junit.Assert.assertEquals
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
import ui.model.AccountUiModel
import ui.model.ContactUiModel
import ui.model.ExchangeRateUiModel
import ui.model.PurposeUiModel
import java.lang.reflect.Proxy
import java.math.BigDecimal

/**
 * The rules the send step rests on (ImmSendPresenter over the stand-in's transfer): the minimum
 * amount, the daily and weekly limits, the quote with the recipient country's fee, and the checks
 * of a missing recipient, account and purpose.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ImmSendRulesTest : PastSignIn() {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private lateinit var presenter: ImmSendPresenter

    @Before
    fun openTransfer() {
        PastSignIn::class.java.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        AndroidHost.startProviders()
        SignedInSession.open()
        // The bank's error dictionary, fetched as the sign-in does.
        start.ScreenHost.signedIn()
        val app = RuntimeEnvironment.getApplication() as BankingApplication
        presenter = app.extensions.createPresenter(ImmSendPresenter::class.java)
        presenter.attachView(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WuContactNavigator::class.java)) { _, method, args ->
            val list = args?.toList().orEmpty()
            calls += method.name to list
            // The view runs what it is asked to confirm (ImmSendFragment posts it).
            if (method.name == "showConfirmDialog") (list[0] as () -> Unit).invoke()
            null
        })
        presenter.loadSendingOptions()
        await("openContactDetails")
        // The recipient in India and the chequing account: the stand-in answers the fee and the purposes.
        presenter.submitTransfer("imm-r1", "INR", "chq-1", "CAD")
        await("showContactList")
    }

    @Test
    fun amountsBelowTheMinimumOrOverTheLimitsGetNoQuote() {
        presenter.onSendAmountChanged(BigDecimal("99.99"), "CAD", "INR")
        assertEquals("The minimum amount to send is \$100.00.", last("showTitle")[0])

        presenter.onSendAmountChanged(BigDecimal("2600"), "CAD", "INR")
        assertTrue(last("showTitle")[0].toString(), last("showTitle")[0].toString().endsWith("more today."))

        presenter.onSendAmountChanged(BigDecimal("10001"), "CAD", "INR")
        assertTrue(last("showTitle")[0].toString(), last("showTitle")[0].toString().endsWith("more this week."))
        assertTrue(calls.none { it.first == "showRecipientDetails" })
    }

    @Test
    fun aQuoteConvertsAtTheStandInsRateAndAddsTheCountrysFee() {
        presenter.onSendAmountChanged(BigDecimal("200"), "CAD", "INR")
        val details = await("showRecipientDetails")
        val rate = details[0] as ExchangeRateUiModel
        assertEquals(BigDecimal("12246.90"), rate.receiveAmount?.value)
        assertEquals(BigDecimal("4.99"), (details[1] as MoneyAmount).value?.stripTrailingZeros())
        assertEquals(BigDecimal("204.99"), (details[2] as MoneyAmount).value?.stripTrailingZeros())

        // From the receiving side: the send amount follows from the same rate.
        presenter.onReceiveAmountChanged(BigDecimal("6123.45"), "CAD", "INR")
        shadowOf(Looper.getMainLooper()).idle()
        val again = await("showRecipientDetails", after = calls.size)
        assertEquals(BigDecimal("100.00"), (again[0] as ExchangeRateUiModel).sendAmount?.value)
    }

    @Test
    fun aTransferWithoutRecipientAccountOrPurposeIsNotReviewed() {
        presenter.validateAndSubmit(null, null, null, MoneyAmount(BigDecimal("200"), "CAD"), MoneyAmount(BigDecimal("12246.90"), "INR"))
        assertTrue(calls.any { it.first == "showToastMessage" })
        assertTrue(calls.any { it.first == "showSnackbarError" })
        assertTrue(calls.any { it.first == "showAlertMessage" })
        assertTrue(calls.none { it.first == "openRecipientSelection" })

        presenter.onSendAmountChanged(BigDecimal("200"), "CAD", "INR")
        await("showRecipientDetails")
        presenter.validateAndSubmit(ContactUiModel("imm-r1", "Priya Sharma", "IN", "INR", "ACTIVE", null),
            AccountUiModel("chq-1", "Everyday Chequing", "CHEQUING", "4567", null, null),
            PurposeUiModel("FAMILY", "Family support"),
            MoneyAmount(BigDecimal("200"), "CAD"), MoneyAmount(BigDecimal("12246.90"), "INR"))
        assertTrue(calls.any { it.first == "openRecipientSelection" })
    }

    /** Runs the app until the view is told the method (after the given call count); its arguments. */
    private fun await(name: String, after: Int = 0): List<Any?> {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            calls.drop(after).lastOrNull { it.first == name }?.let { return it.second }
            Thread.sleep(10)
        }
        throw AssertionError("$name not shown: ${calls.map { it.first }}")
    }

    private fun last(name: String): List<Any?> = calls.last { it.first == name }.second
}
