/*
 * Turns a nullable plan-confirmation model into display-ready values and passes them in one call
 * to the attached view. It also forwards the detail screen's actions to the analytics tracker.
 * Every view call goes through withView from BasePresenter. Dates are reparsed from the API format
 * into a short localized form. Missing text fields fall back to one shared unavailable string, and
 * missing numbers fall back to zero.
 */
package app.slice2

import androidx.compose.runtime.internal.StabilityInferred
import app.accounts3.SliceAnalyticsTracker
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.log.Logger2 as Logger
import app.slice.ui.SlicePlanOptionsConfirmationUiModel
import app.ui2.BasePresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import java.text.ParseException

/**
 * Holds no mutable state of its own, so each result depends only on the model passed in and the
 * injected formatters.
 */
@StabilityInferred(parameters = 0)
class SlicePlanDetailsPresenter(
    private val amountFormat: CurrencyFormatter,
    private val apiResponseDateFormat: IsoDateFormat,
    private val shortDateFormat: LocalizedDateFormat,
    private val stringResourceProvider: ResourceStringProvider,
    private val analytics: SliceAnalyticsTracker
) : BasePresenter<SlicePlanDetailsView>() {

    /**
     * With a null model only the first three view calls run and no details are shown. Otherwise
     * every absent text field becomes the unavailable string, numberOfPayments becomes 0 and
     * installmentFeeRate becomes 0.0. Each amount goes through formatNullableCurrency with its
     * value and currency read separately, so a missing selectedPlan passes null for both.
     */
    fun loadPlanDetails(planDetails: SlicePlanOptionsConfirmationUiModel?) {
        withView { view.hideLoading() }
        withView { view.showRetry() }
        withView { view.showBackAction() }
        if (planDetails != null) {
            // Looked up once per call and reused for the four text fallbacks below.
            val unavailable = stringResourceProvider.getString(R.string.common_unavailable)
            withView {
                view.showLoading()
                view.showPlanDetails(
                    planDetails.enrollmentStatus,
                    formatDate(planDetails.enrollmentDate.orEmpty()),
                    amountFormat.formatNullableCurrency(
                        planDetails.selectedPlan?.installmentPaymentAmount?.value,
                        planDetails.selectedPlan?.installmentPaymentAmount?.currency
                    ),
                    planDetails.selectedPlan?.numberOfPayments ?: 0,
                    planDetails.account?.displayName ?: unavailable,
                    planDetails.account?.shortAccountNumber ?: unavailable,
                    planDetails.merchantName ?: unavailable,
                    amountFormat.formatNullableCurrency(
                        planDetails.originalTransactionAmount?.value,
                        planDetails.originalTransactionAmount?.currency
                    ),
                    amountFormat.formatNullableCurrency(
                        planDetails.selectedPlan?.totalInstallmentFee?.value,
                        planDetails.selectedPlan?.totalInstallmentFee?.currency
                    ),
                    planDetails.selectedPlan?.installmentFeeRate ?: 0.0,
                    amountFormat.formatNullableCurrency(
                        planDetails.selectedPlan?.totalPlanCost?.value,
                        planDetails.selectedPlan?.totalPlanCost?.currency
                    ),
                    planDetails.referenceNumber ?: unavailable
                )
            }
        }
    }

    /**
     * A null enrollment date arrives here as an empty string. When parsing throws ParseException,
     * the input is logged and the unavailable string is returned, so the view still gets text.
     * Only ParseException is caught, so any other exception from parse or format reaches the
     * caller.
     */
    private fun formatDate(apiResponseDate: String): String {
        return try {
            shortDateFormat.format(apiResponseDateFormat.parse(apiResponseDate))
        } catch (e: ParseException) {
            Logger.warn(e, apiResponseDate)
            stringResourceProvider.getString(R.string.common_unavailable)
        }
    }

    fun retryDetails() {
        withView {
            view.showUnavailable()
        }
    }


    fun onDetailsBackPressed() {
        analytics.trackInstallmentConfirmationView()
        withView { view.showConnectionError() }
    }

    /**
     * Cancel and confirm only report to analytics and make no view call.
     */
    fun onDetailsCancel() {
        analytics.trackGoToMyPlans()
    }

    fun onDetailsConfirm() {
        analytics.trackEnrollStart()
    }
}
