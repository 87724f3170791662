package app.bills.errors

import app.errors6.ErrorDictionary
import app.network4.EnvironmentClientFactory
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.bills.network.BillPaymentInsufficientFundsException
import com.mivaria.nova.bills.network.BillsApi
import com.mivaria.nova.bills.network.BillsPayeeAccountAlreadyAddedException
import com.mivaria.nova.bills.network.BillsPayeeInvalidAccountNumberException
import com.mivaria.nova.bills.network.BillsService
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.payee3.AddPayeeRequest
import errorcodes.ErrorChecks
import modalerror.ErrorEntry
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AndroidHost
import start.WithBankStandIn

/**
 * The rules the bill jobs rest on: which bank codes mean what (ErrorChecks), how the bills service
 * turns the bank's refusals into the errors the screens show, and where BillsErrorHandler sends them.
 */
@RunWith(RobolectricTestRunner::class)
class BillsRulesTest : WithBankStandIn() {

    @Test
    fun theBanksCodesReadAsTheirFailures() {
        (1301..1307).forEach { assertTrue(ErrorChecks.isInsufficientFunds(it.toString())) }
        // 1308 is one past the inclusive range 1301..1307 checked above, so it is not an
        // insufficient-funds code.
        assertFalse(ErrorChecks.isInsufficientFunds("1308"))
        // Each of these codes counts both as an invalid date and as a date picker error.
        listOf("1203", "1208", "1209").forEach {
            assertTrue(ErrorChecks.isInvalidDate(it))
            assertTrue(BillsValidationError.isDatePickerError(it))
        }
        assertTrue(ErrorChecks.isPayeeAlreadyAdded("PAYEE_ALREADY_ADDED"))
        assertTrue(ErrorChecks.isInvalidAccountNumber("INVALID_ACCOUNT_NUMBER"))
        assertFalse(ErrorChecks.isInvalidAccountNumber(null))
    }

    @Test
    fun theServiceMapsTheBanksRefusals() {
        AndroidHost.startProviders()
        val core = (RuntimeEnvironment.getApplication() as BankingApplication).coreComponent
        // Built from the core component's local storage and HTTP client, like the app's own
        // services.
        val service = BillsService(BillsApi.BillsApiCreator(EnvironmentClientFactory(core.localStorage, core.httpClient)),
            core.pilotFlags)
        val today = LocalDate.now().toString()
        // A payment of 9000.0 CAD from chq-1 is expected to be refused for insufficient funds. The
        // error helper unwraps the exception that blockingGet throws.
        assertTrue(error { service.executePayment("r", "n", "chq-1", "payee-1", 9000.0, "CAD", today, today, "Once", 1).blockingGet() }
            is BillPaymentInsufficientFundsException)
        assertTrue(error { service.addPayee(AddPayeeRequest("m-hydro", "998877", null)).blockingGet() }
            is BillsPayeeAccountAlreadyAddedException)
        // For the same payee, 9-8 is refused as an invalid account number, while 998877 above is
        // refused as already added.
        assertTrue(error { service.addPayee(AddPayeeRequest("m-hydro", "9-8", null)).blockingGet() }
            is BillsPayeeInvalidAccountNumberException)
    }

    @Test
    fun theHandlerSendsFieldCodesToTheirFieldAndOtherDictionaryErrorsToAModalThatCloses() {
        val handler = BillsErrorHandler(ErrorDictionary(RuntimeEnvironment.getApplication()))
        handler.handle(NovaErrorFromDictionaryException(ErrorEntry("Amount", "Enter an amount", "Enter an amount of at most 10"),
            BillsValidationError.BILLPAY_VALIDATION_MAXIMUM_AMOUNT_EXCEED.code))
        // A maximum-amount code goes to fieldErrors, and the message used is the entry's third
        // argument.
        assertEquals("Enter an amount of at most 10", handler.fieldErrors.value!!.message)

        handler.handle(NovaErrorFromDictionaryException(ErrorEntry("Unavailable", "Try later"), "BILLS_DOWN"))
        val modal = handler.modalErrors.value!!
        assertEquals("BILLS_DOWN", modal.errorCode)
        // The close event fires only when the modal's action runs, not when the error is shown.
        assertNull(handler.closeEvents.value)
        modal.doOnAction()
        assertEquals(Unit, handler.closeEvents.value)

        // An exception that is not a dictionary error goes to genericErrors.
        handler.handle(IllegalStateException())
        assertEquals(Unit, handler.genericErrors.value)
    }

    /**
     * Returns null when the call succeeds. Otherwise it returns the thrown RuntimeException's
     * cause, since blockingGet wraps checked exceptions in a RuntimeException, or the exception
     * itself when it has no cause.
     */
    private fun error(call: () -> Unit): Throwable? = try {
        call()
        null
    } catch (e: RuntimeException) {
        e.cause ?: e
    }
}
