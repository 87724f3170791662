package mortgage.prepayment

import android.os.Looper
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import start.WithBankStandIn

/**
 * Mortgage prepayment: the prepayment terms read from the bank stand-in by the graph's presenter,
 * and the code's own checks on a prepayment (the amount within the bank's minimum and maximum, a
 * source account chosen) before anything is sent, and a prepayment within them moving the money.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PrepaymentRulesTest : WithBankStandIn() {

    @Test
    fun anAmountOutsideTheLimitsOrNoSourceAccountIsRefused() {
        val app = BankingApplication.from(RuntimeEnvironment.getApplication())
        val calls = ArrayList<Pair<String, List<Any?>>>()
        fun args(name: String) = calls.last { it.first == name }.second
        val presenter = app.extensions.createPresenter(PrepaymentPresenter::class.java)
        presenter.attachView(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BetweenAccountsView::class.java)) { _, method, args ->
            calls.add(method.name to (args ?: emptyArray()).toList())
            null
        } as BetweenAccountsView)
        presenter.loadPrepaymentDetails("mtg-1")
        val end = System.currentTimeMillis() + 10_000
        while (calls.none { it.first == "showAccounts" } && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        @Suppress("UNCHECKED_CAST")
        val from = (args("showAccounts")[0] as List<TransferSummary>).single()
        assertEquals("Everyday Chequing", from.displayName)
        val mortgage = args("showSelectedAccount")[0] as TransferSummary

        calls.clear()
        presenter.submitPrepayment(from, mortgage, 50.0)
        presenter.submitPrepayment(from, mortgage, 30_000.0)
        presenter.submitPrepayment(null, mortgage, 500.0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(
            "showTransferLimitError" to listOf(R.string.prepayment_amount_error_min, 100.0),
            "showSuccessMessage" to emptyList(),
            "showTransferLimitError" to listOf(R.string.prepayment_amount_error_max, 24_000.0),
            "showSuccessMessage" to emptyList(),
            "showSuccessMessage" to emptyList()), calls)

        // Within the limits it is sent: the bank moves it from chequing onto the mortgage.
        presenter.submitPrepayment(from, mortgage, 1_000.0)
        while (calls.none { it.first == "showTransferConfirmation" } && System.currentTimeMillis() < end + 10_000) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1_450.75, bank.data().account("chq-1").balance, 0.001)
        assertEquals(-244_000.0, bank.data().account("mtg-1").balance, 0.001)
    }
}
