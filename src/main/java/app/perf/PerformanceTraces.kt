/*
 * Holds one lazily created PerformanceTrace per app flow and offers start, stop and cancel calls
 * for each. A trace object is built on its first use, so Firebase trace creation waits until then.
 * Every call for a flow reaches the same object for the life of the process. Because a cancelled
 * PerformanceTrace stays inactive, cancelling a flow disables its later starts and stops for good.
 */
package app.perf

import androidx.annotation.VisibleForTesting

object PerformanceTraces {

    private val loginTimeTrace by lazy { createTrace("login_time_trace") }
    /**
     * No cancel method exists here for the sign-in trace, so it always stays active.
     */
    private val signInTrace by lazy { createTrace("signinlightning") }
    private val myAccountsTrace by lazy { createTrace("my_accounts_trace") }
    private val sendMoneyTrace by lazy { createTrace("sendMoneyLoad") }
    private val depositChequeTrace by lazy { createTrace("depositChequeLoad") }
    private val transferBetweenAccountsTrace by lazy { createTrace("transferBetweenAccountsLoad") }
    private val billPaymentsTrace by lazy { createTrace("billPaymentsLoad") }

    /**
     * Public so tests can create traces; every lazy field above builds its trace through it.
     */
    @VisibleForTesting
    fun createTrace(name: String) = PerformanceTrace(name)

    //region Start Traces

    fun startLoginTimeTrace() = loginTimeTrace.start()

    fun startSignInLightningTrace() = signInTrace.start()

    fun startMyAccountsTrace() = myAccountsTrace.start()

    fun startSendMoneyLoad() = sendMoneyTrace.start()

    fun startDepositChequeLoad() = depositChequeTrace.start()

    fun startTransferBetweenAccountsLoad() = transferBetweenAccountsTrace.start()

    fun startBillPaymentsLoad() = billPaymentsTrace.start()

    //endregion

    //region Stop Traces

    fun stopLoginTimeTrace() = loginTimeTrace.stop()

    fun stopSignInLightningTrace() = signInTrace.stop()

    fun stopMyAccountsTrace() = myAccountsTrace.stop()

    fun stopSendMoneyLoad() = sendMoneyTrace.stop()

    fun stopDepositChequeLoad() = depositChequeTrace.stop()

    fun stopTransferBetweenAccountsLoad() = transferBetweenAccountsTrace.stop()

    fun stopBillPaymentsLoad() = billPaymentsTrace.stop()

    //endregion

    //region Cancel Traces

    fun cancelLoginTimeTrace() = loginTimeTrace.cancel()

    /**
     * Cancelling is permanent: later start or stop calls for this flow only log warnings.
     */
    fun cancelMyAccountsTrace() = myAccountsTrace.cancel()

    fun cancelSendMoneyLoad() = sendMoneyTrace.cancel()

    fun cancelDepositChequeLoad() = depositChequeTrace.cancel()

    fun cancelTransferBetweenAccountsLoad() = transferBetweenAccountsTrace.cancel()

    fun cancelBillPaymentsLoad() = billPaymentsTrace.cancel()

    //endregion
}
