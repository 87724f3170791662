/*
 * Runs the app's payee and bill presenters end to end against a local bank server loaded from a
 * JSON resource, with every view replaced by a reflection proxy that logs each call's name and
 * arguments into one shared list. Each test gets presenters from the application's extensions and
 * attaches a recorder. It triggers an action inside shows(), which pumps the main looper until the
 * named view calls appear, then reads their arguments back with last(). A BillsService built on
 * the application's core storage and HTTP client reads the bank's payee list directly, to confirm
 * what the presenters changed.
 */
package app.payee2

import android.os.Looper
import app.billpayments.BillPaymentPresenter
import app.billpayments.BillPaymentView
import app.billpayments.PaymentsContractView
import app.billpayments.PendingBillsPresenter
import app.billpayments.ScheduledPaymentsPresenter
import app.billpayments.ScheduledPaymentsView
import app.bills.payment.BillPaymentPresenter as MakePaymentPresenter
import app.bills.payment.BillPaymentView as MakePaymentView
import paymenthistory.CompletedBillPaymentUiModel
import java.util.Date
import app.factories.presenter.PendingBillsUiModel
import app.network4.EnvironmentClientFactory
import bank.BankServer
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.bills.network.BillsApi
import com.mivaria.nova.bills.network.BillsService
import com.mivaria.nova.sharedmodels.models.bills.managepayee.ManagePayeeResponse
import com.mivaria.nova.sharedmodels.models.bills.managepayee.Merchant
import java.lang.reflect.Proxy
import java.time.LocalDate
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AndroidHost

/**
 * Payees and scheduled bills: the add-payee and edit-payment presenters as the app builds them
 * (AppGraph) and the bills service, against the bank stand-in. The views record what they are
 * asked to show.
 */
@RunWith(RobolectricTestRunner::class)
class PayeesAndScheduledBillsTest {

    /**
     * Every call made on any recorder view, in call order, as the method name plus its arguments
     * (an empty list when the method takes none); all presenters in a test log here, so shows()
     * and last() search it by name.
     */
    private val shown = mutableListOf<Pair<String, List<Any?>>>()
    private lateinit var app: BankingApplication
    private lateinit var service: BillsService

    companion object {
        /** Before the application starts: its client trusts the bank's certificate from then on. */
        @BeforeClass
        @JvmStatic
        fun startBank() {
            data()
        }

        /**
         * Opens the data file from the test classpath and hands the stream to BankServer.start;
         * use closes the stream once start returns, whether or not it throws.
         */
        private fun data() = PayeesAndScheduledBillsTest::class.java.getResourceAsStream("/bank/bank-data.json")
            .use { BankServer.start(it) }

        @AfterClass
        @JvmStatic
        fun stopBank() = BankServer.stop()
    }

    /** Each test starts from the data file. */
    @Before
    fun reloadBank() {
        data()
        AndroidHost.startProviders()
        app = RuntimeEnvironment.getApplication() as BankingApplication
        // The service is built from the same application's core local storage, HTTP client and
        // pilot flags, so it talks to the bank server started above.
        val core = app.coreComponent
        service = BillsService(BillsApi.BillsApiCreator(EnvironmentClientFactory(core.localStorage, core.httpClient)),
            core.pilotFlags)
    }

    @Test
    fun aPayeeFoundBySearchIsAddedAndListedOnceAndTheFormsChecksStopABadAccountNumber() {
        val presenter = app.extensions.getPresenter(PayeeAddPresenter::class.java)
        presenter.attachView(recorder(PayeeView::class.java))

        // Searching "northern" matches exactly one merchant in the data file, and its id is reused
        // for every add below.
        shows("showMerchants") { presenter.searchPayee("northern") }
        @Suppress("UNCHECKED_CAST")
        val merchants = last("showMerchants")[0] as List<Merchant>
        assertEquals(listOf("Northern Phone"), merchants.map { it.merchantName })

        // After this add the bank's list holds three payees: the two that come from the data file
        // plus the new one.
        shows("showPayeeAdded") { presenter.submitAddPayee(merchants[0].merchantId, "4165550123", null) }
        assertEquals("Northern Phone", (last("showPayeeAdded")[0] as ManagePayeeResponse).displayName)
        assertEquals(listOf("City Hydro", "Metro Gas", "Northern Phone"),
            service.getPayees().blockingGet().payees.map { it.displayName })

        // The same payee again: the bank refuses it and the code's error mapping names it.
        shows("showInfoDialog") { presenter.submitAddPayee(merchants[0].merchantId, "4165550123", null) }
        // The duplicate is answered with an info dialog whose arguments are exactly two empty
        // strings and 1.
        assertEquals(listOf<Any?>("", "", 1), last("showInfoDialog"))
        // An empty or ill-formed account number is stopped before anything is sent.
        shows("showAccountNumberInlineError") { presenter.submitAddPayee(merchants[0].merchantId, "", null) }
        assertEquals(R.string.no_account_number_error, last("showAccountNumberInlineError")[0])
        // "41-65" is not empty but holds a hyphen, so it gets the invalid-characters message
        // rather than the missing-number one.
        shows("showAccountNumberInlineError") { presenter.submitAddPayee(merchants[0].merchantId, "41-65", null) }
        assertEquals(R.string.invalid_chars_in_payee_account_number, last("showAccountNumberInlineError")[0])
        // The count is still three, so the duplicate and both rejected numbers added nothing.
        assertEquals(3, service.getPayees().blockingGet().payees.size)
    }

    @Test
    fun aFuturePaymentIsScheduledListedEditedAndCancelledAndHistoryListsWhatWasPaid() {
        // LocalDate.toString gives the ISO year-month-day form; a week ahead of the run day keeps
        // this payment in the future whenever the test runs.
        val nextWeek = LocalDate.now().plusDays(7).toString()
        val pay = app.extensions.getPresenter(MakePaymentPresenter::class.java)
        pay.attachView(recorder(MakePaymentView::class.java))
        // Waits until the presenter has set the payee accounts before any payment is submitted.
        shows("setPayeeAccounts") { pay.loadSelectedPayee(null, null) }
        // The first payment carries the future date and becomes the one scheduled bill; the
        // second, with a null date, is the one later listed in history.
        shows("showConfirmation") { pay.submitPayment("chq-1", "payee-2", 120.0, Date(), nextWeek, "Once", 1) }
        shows("showConfirmation") { pay.submitPayment("chq-1", "payee-1", 40.0, Date(), null, "Once", 1) }

        val bills = app.extensions.getPresenter(ScheduledPaymentsPresenter::class.java)
        bills.attachView(recorder(ScheduledPaymentsView::class.java))
        // Both calls must appear; the single scheduled bill comes through showFewPayments and
        // showPaymentItems gets 1 as its second argument.
        shows("showPaymentItems", "showFewPayments") { bills.loadPayments() }
        @Suppress("UNCHECKED_CAST")
        val scheduled = (last("showFewPayments")[0] as List<PendingBillsUiModel>).single()
        assertEquals("Metro Gas", scheduled.payee!!.displayName)
        assertEquals(120.0, scheduled.amount!!.value, 0.001)
        assertEquals(1, last("showPaymentItems")[1])

        val edit = app.extensions.getPresenter(BillPaymentPresenter::class.java)
        edit.attachView(recorder(BillPaymentView::class.java))
        // Editing changes both the source account and the amount, and the updated model comes back
        // through showEditedPendingBill.
        shows("showEditedPendingBill") { edit.submitPayment(scheduled, "sav-1", 75.0) }
        val edited = last("showEditedPendingBill")[0] as PendingBillsUiModel
        assertEquals(75.0, edited.amount!!.value, 0.001)
        assertEquals("sav-1", edited.fromAccount!!.key)
        // Below the smallest amount: the presenter's own check, nothing is sent.
        shows("showErrorMessage") { edit.submitPayment(scheduled, "sav-1", 0.0) }
        assertEquals(listOf<Any?>(R.string.bills_error_amount_under_min), last("showErrorMessage"))

        val details = app.extensions.getPresenter(PendingBillsPresenter::class.java)
        details.attachView(recorder(PaymentsContractView::class.java))
        // After this call the next loadPayments reports no upcoming bills, so this step is what
        // removes the scheduled bill; the toast carries the payee name and the bill's reference
        // number.
        shows("showToast") { details.loadPendingBillDetails(scheduled) }
        assertEquals(listOf<Any?>("Metro Gas", scheduled.referenceNumber), last("showToast"))

        shows("showPaymentItems", "showNoUpcoming") { bills.loadPayments() }
        // Earlier loads may also have logged showFewPayments, so the later of the two calls is
        // taken to prove the latest load chose the no-upcoming state.
        assertEquals("showNoUpcoming", shown.last { it.first in setOf("showNoUpcoming", "showFewPayments") }.first)
        shows("showAllPayments") { bills.onShowAll() }
        @Suppress("UNCHECKED_CAST")
        val history = last("showAllPayments")[0] as List<CompletedBillPaymentUiModel>
        // History holds only the payment made at once; the scheduled one, removed earlier, is not
        // listed.
        assertEquals(listOf("City Hydro"), history.map { it.payeeDisplayName })
    }

    /**
     * A proxy implementing just the given view interface; every call is logged and returns null,
     * so a view method with a primitive return type would fail when that null is unboxed.
     */
    private fun recorder(view: Class<*>): Any = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(view)) { _, method, args ->
        shown.add(method.name to args.orEmpty().toList())
        null
    }

    /**
     * Throws NoSuchElementException if the view was never asked for that name.
     */
    private fun last(name: String) = shown.last { it.first == name }.second

    /** Runs [action], then the main looper (the bank's answers arrive there) until the view is asked for each of [names]. */
    private fun shows(vararg names: String, action: () -> Unit) {
        // Remembers where the log ended before the action, so a call with the same name from an
        // earlier step does not end the wait.
        val from = shown.size
        action()
        val deadline = System.currentTimeMillis() + 20_000
        // Loops until each requested name appears at least once among the calls made after the
        // action.
        while (names.any { name -> shown.subList(from, shown.size).none { it.first == name } }) {
            // Fails after twenty seconds, listing the names wanted and every call logged so far.
            check(System.currentTimeMillis() < deadline) { "${names.toList()} never shown; shown: ${shown.map { it.first }}" }
            // Runs the tasks queued on the main looper; the short sleep lets network threads post
            // their answers before the next round.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
