package app.bills.payment

import android.os.Looper
import app.bills.provider.BillsRepository
import app.payment.options.BillPaymentAccount
import app.payment.options.PayeeAccount
import app.payment.options.PaymentExecutedConfirmation
import app.network4.EnvironmentClientFactory
import bank.BankServer
import com.mivaria.nova.bills.network.BillsApi
import com.mivaria.nova.bills.network.BillsService
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AndroidHost

/**
 * Pay a bill: the make payment presenter as the app builds it (AppGraph), against the bank
 * stand-in. The view records what it is asked to show.
 */
@RunWith(RobolectricTestRunner::class)
class PayBillTest {

    private val shown = mutableListOf<Pair<String, List<Any?>>>()
    private lateinit var presenter: BillPaymentPresenter

    companion object {
        /** Before the application starts: its client trusts the bank's certificate from then on. */
        @BeforeClass
        @JvmStatic
        fun startBank() {
            PayBillTest::class.java.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopBank() = BankServer.stop()
    }

    @Before
    fun attach() {
        AndroidHost.startProviders()
        val app = RuntimeEnvironment.getApplication() as BankingApplication
        presenter = app.extensions.getPresenter(BillPaymentPresenter::class.java)
        presenter.attachView(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BillPaymentView::class.java)) { _, method, args ->
            shown.add(method.name to args.orEmpty().toList())
            null
        })
    }

    @Test
    fun aPaymentLowersTheBalanceIsListedInHistoryAndTheCodesChecksStopEmptyAndTooLargeAmounts() {
        shows("setPayeeAccounts") { presenter.loadSelectedPayee(null, null) }
        @Suppress("UNCHECKED_CAST")
        val payees = last("setPayeeAccounts")[0] as List<PayeeAccount>
        assertEquals(listOf("City Hydro", "Metro Gas"), payees.map { it.displayName })
        assertEquals(2450.75, balance("chq-1"), 0.001)

        val first = pay(payees[0].key, 100.0)
        val second = pay(payees[1].key, 50.25)
        assertEquals("City Hydro", first.payee.displayName)
        assertEquals("Metro Gas", second.payee.displayName)
        shows("showAccounts") { presenter.loadSelectedPayee(null, null) }
        assertEquals(2300.50, balance("chq-1"), 0.001)

        val core = app().coreComponent
        val history = BillsRepository(BillsService(BillsApi.BillsApiCreator(
            EnvironmentClientFactory(core.localStorage, core.httpClient)), core.pilotFlags)).getPaymentHistory().blockingGet()
        assertEquals(listOf(second.confirmationNumber, first.confirmationNumber),
            history.completedBillPaymentUiModels!!.map { it.referenceNumber })

        // No amount: the presenter's own check, nothing is sent.
        shows("showCancelled") { submit(payees[0].key, 0.0) }
        assertEquals(listOf<Any?>(R.string.transfer_error_amount_empty), last("showTitleRes"))
        // More than the account holds: the bank refuses and the code's error mapping names it.
        shows("showTitleRes") { submit(payees[0].key, 2400.0) }
        assertEquals(listOf<Any?>(R.string.error_bill_insufficient_funds_exception), last("showTitleRes"))
        assertFalse(shown.takeLast(3).any { it.first == "showConfirmation" })
        shows("showAccounts") { presenter.loadSelectedPayee(null, null) }
        assertEquals(2300.50, balance("chq-1"), 0.001)
    }

    private fun app() = RuntimeEnvironment.getApplication() as BankingApplication

    private fun pay(payeeKey: String, amount: Double): PaymentExecutedConfirmation {
        shows("showConfirmation") { submit(payeeKey, amount) }
        val confirmation = last("showConfirmation")[0] as PaymentExecutedConfirmation
        assertTrue(confirmation.confirmationNumber.isNotEmpty())
        assertEquals(amount, confirmation.amount.value, 0.001)
        return confirmation
    }

    private fun submit(payeeKey: String, amount: Double) =
        presenter.submitPayment("chq-1", payeeKey, amount, Date(), null, "Once", 1)

    private fun balance(accountKey: String): Double {
        @Suppress("UNCHECKED_CAST")
        val accounts = last("showAccounts")[0] as List<BillPaymentAccount>
        return accounts.first { it.key == accountKey }.balance!!.value
    }

    private fun last(name: String) = shown.last { it.first == name }.second

    /** Runs [action], then the main looper (the bank's answers arrive there) until the view is asked for [name]. */
    private fun shows(name: String, action: () -> Unit) {
        val from = shown.size
        action()
        val deadline = System.currentTimeMillis() + 20_000
        while (shown.subList(from, shown.size).none { it.first == name }) {
            check(System.currentTimeMillis() < deadline) { "$name never shown; shown: ${shown.map { it.first }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
