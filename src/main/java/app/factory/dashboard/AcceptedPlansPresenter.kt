/*
 * Drives the accepted plans screen. It loads the first page of plans, appends later pages by
 * cursor and opens a detail screen chosen by a tapped plan's status. Repository requests run on
 * the io scheduler and deliver results on the main thread, and all view calls are wrapped in view
 * blocks. Each page response passes its nextCursor on to the view, and loadMorePlans takes that
 * cursor back to fetch the next page. The account access flag in SessionState is read by
 * loadAcceptedPlans and cleared by retryLoad, so calling retryLoad changes which branch the next
 * load takes.
 */
package app.factory.dashboard

import android.annotation.SuppressLint
import app.accounts3.SliceAnalyticsTracker
import app.accounts3.SlicePresenter
import app.contacts.support.HtmlTextFormatter
import app.di.mapper.SliceRepository
import app.errors3.ErrorViewModel
import app.errors6.ErrorDictionary
import app.format.CurrencyFormatter
import app.installment.InstallmentPlanStatus
import app.log.Logger2
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers
import app.session4.SessionState
import app.slice.plan.SliceActivePlanUiModel
import app.slice.plan.SliceCancelledPlanUiModel
import app.slice.plan.SliceCollapsedPlanUiModel
import app.slice.plan.SliceCompletedPlanUiModel
import app.slice.plan.SlicePendingPlanUiModel
import app.slice.plan.SliceRejectedPlanUiModel
import app.slice.ui.InstallmentPlanScheduleUiModel
import app.slice.ui.SliceUiModel
import app.scheduler.MainThreadScheduler
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException

/**
 * The constructor parameters are not properties, so the method bodies reach these dependencies
 * through members inherited from SlicePresenter.
 */
class AcceptedPlansPresenter constructor(
    sliceRepository: SliceRepository,
    amountFormat: CurrencyFormatter,
    analytics: SliceAnalyticsTracker,
    sliceErrorHandler: ErrorViewModel,
    errorDictionaryMapper: ErrorDictionary,
    connectivityChecker: ConnectivityChecker,
    markdownProcessor: HtmlTextFormatter
) : SlicePresenter<SlicePlansView>(
    sliceRepository = sliceRepository,
    amountFormat = amountFormat,
    analytics = analytics,
    sliceErrorHandler = sliceErrorHandler,
    errorDictionaryMapper = errorDictionaryMapper,
    connectivityChecker = connectivityChecker,
    markdownProcessor = markdownProcessor
) {

    /**
     * The suppression covers the Disposable returned by subscribe, which this method does not
     * keep.
     */
    @SuppressLint("CheckResult")
    fun loadAcceptedPlans(accountId: String) {
        // With account access set, the method looks up dictionary content and shows it as
        // formatted markdown. If the lookup returns null, nothing is shown. Without access, a
        // progress indicator is shown instead.
        if (SessionState.hasAccountAccess(accountId)) {
            val error = errorDictionaryMapper.getContent("cc.paywise.eligiblepurchases")
            error?.let {
                view {
                    view.showDetails(markdownProcessor.formatMarkdown(it))
                }
            }
        } else {
            view { view.showProgress() }
        }
        // The fetch only happens when the device is connected. Offline, the view is only asked to
        // refresh its content.
        if (connectivityChecker.isConnected()) {
            val selectedAccountId = accountId
            // An empty accountId skips both navigateBack and the request, so for "" nothing
            // happens after the connectivity check.
            if (selectedAccountId.isNotEmpty()) {
                // This view call is issued before the request is subscribed, so it runs before any
                // result arrives.
                view { view.navigateBack() }
                // A null cursor asks for the first page. Because of observeOn, both callbacks run
                // on the main thread and can touch the view.
                sliceRepository.fetchAcceptedPlans(accountId, null).subscribeOn(AppSchedulers.io())
                    .observeOn(MainThreadScheduler.get()).subscribe(
                        {
                            // The response carries the page of plans and the cursor for the next
                            // page.
                            handleAcceptedPlans(it.acceptedPlans, it.nextCursor)
                        },
                        {
                            handleLoadError(it)
                        }
                    )
            }
        } else {
            view { view.refreshContent() }
        }
    }

    /**
     * Builds a status-specific detail model from the tapped plan and sends it to the matching view
     * method. Each branch copies only the fields its model takes. A null status, or any status not
     * listed here, falls to the else branch and shows nothing.
     */
    fun showPlanByStatus(acceptedPlan: SliceUiModel.SliceAcceptedPlanUiModel) {
        when (acceptedPlan.installmentPlanStatus) {
            // PENDING and PENDING_REJECT share one pending screen. The !! below cannot throw,
            // because this branch only matches those two non-null values.
            InstallmentPlanStatus.PENDING, InstallmentPlanStatus.PENDING_REJECT -> {
                with(acceptedPlan) {
                    val pendingPlan = SlicePendingPlanUiModel(
                        planId = planId,
                        merchantName = merchantName,
                        planDescription = planDescription,
                        enrollmentStatus = installmentPlanStatus!!,
                        installmentPaymentAmount = installmentPaymentAmount,
                        originalTransactionAmount = originalTransactionAmount,
                        totalInstallmentFee = totalInstallmentFee,
                        numberOfPayments = numberOfPayments,
                        installmentFeeRate = installmentFeeRate,
                        paymentFrequency = paymentFrequency,
                        totalPlanCost = totalPlanCost,
                        creditAccountDetails = creditAccountDetails,
                        enrollmentDate = enrolledDate,
                        referenceNumber = acceptanceRefNumber,
                        cancelable = cancelable,
                        transactionId = transactionId,
                        acceptanceId = acceptanceId,
                        remainingFee = remainingFee,
                        remainingPrincipal = remainingPrincipal,
                        remainingBalance = remainingBalance
                    )
                    view { view.showPendingPlan(pendingPlan) }
                }
            }

            InstallmentPlanStatus.ACTIVE, InstallmentPlanStatus.PENDING_COLLAPSE -> {
                // The arguments are positional, so their order must match SliceActivePlanUiModel's
                // constructor. Several arguments share a type, so reordering that constructor
                // could swap values without a compile error.
                val activePlan = SliceActivePlanUiModel(
                    acceptedPlan.planId,
                    acceptedPlan.merchantName,
                    acceptedPlan.planDescription,
                    acceptedPlan.remainingTerms,
                    acceptedPlan.installmentPlanStatus,
                    acceptedPlan.installmentPlanSchedule.map {
                        // Each schedule entry is wrapped into its own UI model, which keeps the
                        // schedule's order and length.
                        InstallmentPlanScheduleUiModel(it)
                    },
                    acceptedPlan.originalTransactionAmount,
                    acceptedPlan.totalInstallmentFee,
                    acceptedPlan.totalPlanCost,
                    acceptedPlan.creditAccountDetails,
                    acceptedPlan.enrolledDate,
                    acceptedPlan.confirmedDate,
                    acceptedPlan.acceptanceRefNumber,
                    acceptedPlan.cancelable,
                    acceptedPlan.transactionId,
                    acceptedPlan.acceptanceId,
                    acceptedPlan.numberOfPayments,
                    acceptedPlan.installmentPaymentAmount,
                    acceptedPlan.remainingFee,
                    acceptedPlan.remainingPrincipal,
                    acceptedPlan.remainingBalance,
                    acceptedPlan.installmentFeeRate
                )
                view {
                    view.showActivePlan(activePlan)
                }
            }

            InstallmentPlanStatus.COLLAPSED -> {
                // The plan id is used as the plan title.
                val collapsedPlan = SliceCollapsedPlanUiModel(
                    planTitle = acceptedPlan.planId,
                    merchantName = acceptedPlan.merchantName,
                    planDescription = acceptedPlan.planDescription,
                    enrollmentStatus = acceptedPlan.installmentPlanStatus,
                    remainingBalance = acceptedPlan.remainingBalance,
                    remainingTerms = acceptedPlan.remainingTerms,
                    installmentPaymentAmount = acceptedPlan.installmentPaymentAmount,
                    remainingFee = acceptedPlan.remainingFee,
                    remainingInterest = acceptedPlan.remainingInterest,
                    remainingPrincipal = acceptedPlan.remainingPrincipal,
                    enrollmentDate = acceptedPlan.enrolledDate,
                    confirmedDate = acceptedPlan.confirmedDate,
                    cancellationDate = acceptedPlan.cancellationDate,
                    accountDetails = acceptedPlan.creditAccountDetails,
                    referenceNumber = acceptedPlan.acceptanceRefNumber,
                    reasonCode = acceptedPlan.reasonCode
                )
                view { view.showCollapsedPlan(collapsedPlan) }
            }

            InstallmentPlanStatus.CANCELLED, InstallmentPlanStatus.PENDING_CANCEL -> {
                val cancelledPlan = SliceCancelledPlanUiModel(
                    planTitle = acceptedPlan.planId,
                    merchantName = acceptedPlan.merchantName,
                    planDescription = acceptedPlan.planDescription,
                    enrollmentStatus = acceptedPlan.installmentPlanStatus,
                    remainingBalance = acceptedPlan.remainingBalance,
                    remainingTerms = acceptedPlan.remainingTerms,
                    remainingFee = acceptedPlan.remainingFee,
                    remainingInterest = acceptedPlan.remainingInterest,
                    remainingPrincipal = acceptedPlan.remainingPrincipal,
                    installmentPaymentAmount = acceptedPlan.installmentPaymentAmount,
                    enrollmentDate = acceptedPlan.enrolledDate,
                    activationDate = acceptedPlan.confirmedDate,
                    cancellationDate = if (acceptedPlan.installmentPlanStatus == InstallmentPlanStatus.CANCELLED) {
                        // Only a CANCELLED plan passes its cancellation date. For PENDING_CANCEL
                        // the else branch passes null.
                        acceptedPlan.cancellationDate
                    } else {
                        null
                    },
                    accountDetails = acceptedPlan.creditAccountDetails,
                    referenceNumber = acceptedPlan.acceptanceRefNumber,
                    reasonCode = acceptedPlan.reasonCode
                )
                view { view.showCancelledPlan(cancelledPlan) }
            }

            InstallmentPlanStatus.REJECTED -> {
                // The rejected model takes no plan id, description or schedule.
                val rejectedPlan = SliceRejectedPlanUiModel(
                    merchantName = acceptedPlan.merchantName,
                    installmentPaymentAmount = acceptedPlan.installmentPaymentAmount,
                    numberOfPayments = acceptedPlan.numberOfPayments,
                    enrollmentDate = acceptedPlan.enrolledDate,
                    originalTransactionAmount = acceptedPlan.originalTransactionAmount,
                    totalInstallmentFee = acceptedPlan.totalInstallmentFee,
                    totalPlanCost = acceptedPlan.totalPlanCost,
                    accountDetails = acceptedPlan.creditAccountDetails,
                    referenceNumber = acceptedPlan.acceptanceRefNumber,
                    reasonCode = acceptedPlan.reasonCode,
                    enrollmentStatus = acceptedPlan.installmentPlanStatus
                )
                view { view.showRejectedPlan(rejectedPlan) }
            }

            InstallmentPlanStatus.COMPLETED -> {
                // amountCharged is built from the full installment schedule, in the same way as
                // the active plan's schedule.
                val completedPlan = SliceCompletedPlanUiModel(
                    planTitle = acceptedPlan.planId,
                    merchantName = acceptedPlan.merchantName,
                    planDescription = acceptedPlan.planDescription,
                    enrollmentStatus = acceptedPlan.installmentPlanStatus,
                    amountCharged = acceptedPlan.installmentPlanSchedule.map {
                        InstallmentPlanScheduleUiModel(it)
                    },
                    originalTransactionAmount = acceptedPlan.originalTransactionAmount,
                    totalInstallmentFee = acceptedPlan.totalInstallmentFee,
                    numberOfPayments = acceptedPlan.numberOfPayments,
                    installmentFeeRate = acceptedPlan.installmentFeeRate,
                    paymentFrequency = acceptedPlan.paymentFrequency,
                    totalPlanCost = acceptedPlan.totalPlanCost,
                    accountDetails = acceptedPlan.creditAccountDetails,
                    activationDate = acceptedPlan.confirmedDate,
                    referenceNumber = acceptedPlan.acceptanceRefNumber
                )
                view {
                    view.showCompletedPlan(completedPlan)
                }
            }

            else -> {}
        }
    }

    /**
     * Clears the account access flag for the given id, so the next loadAcceptedPlans shows
     * progress instead of dictionary content. A null id changes nothing.
     */
    override fun retryLoad(refreshId: String?) {
        refreshId?.let {
            SessionState.putAccountAccess(it, false)
        }
    }

    /**
     * A null or empty cursor means there is no next page, and no request is made. Otherwise the
     * next page is fetched and appended through handleMoreTransactions.
     */
    override fun loadMorePlans(accountId: String, cursor: String?) {
        val nextPagingCursor = cursor
        if (nextPagingCursor.orEmpty().isNotEmpty()) {
            sliceRepository.fetchAcceptedPlans(accountId, nextPagingCursor).subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.get()).subscribe(
                    {
                        handleMoreTransactions(it.acceptedPlans, it.nextCursor)
                    },
                    {
                        handleMoreError(it)
                    }
                )
        }

    }

    /**
     * Only records an analytics event and does not reload anything.
     */
    fun refreshPlans() {
        analytics.trackExistingPlan()
    }

    /**
     * First-page failures are logged and the empty state is shown first. Dictionary errors then go
     * to the shared error handler, and any other error shows a message with both arguments null.
     */
    private fun handleLoadError(throwable: Throwable) {
        Logger2.e(throwable)
        view { view.showEmptyState() }
        if (throwable is NovaErrorFromDictionaryException) {
            sliceErrorHandler.handleError(throwable)
        } else {
            view { view.showMessage(null, null) }
        }
    }

    /**
     * A paging failure keeps the list already loaded. The view gets the dictionary error, or null
     * for any other throwable.
     */
    private fun handleMoreError(throwable: Throwable) {
        Logger2.e(throwable)
        if (throwable is NovaErrorFromDictionaryException) {
            view { view.showNavigation(throwable.error) }
        } else {
            view { view.showNavigation(null) }
        }
    }

    /**
     * Appends a later page and hands the view the cursor for the page after it.
     */
    private fun handleMoreTransactions(transactions: List<SliceUiModel.SliceAcceptedPlanUiModel>, nextCursor: String?) {
        view { view.addItems(transactions, nextCursor) }
    }

    /**
     * showEmptyState is always called first, then either the no-plans state or the populated list
     * replaces it. Exactly one of the two analytics events is tracked for each response.
     */
    private fun handleAcceptedPlans(acceptedPlans: List<SliceUiModel.SliceAcceptedPlanUiModel>, nextCursor: String?) {
        view { view.showEmptyState() }
        if (acceptedPlans.isEmpty()) {
            analytics.trackNoPlan()
            view { view.showNoPlans() }
        } else {
            analytics.trackHasPlans()
            view {
                // The cast does not copy, so the view gets the same list object the repository
                // returned, typed as mutable.
                view.populateItems(
                    acceptedPlans as MutableList<SliceUiModel.SliceAcceptedPlanUiModel>,
                    nextCursor,
                    amountFormat
                )
            }
        }
    }

}
