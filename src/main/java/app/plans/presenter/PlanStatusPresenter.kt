/*
 * Turns installment plan UI models into calls on a SlicePlanView, with one public bind method per
 * plan state (active, cancellation success, cancelled, collapsed, completed, pending, rejected)
 * plus a few analytics hooks. Each bind method first reports the status to the analytics tracker
 * and fetches the shared "unavailable" label once. It then queues one or more blocks through the
 * base class's whenViewAttached, and each block calls a private helper that reads the model and
 * pushes strings to the view. Amounts go through formatNullableCurrency, API date strings through
 * formatApiDate, and reason codes through getReasonText, so missing text fields reach the view as
 * fallback labels.
 */
package app.plans.presenter

import app.accounts3.SliceAnalyticsTracker
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.installment.InstallmentPlanStatus
import app.installment.PaymentFrequency
import app.slice.plan.SliceActivePlanUiModel
import app.slice.plan.SliceCancelledPlanUiModel
import app.slice.plan.SliceCollapsedPlanUiModel
import app.slice.plan.SliceCompletedPlanUiModel
import app.slice.plan.SlicePendingPlanUiModel
import app.slice.plan.SliceRejectedPlanUiModel
import app.slice.ui.InstallmentDetails
import app.slice.ui.SlicePlanCancellationSuccessUiModel
import app.ui2.BasePresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import app.log.Logger2
import java.text.ParseException

/**
 * Declares no mutable fields, and its five dependencies are all read-only; the only per-call data
 * is the model passed to a bind method. apiResponseDateFormat parses dates as they arrive in the
 * model and shortDateFormat renders them for display, and the two are used only together, in
 * formatApiDate.
 */
class PlanStatusPresenter(
    private val amountFormat: CurrencyFormatter,
    private val apiResponseDateFormat: IsoDateFormat,
    private val shortDateFormat: LocalizedDateFormat,
    private val analytics: SliceAnalyticsTracker,
    private val stringResourceProvider: ResourceStringProvider
) : BasePresenter<SlicePlanView>() {

    /**
     * Binds a plan in the active state. Analytics runs at once, outside any whenViewAttached
     * block, so it does not wait on the view. The four view blocks are queued in header,
     * reference, details, summary order.
     */
    fun bindActivePlan(activePlan: SliceActivePlanUiModel) {
        trackPlanStatus(activePlan.enrollmentStatus)
        // Resolved once and handed to every helper, so each null field in this bind shows the same
        // unavailable text.
        val notAvailableLabel = stringResourceProvider.getString(R.string.common_unavailable)
        // Each view update is its own whenViewAttached block, so every access to view in the
        // helpers goes through that base-class hook.
        whenViewAttached {
            bindActivePlanHeader(activePlan, notAvailableLabel)
        }
        whenViewAttached {
            showActivePlanReference(activePlan)
        }
        whenViewAttached {
            bindActivePlanDetails(activePlan, notAvailableLabel)
        }
        whenViewAttached {
            showActivePlanSummary(activePlan, notAvailableLabel)
        }
    }

    private fun bindActivePlanHeader(
        activePlan: SliceActivePlanUiModel,
        notAvailableLabel: String
    ) {
        // Positional arguments are the remaining term count, the merchant name, then the merchant
        // name again with the talkback-specific fallback, so a missing merchant reads differently
        // to a screen reader than on screen. Example: remainingTerms = 4 and merchantName = null
        // give "4", the common unavailable string and the talkback unavailable string.
        view.showWarning(
            activePlan.remainingTerms?.toString() ?: notAvailableLabel,
            activePlan.merchantName ?: notAvailableLabel,
            activePlan.merchantName ?: stringResourceProvider.getString(
                R.string.common_talkback_unavailable
            )
        )
    }

    private fun showActivePlanReference(activePlan: SliceActivePlanUiModel) {
        // Passes amountCharged through as it is, with no currency formatting.
        view.showItems(activePlan.amountCharged)
    }

    private fun bindActivePlanDetails(
        activePlan: SliceActivePlanUiModel,
        notAvailableLabel: String
    ) {
        // Dates go through formatApiDate, which never returns null and falls back to the
        // unavailable string. Amounts go through formatNullableCurrency with value and currency
        // split out, so a null amount object passes two nulls. The fee rate falls back to an em
        // dash, unlike the other text fields here.
        view.showPlanDetails(
            referenceNumber = activePlan.referenceNumber ?: notAvailableLabel,
            activationDate = formatApiDate(activePlan.confirmedDate),
            enrollmentDate = formatApiDate(activePlan.enrollmentDate),
            creditCardDisplayName = activePlan.creditAccountDetails?.displayName ?: notAvailableLabel,
            shortAccountNumber = activePlan.creditAccountDetails?.shortAccountNumber ?: notAvailableLabel,
            merchantName = activePlan.merchantName ?: notAvailableLabel,
            originalTransactionAmount = amountFormat.formatNullableCurrency(
                activePlan.originalTransactionAmount?.value,
                activePlan.originalTransactionAmount?.currency
            ),
            totalInstallmentFee = amountFormat.formatNullableCurrency(
                activePlan.totalInstallmentFee?.value,
                activePlan.totalInstallmentFee?.currency
            ),
            totalPlanCost = amountFormat.formatNullableCurrency(
                activePlan.totalPlanCost?.value,
                activePlan.totalPlanCost?.currency
            ),
            numberOfPayments = activePlan.numberOfPayments?.toString() ?: notAvailableLabel,
            installmentFeeRate = activePlan.installmentFeeRate?.toString()
                ?: stringResourceProvider.getString(R.string.unicode_emdash)
        )
    }

    private fun showActivePlanSummary(
        activePlan: SliceActivePlanUiModel,
        notAvailableLabel: String
    ) {
        // Hands the view the raw plan values. numberOfPayments stays nullable here, while
        // cancelable defaults to false when the model has no value. bindPendingPlanExtras builds
        // the same object but substitutes 0 for a missing payment count.
        view.setResultHandler(
            InstallmentDetails(
                numberOfPayments = activePlan.numberOfPayments,
                installmentPaymentAmount = activePlan.installmentPaymentAmount,
                creditAccountDetails = activePlan.creditAccountDetails,
                merchantName = activePlan.merchantName ?: notAvailableLabel,
                acceptanceId = activePlan.acceptanceId,
                remainingFee = activePlan.remainingFee,
                remainingPrincipal = activePlan.remainingPrincipal,
                remainingBalance = activePlan.remainingBalance,
                transactionId = activePlan.transactionId,
                cancelable = activePlan.cancelable ?: false,
                enrollmentStatus = activePlan.enrollmentStatus
            )
        )
    }

    /**
     * Binds the screen shown after a cancellation succeeds. The status is fixed to CANCEL_SUCCESS
     * rather than read from the model. trackCancelPlanSuccess fires in addition to the
     * trackProcessingCancellation call made through trackPlanStatus, so this path records two
     * analytics events.
     */
    fun bindSlicePlanCancellationSuccess(slicePlanCancellationSuccessUiModel: SlicePlanCancellationSuccessUiModel) {
        trackPlanStatus(InstallmentPlanStatus.CANCEL_SUCCESS)
        val notAvailableLabel = stringResourceProvider.getString(R.string.common_unavailable)
        whenViewAttached {
            showCancelSuccessState()
        }
        whenViewAttached {
            bindCancellationSuccessHeader(slicePlanCancellationSuccessUiModel, notAvailableLabel)
        }
        whenViewAttached {
            showCancellationSuccessFooter()
        }
        whenViewAttached {
            bindCancellationSuccessDetails(slicePlanCancellationSuccessUiModel, notAvailableLabel)
        }
        whenViewAttached {
            showCancellationSuccessActions()
        }
        analytics.trackCancelPlanSuccess()
    }

    private fun showCancelSuccessState() {
        view.setUpCancellationSuccessTitleBar()
    }

    private fun bindCancellationSuccessHeader(
        plan: SlicePlanCancellationSuccessUiModel,
        notAvailableLabel: String
    ) {
        // The visible merchant slot gets the processing-cancellation title, while the content
        // description still carries the merchant name or the talkback fallback. The amount is
        // passed raw.
        view.showPaymentDetails(
            merchantName = stringResourceProvider.getString(R.string.slice_processing_cancellation_title),
            merchantNameContentDescription = plan.merchantName
                ?: stringResourceProvider.getString(R.string.common_talkback_unavailable),
            amount = plan.installmentPaymentAmount,
            enrollmentStatus = InstallmentPlanStatus.CANCEL_SUCCESS
        )
    }

    private fun showCancellationSuccessFooter() {
        view.setUpCancelSuccessBackbutton()
    }

    private fun bindCancellationSuccessDetails(
        plan: SlicePlanCancellationSuccessUiModel,
        notAvailableLabel: String
    ) {
        // Status is constant here and both dates are passed as null. The reason text is always the
        // cancellation status description, because the key and status are fixed rather than taken
        // from the model.
        val status = InstallmentPlanStatus.CANCEL_SUCCESS
        view.showSuccess(
            enrollmentStatus = status,
            remainingPrincipal = amountFormat.formatNullableCurrency(
                plan.remainingPrincipal?.value,
                plan.remainingPrincipal?.currency
            ),
            remainingBalance = amountFormat.formatNullableCurrency(
                plan.remainingBalance?.value,
                plan.remainingBalance?.currency
            ),
            remainingFee = amountFormat.formatNullableCurrency(
                plan.remainingFee?.value,
                plan.remainingFee?.currency
            ),
            creditCardDisplayName = plan.displayName ?: notAvailableLabel,
            shortAccountNumber = plan.shortAccountNumber ?: notAvailableLabel,
            enrollmentDate = null,
            activationDate = null,
            referenceNumber = plan.referenceNumber
                ?: notAvailableLabel,
            reasonCode = getReasonText(
                "pending_cancellation",
                InstallmentPlanStatus.PENDING_CANCEL
            )
        )
    }

    private fun showCancellationSuccessActions() {
        // The last block queued for this bind, after the details.
        view.showLoading()
    }

    /**
     * Binds a plan in the cancelled family. Only CANCELLED gets the showError header, and only
     * PENDING_CANCEL gets the payment review header. Any other status gets no header, yet the
     * details block is queued for every status.
     */
    fun bindCancelledPlan(cancelledPlan: SliceCancelledPlanUiModel) {
        trackPlanStatus(cancelledPlan.enrollmentStatus)
        val notAvailableLabel = stringResourceProvider.getString(R.string.common_unavailable)
        when (cancelledPlan.enrollmentStatus) {
            InstallmentPlanStatus.CANCELLED -> {
                whenViewAttached {
                    bindCancelledPlanHeader(cancelledPlan)
                }
            }
            InstallmentPlanStatus.PENDING_CANCEL -> {
                whenViewAttached {
                    showCancelledPlanReview(cancelledPlan, notAvailableLabel)
                }
            }
            else -> {
                //no-ops
            }
        }
        whenViewAttached {
            bindCancelledPlanDetails(cancelledPlan, notAvailableLabel)
        }
    }

    /**
     * Fetches the fallbacks here directly rather than taking the shared label; the on-screen and
     * talkback fallbacks differ.
     */
    private fun bindCancelledPlanHeader(
        cancelledPlan: SliceCancelledPlanUiModel
    ) {
        view.showError(
            merchantName = cancelledPlan.merchantName
                ?: stringResourceProvider.getString(R.string.common_unavailable),
            merchantNameContentDescription = cancelledPlan.merchantName
                ?: stringResourceProvider.getString(R.string.common_talkback_unavailable)
        )
    }

    private fun showCancelledPlanReview(
        cancelledPlan: SliceCancelledPlanUiModel,
        notAvailableLabel: String
    ) {
        // No amount is passed for a pending cancellation, so amount is null and the payment-count
        // slot carries the unavailable label.
        view.showPaymentReview(
            merchantName = cancelledPlan.merchantName
                ?: stringResourceProvider.getString(R.string.common_unavailable),
            merchantNameContentDescription = cancelledPlan.merchantName
                ?: stringResourceProvider.getString(R.string.common_talkback_unavailable),
            amount = null,
            numberOfPayments = notAvailableLabel,
            enrollmentStatus = cancelledPlan.enrollmentStatus
        )
    }

    /**
     * Shared by the cancelled and pending-cancel paths, so fields branch on status. The
     * enrollmentDate slot holds the formatted cancellationDate only when status is CANCELLED, and
     * null otherwise. For the reason, CANCELLED and COLLAPSED translate the model's reasonCode,
     * PENDING_CANCEL uses the fixed pending_cancellation key, and any other status gets a literal
     * empty string with no resource lookup.
     */
    private fun bindCancelledPlanDetails(
        cancelledPlan: SliceCancelledPlanUiModel,
        notAvailableLabel: String
    ) {
        val status = cancelledPlan.enrollmentStatus
        view.showTransactionDetails(
            enrollmentStatus = status,
            remainingPrincipal = amountFormat.formatNullableCurrency(
                cancelledPlan.remainingPrincipal?.value,
                cancelledPlan.remainingPrincipal?.currency
            ),
            remainingBalance = amountFormat.formatNullableCurrency(
                cancelledPlan.remainingBalance?.value,
                cancelledPlan.remainingBalance?.currency
            ),
            remainingFee = amountFormat.formatNullableCurrency(
                cancelledPlan.remainingFee?.value,
                cancelledPlan.remainingFee?.currency
            ),
            creditCardDisplayName = cancelledPlan.accountDetails?.displayName ?: notAvailableLabel,
            shortAccountNumber = cancelledPlan.accountDetails?.shortAccountNumber ?: notAvailableLabel,
            activationDate = formatApiDate(cancelledPlan.activationDate),
            enrollmentDate = if (status == InstallmentPlanStatus.CANCELLED) formatApiDate(
                cancelledPlan.cancellationDate
            ) else null,
            referenceNumber = cancelledPlan.referenceNumber ?: notAvailableLabel,
            reasonCode = when (status) {
                InstallmentPlanStatus.CANCELLED -> {
                    getReasonText(cancelledPlan.reasonCode, status)
                }
                // Ignores the model's reasonCode. Example: a PENDING_CANCEL plan with reasonCode
                // "MIS-PAYMENT" still shows the cancellation status description.
                InstallmentPlanStatus.PENDING_CANCEL -> {
                    getReasonText("pending_cancellation", status)
                }
                InstallmentPlanStatus.COLLAPSED -> {
                    getReasonText(cancelledPlan.reasonCode, status)
                }
                else -> {
                    ""
                }
            }

        )
    }

    /**
     * Binds a collapsed plan with a header block and a details block. Unlike bindCancelledPlan it
     * has no status branch, so whatever status the model carries is passed through to both the
     * dialog and getReasonText.
     */
    fun bindCollapsedPlan(collapsedPlan: SliceCollapsedPlanUiModel) {
        trackPlanStatus(collapsedPlan.enrollmentStatus)
        val notAvailableLabel = stringResourceProvider.getString(R.string.common_unavailable)
        whenViewAttached {
            bindCollapsedPlanHeader(collapsedPlan)
        }
        whenViewAttached {
            bindCollapsedPlanDetails(collapsedPlan, notAvailableLabel)
        }
    }

    private fun bindCollapsedPlanHeader(
        collapsedPlan: SliceCollapsedPlanUiModel
    ) {
        view.showDialog(
            merchantName = collapsedPlan.merchantName
                ?: stringResourceProvider.getString(R.string.common_unavailable),
            merchantNameContentDescription = collapsedPlan.merchantName
                ?: stringResourceProvider.getString(R.string.common_talkback_unavailable),
            enrollmentStatus = collapsedPlan.enrollmentStatus
        )
    }

    /**
     * Activation date comes from confirmedDate, and enrollmentDate is null. The reason text
     * depends on both code and status: "DELINQUENCY" with COLLAPSED resolves to the collapse
     * wording, since the declined wording is chosen only for REJECTED.
     */
    private fun bindCollapsedPlanDetails(
        collapsedPlan: SliceCollapsedPlanUiModel,
        notAvailableLabel: String
    ) {
        val status = collapsedPlan.enrollmentStatus
        view.showTransactionDetails(
            enrollmentStatus = status,
            remainingPrincipal = amountFormat.formatNullableCurrency(
                collapsedPlan.remainingPrincipal?.value,
                collapsedPlan.remainingPrincipal?.currency
            ),
            remainingBalance = amountFormat.formatNullableCurrency(
                collapsedPlan.remainingBalance?.value,
                collapsedPlan.remainingBalance?.currency
            ),
            remainingFee = amountFormat.formatNullableCurrency(
                collapsedPlan.remainingFee?.value,
                collapsedPlan.remainingFee?.currency
            ),
            creditCardDisplayName = collapsedPlan.accountDetails?.displayName ?: notAvailableLabel,
            shortAccountNumber = collapsedPlan.accountDetails?.shortAccountNumber ?: notAvailableLabel,
            activationDate = formatApiDate(collapsedPlan.confirmedDate),
            enrollmentDate = null,
            referenceNumber = collapsedPlan.referenceNumber ?: notAvailableLabel,
            reasonCode = getReasonText(collapsedPlan.reasonCode, status)

        )
    }

    /**
     * Binds a completed plan by queuing the header, the amount charged, then the transfer details,
     * in that order.
     */
    fun bindCompletedPlan(completedPlan: SliceCompletedPlanUiModel) {
        trackPlanStatus(completedPlan.enrollmentStatus)
        val notAvailableLabel = stringResourceProvider.getString(R.string.common_unavailable)
        whenViewAttached {
            bindCompletedPlanHeader(completedPlan, notAvailableLabel)
        }
        whenViewAttached {
            showCompletedPlanReference(completedPlan)
        }
        whenViewAttached {
            bindCompletedPlanDetails(completedPlan, notAvailableLabel)
        }
    }

    private fun bindCompletedPlanHeader(
        completedPlan: SliceCompletedPlanUiModel,
        notAvailableLabel: String
    ) {
        // Two strings: the visible merchant name and the content description, each with its own
        // fallback.
        view.showMessage(
            completedPlan.merchantName ?: notAvailableLabel,
            completedPlan.merchantName ?: stringResourceProvider.getString(
                R.string.common_talkback_unavailable
            )
        )
    }

    private fun showCompletedPlanReference(completedPlan: SliceCompletedPlanUiModel) {
        view.showItems(completedPlan.amountCharged)
    }

    private fun bindCompletedPlanDetails(
        completedPlan: SliceCompletedPlanUiModel,
        notAvailableLabel: String
    ) {
        // A missing paymentFrequency defaults to MONTHLY rather than to a label, because this
        // parameter takes a PaymentFrequency value, not text.
        view.showTransferDetails(
            referenceNumber = completedPlan.referenceNumber ?: notAvailableLabel,
            activationDate = formatApiDate(completedPlan.activationDate),
            creditCardDisplayName = completedPlan.accountDetails?.displayName ?: notAvailableLabel,
            shortAccountNumber = completedPlan.accountDetails?.shortAccountNumber
                ?: notAvailableLabel,
            merchantName = completedPlan.merchantName ?: notAvailableLabel,
            originalTransactionAmount = amountFormat.formatNullableCurrency(
                completedPlan.originalTransactionAmount?.value,
                completedPlan.originalTransactionAmount?.currency
            ),
            totalInstallmentFee = amountFormat.formatNullableCurrency(
                completedPlan.totalInstallmentFee?.value,
                completedPlan.totalInstallmentFee?.currency
            ),
            numberOfPayments = completedPlan.numberOfPayments?.toString() ?: notAvailableLabel,
            installmentFeeRate = completedPlan.installmentFeeRate?.toString()
                ?: stringResourceProvider.getString(R.string.unicode_emdash),
            paymentFrequency = completedPlan.paymentFrequency ?: PaymentFrequency.MONTHLY,
            totalPlanCost = amountFormat.formatNullableCurrency(
                completedPlan.totalPlanCost?.value,
                completedPlan.totalPlanCost?.currency
            )
        )
    }

    /**
     * Binds a pending plan. The header and details always bind. The extras block carrying
     * InstallmentDetails is queued only when status is PENDING or PENDING_REJECT and cancelable is
     * exactly true, so null counts as not cancelable. Example: PENDING with cancelable = null
     * binds two blocks, while PENDING with cancelable = true binds three.
     */
    fun bindPendingPlan(pendingPlan: SlicePendingPlanUiModel) {
        trackPlanStatus(pendingPlan.enrollmentStatus)
        val notAvailableLabel = stringResourceProvider.getString(R.string.common_unavailable)
        whenViewAttached {
            bindPendingPlanHeader(pendingPlan, notAvailableLabel)
        }
        whenViewAttached {
            bindPendingPlanDetails(pendingPlan, notAvailableLabel)
        }
        if (listOf(
                InstallmentPlanStatus.PENDING,
                InstallmentPlanStatus.PENDING_REJECT
            ).contains(pendingPlan.enrollmentStatus)
            && pendingPlan.cancelable == true
        ) {
            whenViewAttached {
                bindPendingPlanExtras(pendingPlan, notAvailableLabel)
            }
        }
    }

    private fun bindPendingPlanHeader(
        pendingPlan: SlicePendingPlanUiModel,
        notAvailableLabel: String
    ) {
        view.showPaymentReview(
            merchantName = pendingPlan.merchantName ?: notAvailableLabel,
            merchantNameContentDescription = pendingPlan.merchantName
                ?: stringResourceProvider.getString(R.string.common_talkback_unavailable),
            amount = pendingPlan.installmentPaymentAmount,
            numberOfPayments = pendingPlan.numberOfPayments?.toString() ?: notAvailableLabel,
            enrollmentStatus = pendingPlan.enrollmentStatus
        )
    }

    private fun bindPendingPlanDetails(
        pendingPlan: SlicePendingPlanUiModel,
        notAvailableLabel: String
    ) {
        // hideProgress runs before the confirmation is shown, inside the same block.
        view.hideProgress()
        view.showPaymentConfirmation(
            referenceNumber = pendingPlan.referenceNumber ?: notAvailableLabel,
            enrollmentDate = formatApiDate(pendingPlan.enrollmentDate),
            creditCardDisplayName = pendingPlan.creditAccountDetails?.displayName ?: notAvailableLabel,
            shortAccountNumber = pendingPlan.creditAccountDetails?.shortAccountNumber
                ?: notAvailableLabel,
            merchantName = pendingPlan.merchantName ?: notAvailableLabel,
            amount = pendingPlan.installmentPaymentAmount,
            originalTransactionAmount = amountFormat.formatNullableCurrency(
                pendingPlan.originalTransactionAmount?.value,
                pendingPlan.originalTransactionAmount?.currency
            ),
            totalInstallmentFee = amountFormat.formatNullableCurrency(
                pendingPlan.totalInstallmentFee?.value,
                pendingPlan.totalInstallmentFee?.currency
            ),
            numberOfPayments = pendingPlan.numberOfPayments?.toString() ?: notAvailableLabel,
            installmentFeeRate = pendingPlan.installmentFeeRate?.toString()
                ?: stringResourceProvider.getString(R.string.unicode_emdash),
            paymentFrequency = pendingPlan.paymentFrequency ?: PaymentFrequency.MONTHLY,
            totalPlanCost = amountFormat.formatNullableCurrency(
                pendingPlan.totalPlanCost?.value,
                pendingPlan.totalPlanCost?.currency
            )
        )
    }

    /**
     * When reached through bindPendingPlan, this is called only on the cancelable path, so
     * cancelable ?: false yields true. numberOfPayments defaults to 0 here, whereas the
     * active-plan version leaves it nullable.
     */
    private fun bindPendingPlanExtras(
        pendingPlan: SlicePendingPlanUiModel,
        notAvailableLabel: String
    ) {
        view.setResultHandler(
            InstallmentDetails(
                numberOfPayments = pendingPlan.numberOfPayments ?: 0,
                installmentPaymentAmount = pendingPlan.installmentPaymentAmount,
                creditAccountDetails = pendingPlan.creditAccountDetails,
                merchantName = pendingPlan.merchantName ?: notAvailableLabel,
                acceptanceId = pendingPlan.acceptanceId,
                remainingFee = pendingPlan.remainingFee,
                remainingPrincipal = pendingPlan.remainingPrincipal,
                remainingBalance = pendingPlan.remainingBalance,
                transactionId = pendingPlan.transactionId,
                cancelable = pendingPlan.cancelable ?: false,
                enrollmentStatus = pendingPlan.enrollmentStatus
            )
        )
    }

    /**
     * Binds a rejected plan by queuing a summary header, then the details.
     */
    fun bindSliceRejectedPlan(sliceRejectedPlanUiModel: SliceRejectedPlanUiModel) {
        trackPlanStatus(sliceRejectedPlanUiModel.enrollmentStatus)
        val notAvailableLabel = stringResourceProvider.getString(R.string.common_unavailable)
        whenViewAttached {
            bindSliceRejectedPlanHeader(sliceRejectedPlanUiModel, notAvailableLabel)
        }
        whenViewAttached {
            bindSliceRejectedPlanDetails(sliceRejectedPlanUiModel, notAvailableLabel)
        }
    }

    private fun bindSliceRejectedPlanHeader(
        rejectedPlan: SliceRejectedPlanUiModel,
        notAvailableLabel: String
    ) {
        // Shows the merchant, the raw installment amount and the payment count; no status is
        // passed to this view call.
        view.showScheduleSummary(
            merchantName = rejectedPlan.merchantName ?: notAvailableLabel,
            merchantNameContentDescription = rejectedPlan.merchantName ?: stringResourceProvider.getString(
                R.string.common_talkback_unavailable
            ),
            amount = rejectedPlan.installmentPaymentAmount,
            numberOfPayments = rejectedPlan.numberOfPayments?.toString() ?: notAvailableLabel
        )
    }

    private fun bindSliceRejectedPlanDetails(
        rejectedPlan: SliceRejectedPlanUiModel,
        notAvailableLabel: String
    ) {
        // No activation date is passed for a rejected plan; only enrollmentDate is formatted. The
        // reason uses the model's status, so codes with declined variants (DELINQUENCY,
        // ACCOUNT-STATUS, PROVINCIAL-RESIDENCY) pick the declined wording only when that status is
        // REJECTED.
        view.showBudgetDetails(
            enrollmentDate = formatApiDate(rejectedPlan.enrollmentDate),
            creditCardDisplayName = rejectedPlan.accountDetails?.displayName ?: notAvailableLabel,
            shortAccountNumber = rejectedPlan.accountDetails?.shortAccountNumber ?: notAvailableLabel,
            merchantName = rejectedPlan.merchantName ?: notAvailableLabel,
            originalTransactionAmount = amountFormat.formatNullableCurrency(
                rejectedPlan.originalTransactionAmount?.value,
                rejectedPlan.originalTransactionAmount?.currency
            ),
            totalInstallmentFee = amountFormat.formatNullableCurrency(
                rejectedPlan.totalInstallmentFee?.value,
                rejectedPlan.totalInstallmentFee?.currency
            ),
            totalPlanCost = amountFormat.formatNullableCurrency(
                rejectedPlan.totalPlanCost?.value,
                rejectedPlan.totalPlanCost?.currency
            ),
            referenceNumber = rejectedPlan.referenceNumber ?: notAvailableLabel,
            reasonCode = getReasonText(
                rejectedPlan.reasonCode,
                rejectedPlan.enrollmentStatus
            )
        )
    }

    /**
     * Public hook that only forwards to the tracker; nothing in this class calls it.
     */
    fun trackPlanViewed() {
        analytics.trackPlanDetailsView()
    }

    /**
     * Same pattern: it records the cancel-success details view event.
     */
    fun trackPlanDismissed() {
        analytics.trackCancelSuccessDetailsView()
    }

    /**
     * Maps a backend reason code plus plan status to a string resource and resolves it. Matching
     * is exact and case-sensitive, and a null or unknown code falls to R.string.empty.
     * "CUSTOMER-INITIATED" and "TOB-CLOSED" share the collapse wording, "MIS-PAYMENT" ignores
     * status, and "pending_cancellation" is the lowercase key passed by the cancellation paths.
     * Example: ("ACCOUNT-STATUS", REJECTED) gives the declined string, while ("ACCOUNT-STATUS",
     * CANCELLED) gives the collapse one.
     */
    private fun getReasonText(reasonCode: String?, enrollmentStatus: InstallmentPlanStatus): String {
        val reasonId = when (reasonCode) {
            "CUSTOMER-INITIATED" -> R.string.slice_reason_code_account_status_collapse
            "TOB-CLOSED" -> R.string.slice_reason_code_account_status_collapse
            "MIS-PAYMENT" -> R.string.slice_reason_code_missed_payment_collapsed
            "DELINQUENCY" -> if (enrollmentStatus == InstallmentPlanStatus.REJECTED) R.string.slice_reason_code_deliquency_declined else R.string.slice_reason_code_deliquency_collpase
            "ACCOUNT-STATUS" -> if (enrollmentStatus == InstallmentPlanStatus.REJECTED) R.string.slice_reason_code_account_status_declined else R.string.slice_reason_code_account_status_collapse
            "pending_cancellation" -> R.string.slice_plan_cancellation_status_description
            "PROVINCIAL-RESIDENCY" -> if (enrollmentStatus == InstallmentPlanStatus.REJECTED) R.string.slice_reason_code_provincial_residency_declined else R.string.slice_reason_code_provincial_residency_collapse
            else -> R.string.empty
        }
        // Every branch yields a resource id, so this always returns a resolved string, possibly
        // the empty resource.
        return stringResourceProvider.getString(reasonId)
    }

    /**
     * Parses the API date string and reformats it for display, and never returns null. A failure
     * is logged through Logger2 and replaced by the unavailable label.
     */
    private fun formatApiDate(apiResponseDate: String?): String {
        return try {
            val isoDate = apiResponseDateFormat.parse(apiResponseDate)
            shortDateFormat.format(isoDate)
        } catch (exception: ParseException) {
            // Logs the unparseable input together with the exception.
            Logger2.logException(exception, apiResponseDate)
            stringResourceProvider.getString(R.string.common_unavailable)
        } catch (exception: NullPointerException) {
            // A NullPointerException from parse or format is handled like a parse failure; the log
            // message ties it to plans processed the same day whose dates are not yet set. Any
            // other exception type propagates to the caller.
            Logger2.logException(exception, "Dates still not available for plans processed on same day")
            stringResourceProvider.getString(R.string.common_unavailable)
        }
    }

    /**
     * Maps each listed status to one tracker event; unlisted statuses do nothing. It is called
     * first in every bind method, with the model's status, except in the cancellation-success
     * path, which passes CANCEL_SUCCESS. Example: bindCancelledPlan with PENDING_CANCEL fires
     * trackProcessingCancellation, the same event as CANCEL_SUCCESS.
     */
    private fun trackPlanStatus(status: InstallmentPlanStatus) {
        when (status) {
            InstallmentPlanStatus.ACTIVE, InstallmentPlanStatus.PENDING_COLLAPSE -> analytics.trackPlansCardView()
            InstallmentPlanStatus.PENDING, InstallmentPlanStatus.PENDING_REJECT -> analytics.trackProcessing()
            InstallmentPlanStatus.REJECTED -> analytics.trackDeclinedView()
            InstallmentPlanStatus.CANCELLED, InstallmentPlanStatus.COLLAPSED -> analytics.trackCancelledPlanView()
            InstallmentPlanStatus.COMPLETED -> analytics.trackPaidInFull()
            InstallmentPlanStatus.PENDING_CANCEL, InstallmentPlanStatus.CANCEL_SUCCESS -> analytics.trackProcessingCancellation()
            else -> {
                //no-ops
            }
        }
    }

    /**
     * Fires trackReviewAndCancel only for ACTIVE; null and every other status are ignored. Nothing
     * in this class calls it.
     */
    fun trackActivePlanStatus(status: InstallmentPlanStatus?) {
        if (status == InstallmentPlanStatus.ACTIVE) analytics.trackReviewAndCancel()
    }
}
