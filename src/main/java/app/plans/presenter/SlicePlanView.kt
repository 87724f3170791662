package app.plans.presenter

import app.installment.InstallmentPlanStatus
import app.installment.PaymentFrequency
import app.payments.model.DoubleAmount
import app.slice.ui.InstallmentDetails
import app.slice.ui.InstallmentPlanScheduleUiModel
import app.ui2.ErrorDialogView

/**
 * Implementers also inherit every method of ErrorDialogView.
 */
interface SlicePlanView: ErrorDialogView {
    fun hideProgress()
    fun showWarning(title: String?, msg: String?, positiveLabel: String?)
    fun showDialog(title: String?, msg: String?, status: InstallmentPlanStatus)
    fun showError(title: String?, msg: String?)
    fun setResultHandler(listener: InstallmentDetails?)
    fun dismiss()
    fun showLoading()
    fun showEmptyState()
    fun showMessage(title: String?, msg: String?)
    /**
     * Both the list and its entries may be null, and implementations must handle either.
     */
    fun showItems(items: List<InstallmentPlanScheduleUiModel?>?)
    fun showPaymentDetails(title: String?, author: String?, amount: DoubleAmount?, status: InstallmentPlanStatus?)
    /**
     * Every argument is non-null, so callers pass an empty string rather than null for absent
     * text.
     */
    fun showSuccess(status: InstallmentPlanStatus, date: String, delivery: String, message: String, title: String, error: String, impactPreOwned: String, settlement: String, holdWorkingCapital: String, message1: String)
    /**
     * Only totalWithoutDownPayment and frequency may be null here; every other argument is a
     * required string.
     */
    fun showPaymentConfirmation(dropTimeframe: String, storeName: String, agreementFrequency: String,
                                categoryFeeKnots: String,
                                paymentInFull: String,
                                totalWithoutDownPayment: DoubleAmount?,
                                downPaymentAmount: String,
                                totalDiscount: String,
                                approvedScheduled: String,
                                totalClaims: String, frequency: PaymentFrequency?,
                                dupCount: String)
    /**
     * The parameter names carry no meaning, so callers must follow the declared order: three
     * strings around a nullable amount, then a nullable status.
     */
    fun showPaymentReview(arg0: String, arg1: String, arg2: DoubleAmount?, arg3: String, status: InstallmentPlanStatus?)
    fun showTransferDetails(status: String?, date: String?, desc: String?, category: String?, setting: String?, wagePay: String?, source: String?,
                         account: String?,
                         type: String?,
                         frequency: PaymentFrequency?, deduction: String?)

    fun showAccountDetails(
        fundName: String,
        trackingName: String,
        bankName: String,
        status: String,
        payMethod: String,
        calcCode: String,
        periodicCode: String,
        division: String,
        rateExceptPlanNumber: String,
        planNumber: String,
        accountType: String
    )

    /**
     * Parameters are declared as item3, item4, item9, item10, item5 through item8, not in numeric
     * order. Positional callers must follow this order, or use named arguments.
     */
    fun showBudgetDetails(
        item3: String,
        item4: String,
        item9: String,
        item10: String,
        item5: String,
        item6: String,
        item7: String,
        item8: String,
        calculationBase: String
    )

    fun showScheduleSummary(plan: String, permit: String, terms: DoubleAmount?, totalAmount: String)
    fun showTransactionDetails(
        status: InstallmentPlanStatus,
        plan: String,
        priceInterest: String,
        company: String,
        worker: String,
        subscribe: String,
        adminName: String,
        item11: String,
        by: String,
        totalWithdraw: String
    )

}
