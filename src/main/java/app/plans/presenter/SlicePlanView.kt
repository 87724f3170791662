/*
 * Defines the screen contract that a slice plan presenter drives: loading state, error and warning
 * dialogs, the payment schedule list, and several summary layouts for plan, transfer, budget and
 * payment details. Through ErrorDialogView it also inherits that type's error dialog members. Most
 * values arrive as ready-made strings. Only the plan status, payment frequency and amount are
 * typed, so formatting happens before these methods are called.
 */
package app.plans.presenter

import app.installment.InstallmentPlanStatus
import app.installment.PaymentFrequency
import app.payments.model.DoubleAmount
import app.slice.ui.InstallmentDetails
import app.slice.ui.InstallmentPlanScheduleUiModel
import app.ui2.ErrorDialogView

interface SlicePlanView: ErrorDialogView {
    fun setUpCancelSuccessBackbutton()
    fun setUpCancellationSuccessTitleBar()
    fun showLoading()
    fun hideProgress()
    /**
     * The merchant name is passed twice, once as visible text and once as the content description
     * that accessibility services read.
     */
    fun showError(merchantName: String, merchantNameContentDescription: String)
    fun showDialog(merchantName: String, merchantNameContentDescription: String, enrollmentStatus: InstallmentPlanStatus)
    fun showWarning(numberOfPayments: String, merchantName: String, merchantNameContentDescription: String)
    fun showMessage(merchantName: String, merchantNameContentDescription: String)
    fun setResultHandler(details: InstallmentDetails)
    fun showItems(amountChargedList: List<InstallmentPlanScheduleUiModel>)
    /**
     * activationDate comes before enrollmentDate here and is non-null, which differs from
     * showSuccess.
     */
    fun showTransactionDetails(
        enrollmentStatus: InstallmentPlanStatus, remainingPrincipal: String, remainingBalance: String,
        remainingFee: String, creditCardDisplayName: String, shortAccountNumber: String, activationDate: String,
        enrollmentDate: String?, referenceNumber: String, reasonCode: String
    )
    /**
     * Here enrollmentDate comes before activationDate and both can be null, so a positional call
     * copied from showTransactionDetails would swap the two dates.
     */
    fun showSuccess(
        enrollmentStatus: InstallmentPlanStatus, remainingPrincipal: String, remainingBalance: String,
        remainingFee: String, creditCardDisplayName: String, shortAccountNumber: String, enrollmentDate: String?,
        activationDate: String?, referenceNumber: String, reasonCode: String
    )
    fun showTransferDetails(
        referenceNumber: String, activationDate: String, creditCardDisplayName: String, shortAccountNumber: String,
        merchantName: String, originalTransactionAmount: String, totalInstallmentFee: String, numberOfPayments: String,
        installmentFeeRate: String, paymentFrequency: PaymentFrequency, totalPlanCost: String
    )
    /**
     * This takes both activationDate and enrollmentDate as non-null strings, unlike showSuccess.
     */
    fun showPlanDetails(
        referenceNumber: String, activationDate: String, enrollmentDate: String, creditCardDisplayName: String,
        shortAccountNumber: String, merchantName: String, originalTransactionAmount: String,
        totalInstallmentFee: String, totalPlanCost: String, numberOfPayments: String, installmentFeeRate: String
    )
    /**
     * amount may be null, so an implementation must render a summary without it.
     */
    fun showScheduleSummary(merchantName: String, merchantNameContentDescription: String, amount: DoubleAmount?, numberOfPayments: String)
    fun showBudgetDetails(
        enrollmentDate: String, creditCardDisplayName: String, shortAccountNumber: String, merchantName: String,
        originalTransactionAmount: String, totalInstallmentFee: String, totalPlanCost: String, referenceNumber: String,
        reasonCode: String
    )
    fun showPaymentDetails(merchantName: String, merchantNameContentDescription: String, amount: DoubleAmount?, enrollmentStatus: InstallmentPlanStatus)
    fun showPaymentReview(
        merchantName: String, merchantNameContentDescription: String, amount: DoubleAmount?, numberOfPayments: String,
        enrollmentStatus: InstallmentPlanStatus
    )
    /**
     * This receives the original transaction amount as a formatted string and also a nullable
     * DoubleAmount, so the two can differ in form.
     */
    fun showPaymentConfirmation(
        referenceNumber: String, enrollmentDate: String, creditCardDisplayName: String, shortAccountNumber: String,
        merchantName: String, amount: DoubleAmount?, originalTransactionAmount: String, totalInstallmentFee: String,
        numberOfPayments: String, installmentFeeRate: String, paymentFrequency: PaymentFrequency, totalPlanCost: String
    )
}
