/*
 * Turns `SliceApiService` responses into the UI models used by the Slice screens: plan options for
 * one transaction, accepting and cancelling a plan, and paged lists of accepted plans and eligible
 * transactions. Each public method calls one service method and maps the result with a private
 * converter. Errors pass through unchanged. Money values are wrapped in `DoubleAmount`, while
 * rates, ids and text are copied as they are. Null nested data yields null fields or empty lists
 * rather than an error. The two paged fetches always ask for 20 items and return the server's next
 * cursor alongside the items.
 */
package app.di.mapper

import app.installment.AcceptedPlansResponse
import app.installment.AcceptedInstallmentPlan
import app.installment.PlanInstallmentAcceptResponse
import app.installment.CancelledPlansResponse
import app.installment.SliceEligibleTransactionsResponse
import app.installment.TransactionResponse
import app.history.Transaction
import app.payments.model.DoubleAmount
import app.slice.ui.AcceptedPlansPageUiModel
import app.slice.ui.CreditAccountDetailsUiModel
import app.slice.ui.SliceInstallmentPlanUiModel
import app.slice.ui.SlicePlanCancellationSuccessUiModel
import app.slice.ui.SlicePlanOptionsConfirmationUiModel
import app.slice.ui.SliceUiModel
import app.slice.ui.SliceUiModel.SliceAcceptedPlanUiModel
import app.slice.ui.SliceUiModel.SliceTransactionUiModel
import app.slice.ui.TransactionPageUiModel
import app.slice.ui.TransactionPlans
import io.reactivex.Single

class SliceRepository(private val sliceService: SliceApiService) {

    /**
     * Fetch credit card slice plan options for the eligible transaction.
     *
     * @param accountId Credit card account id
     * @param transactionKey Transaction key
     *
     * @return The credit card plan details
     */
    fun fetchSlicePlanOptions(
        accountId: String?,
        transactionKey: String
    ): Single<TransactionPlans> {
        // `onErrorResumeNext { Single.error(it) }` re-emits the same throwable. Exceptions already
        // mapped by `SliceApiService` therefore reach the subscriber as they are, as do exceptions
        // thrown inside the `map` converter.
        return sliceService.getSlicePlanOptionsForEligibleTransaction(
            accountId,
            transactionKey
        )
            .map { toPlanOptions(it) }
            .onErrorResumeNext { Single.error(it) }
    }

    /**
     * Accept a credit card installment plan for the selected transaction.
     *
     * @param accountId Credit card account id
     * @param transactionKey Transaction key
     * @param planId Plan id of the plan
     *
     * @return The slice accepted plan options
     */
    fun acceptInstallmentPlan(
        accountId: String?,
        transactionKey: String,
        planId: String
    ): Single<SlicePlanOptionsConfirmationUiModel> {
        // The confirmation model is built only from the accept response; nothing is read back from
        // an earlier `fetchSlicePlanOptions` call.
        return sliceService.postSlicePlanOptionInstallmentAccept(accountId, transactionKey, planId)
            .map { toPostPlanOptions(it) }
            .onErrorResumeNext { Single.error(it) }
    }

    /**
     * Cancel a credit card installment plan for the selected plan.
     *
     * @param accountId Credit card account id
     * @param transactionKey Transaction key
     * @param acceptanceId Acceptance id of the plan
     *
     * @return Successful cancellation
     */
    fun cancelInstallmentPlan(
        accountId: String,
        transactionKey: String,
        acceptanceId: String
    ): Single<SlicePlanCancellationSuccessUiModel> {
        return sliceService.postSlicePlanOptionInstallmentCancel(accountId, transactionKey, acceptanceId)
            .map { toCancelPlan(it) }
            .onErrorResumeNext { Single.error(it) }
    }

    /**
     * Fetch credit card slice accepted plans.
     *
     * @param accountId Credit card account id
     * @param nextCursor Next cursor
     *
     * @return The slice accepted plan/s
     */
    fun fetchAcceptedPlans(
        accountId: String,
        nextCursor: String?
    ): Single<AcceptedPlansPageUiModel> {
        // The page size is fixed at 20, and the caller's cursor is forwarded unchanged. The cursor
        // returned in `AcceptedPlansPageUiModel` is the value a caller can pass back here for the
        // following page.
        return sliceService.getSliceAcceptedPlans(accountId, nextCursor, 20)
            .map { toAcceptedPlans(it) }
            .onErrorResumeNext { Single.error(it) }
    }

    /**
     * Fetch credit card slice eligible transactions.
     *
     * @param accountId Credit card account id
     * @param nextCursor Next cursor
     *
     * @return The slice eligible transaction/s
     */
    fun fetchEligibleTransactions(
        accountId: String,
        nextCursor: String?
    ): Single<TransactionPageUiModel> {
        // Uses the same fixed page size of 20 and cursor forwarding as `fetchAcceptedPlans`.
        return sliceService.getSliceEligibleTransactions(accountId, nextCursor, 20)
            .map { toEligibleTransactions(it) }
            .onErrorResumeNext { Single.error(it) }
    }

    /**
     * Each plan receives the response-level original transaction amount, wrapped in a new
     * `DoubleAmount` per plan. Every plan model therefore carries the amount alongside its own
     * fees and costs. Plans keep the order of `getPlans()`. An empty plan list yields
     * `TransactionPlans` with no plans.
     */
    private fun toPlanOptions(response: TransactionResponse): TransactionPlans {
        return TransactionPlans(
            transactionKey = response.getTransactionKey(),
            merchantName = response.getMerchantName(),
            originalTransactionAmount = DoubleAmount(response.getOriginalTransactionAmount()),
            plans = response.getPlans().map { plan ->
                SliceInstallmentPlanUiModel(
                    plan.planId,
                    plan.planDescription,
                    plan.numberOfPayments,
                    plan.paymentFrequency,
                    DoubleAmount(plan.installmentPaymentAmount),
                    DoubleAmount(plan.installmentInterestAmount),
                    DoubleAmount(plan.totalInstallmentFee),
                    DoubleAmount(plan.totalPlanCost),
                    DoubleAmount(plan.installmentVariableFee),
                    DoubleAmount(plan.installmentFixedFee),
                    plan.installmentFeeRate,
                    plan.installmentInterestRate,
                    originalTransactionAmount = DoubleAmount(response.getOriginalTransactionAmount())
                )
            }
        )
    }

    /**
     * Builds a `SliceInstallmentPlanUiModel` even when `selectedPlan` is null. In that case every
     * plan field is null and each `DoubleAmount` is constructed with a null value. The account is
     * wrapped in `CreditAccountDetailsUiModel`, and notifications are passed through as they are.
     */
    private fun toPostPlanOptions(response: PlanInstallmentAcceptResponse): SlicePlanOptionsConfirmationUiModel {
        return SlicePlanOptionsConfirmationUiModel(
            response.referenceNumber,
            response.enrollmentStatus,
            response.enrollmentDate,
            response.merchantName,
            response.transactionDescription,
            DoubleAmount(response.originalTransactionAmount),
            SliceInstallmentPlanUiModel(
                response.selectedPlan?.planId,
                response.selectedPlan?.planDescription,
                response.selectedPlan?.numberOfPayments,
                response.selectedPlan?.paymentFrequency,
                DoubleAmount(response.selectedPlan?.installmentPaymentAmount),
                DoubleAmount(response.selectedPlan?.installmentInterestAmount),
                DoubleAmount(response.selectedPlan?.totalInstallmentFee),
                DoubleAmount(response.selectedPlan?.totalPlanCost),
                DoubleAmount(response.selectedPlan?.installmentVariableFee),
                DoubleAmount(response.selectedPlan?.installmentFixedFee),
                response.selectedPlan?.installmentFeeRate,
                response.selectedPlan?.installmentInterestRate,
                originalTransactionAmount = DoubleAmount(response.originalTransactionAmount)
            ),
            CreditAccountDetailsUiModel(response.account),
            response.notifications
        )
    }

    /**
     * When `data` is null, every field of the success model is null; the four amounts become
     * `DoubleAmount` instances built from null. A null `account` likewise leaves both the display
     * name and the short account number null.
     */
    private fun toCancelPlan(response: CancelledPlansResponse): SlicePlanCancellationSuccessUiModel {
        return SlicePlanCancellationSuccessUiModel(
            response.data?.merchantName,
            DoubleAmount(response.data?.installmentPaymentAmount),
            response.data?.paymentFrequency,
            DoubleAmount(response.data?.remainingBalance),
            DoubleAmount(response.data?.remainingFee),
            DoubleAmount(response.data?.remainingPrincipal),
            response.data?.account?.displayName,
            response.data?.account?.shortAccountNumber,
            response.data?.referenceNumber
        )
    }

    /**
     * A null `acceptedPlans` list becomes an empty page, while `nextCursor` is passed on even if
     * null.
     */
    private fun toAcceptedPlans(response: AcceptedPlansResponse): AcceptedPlansPageUiModel {
        return AcceptedPlansPageUiModel(
            toAcceptedPlanItems(response.acceptedPlans),
            response.nextCursor
        )
    }

    /**
     * A null `data` gives an empty transaction list and a null cursor, so the page carries no
     * cursor to request more.
     */
    private fun toEligibleTransactions(response: SliceEligibleTransactionsResponse): TransactionPageUiModel {
        return TransactionPageUiModel(
            toTransactionItems(response.data?.transactions),
            response.data?.nextCursor
        )
    }

    /**
     * Each `AcceptedInstallmentPlan` is handed whole to the `SliceAcceptedPlanUiModel`
     * constructor. A null list maps to an empty list through `orEmpty`, and the input order is
     * preserved.
     */
    private fun toAcceptedPlanItems(acceptedPlans: List<AcceptedInstallmentPlan>?): List<SliceAcceptedPlanUiModel> {
        return acceptedPlans?.map { accepted ->
            SliceUiModel.SliceAcceptedPlanUiModel(accepted)
        }.orEmpty()
    }

    /**
     * Copies each transaction field by field, wrapping only `amount` in `DoubleAmount`.
     * `isSelectable` is taken from the server value. A null list maps to an empty one, and the
     * input order is kept.
     */
    private fun toTransactionItems(transactions: List<Transaction>?): List<SliceTransactionUiModel> {
        return transactions?.map { transaction ->
            SliceTransactionUiModel(
                transaction.key,
                transaction.merchantName,
                transaction.description,
                transaction.descriptionLines,
                DoubleAmount(transaction.amount),
                transaction.transactionCategory,
                transaction.associatedCardNumber,
                transaction.offerExpiryDate,
                transaction.isSelectable
            )
        }.orEmpty()
    }

    companion object
}
