/*
 * Reads investment, mortgage and loan details through the app's network clients against the bank
 * server provided by the WithBankStandIn base class, then checks fields of each response. Each
 * client is built on a fresh EnvironmentClientFactory over the application's core storage and HTTP
 * client. The second test expects the investments repository to fail with
 * PrivoRiaResponseException for an id the bank does not hold.
 */
package app.privoria

import app.network4.EnvironmentClientFactory
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.details.investments.network.InvestmentsApi
import com.mivaria.nova.details.investments.network.PrivoRiaResponseException
import com.mivaria.nova.details.loans.network.LoanDetailsApi
import com.mivaria.nova.details.loans.network.LoanDetailsClient
import com.mivaria.nova.details.mortgages.network.MortgageDetailsApi
import com.mivaria.nova.details.mortgages.network.MortgageDetailsClient
import com.mivaria.nova.sharedmodels.models.details.mortgages.MortgagePaymentFrequency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import start.WithBankStandIn

/**
 * Loans, mortgages and investments: each account's details as the app's clients read them from the
 * bank stand-in, and an investment account the bank doesn't hold refused with the service's error.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoansMortgagesInvestmentsTest : WithBankStandIn() {

    /**
     * A getter, so each access reads the current application rather than one captured at
     * construction.
     */
    private val app get() = BankingApplication.from(RuntimeEnvironment.getApplication())
    /**
     * A new factory is built on every access, from the core component's local storage and HTTP
     * client.
     */
    private val clients get() = EnvironmentClientFactory(app.coreComponent.localStorage, app.coreComponent.httpClient)

    @Test
    fun eachAccountsDetailsComeFromTheBank() {
        val investments = PrivoRiaRepository(PrivoRiaService(InvestmentsApi.InvestmentsApiHolder(clients)))
        // blockingGet waits on the test thread for the bank's answer; the !! fails the test with a
        // NullPointerException if the body has no details.
        val investment = investments.getPrivoRia("inv-1").blockingGet().details!!
        assertEquals("Investment Savings", investment.description)
        // A delta of zero demands an exact match with the data file, and single() also demands
        // exactly one value.
        assertEquals(15300.0, investment.currentValue.single().value, 0.0)
        assertEquals("GIC-778812", investment.gicOptions.options.single().certificateNumber)

        // The mortgage client additionally takes the core component's pilot flags.
        val mortgage = MortgageDetailsClient(MortgageDetailsApi.MortgageDetailsApiFactory(clients), app.coreComponent.pilotFlags)
            .fetchMortgageDetails("mtg-1").blockingGet().details!!
        assertEquals(4.39, mortgage.interest.ratePercent, 0.0)
        assertEquals(MortgagePaymentFrequency.MONTHLY, mortgage.paymentFrequency)
        assertEquals(3, mortgage.remainingTerm.years)

        val loan = LoanDetailsClient(LoanDetailsApi.LoanDetailsApiFactory(clients)).fetchLoanDetails("loan-1").blockingGet().details!!
        assertEquals(312.40, loan.paymentDue.amount.value, 0.0)
        assertEquals("2029-06-15", loan.maturityDate)
    }

    @Test
    fun anInvestmentTheBankDoesNotHoldIsRefused() {
        val error = PrivoRiaRepository(PrivoRiaService(InvestmentsApi.InvestmentsApiHolder(clients)))
            .getPrivoRia("none").test().await().errors().single()
        assertTrue(error is PrivoRiaResponseException)
    }
}
