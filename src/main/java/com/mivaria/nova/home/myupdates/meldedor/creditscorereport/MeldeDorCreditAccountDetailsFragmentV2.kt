/*
 * Shows one credit account's details and two dismissible tips, acting as the navigator that
 * CreditInsightsPresenter drives. When the view is created it sets up the help button, gives the
 * presenter the account model from FlowRegistry and the last-updated value from the navigation
 * arguments, then records a page view. The presenter answers through the overridden callbacks,
 * most of which write one string into one text field. The tip callbacks toggle a tip's visibility
 * and then call adjustTopMargin, which spaces the utilization tip by whether the late-payment tip
 * is also showing.
 */
package com.mivaria.nova.home.myupdates.meldedor.creditscorereport

import app.statement.factory.CreditInsightsPresenter
import app.statement.factory.CreditScoreNavigator
import app.statement.factory.MeldeDorCreditScoreReportFragmentV2Args
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import com.mivaria.banking.R
import app.credit.CreditAccountUiModel
import app.ui.binding.CreditAccountDetailsBinding
import app.navigator.destination.NavigationTarget
import app.mfa.Directions
import app.fonts.AppFonts
import app.navigation3.FlowRegistry
import app.text.TypefaceSpan as CustomTypefaceSpan
import app.text.SpannableBuilder

class MeldeDorCreditAccountDetailsFragmentV2 : BaseFragment<CreditInsightsPresenter, CreditAccountDetailsBinding>(),
    CreditScoreNavigator {

    override val presenterClass: Class<CreditInsightsPresenter> = CreditInsightsPresenter::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CreditAccountDetailsBinding
        get() = CreditAccountDetailsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar()
        // The delegated local reads the fragment arguments lazily, at the point where
        // navArgs.lastUpdated is first read below.
        val navArgs by navArgs<MeldeDorCreditScoreReportFragmentV2Args>()
        presenter.bindCreditAccount(FlowRegistry.get(CreditAccountUiModel::class.java), navArgs.lastUpdated)
        presenter.trackPageView()
    }

    /**
     * Each callback of this kind writes the presenter's string into exactly one field, here
     * latePayments30Days, with no formatting.
     */
    override fun openAccountSummary(secondaryButtonLabel: String?) {
        binding.latePayments30Days.text = secondaryButtonLabel
    }

    override fun openTransactions(errorMessage: String?) {
        binding.highBalance.text = errorMessage
    }

    override fun openBalances(creditAccountNumberDescriptor: String?) {
        binding.limit.text = creditAccountNumberDescriptor
    }

    override fun openCreditReport(transactionsErrorMessage: String?) {
        binding.headerCardNumber.text = transactionsErrorMessage
    }

    override fun openInquiries(balancesErrorMessage: String?) {
        binding.latePayments60Days.text = balancesErrorMessage
    }

    override fun openCreditHistory(title: String?) {
        binding.latePayments90Days.text = title
    }

    /**
     * Shows the late-payment tip and hides both payment-history shadows. Closing the tip passes
     * missedPayment and key back to the presenter, and the options link asks it to reset insights.
     * Margins are readjusted last because the spacing depends on the visibility just set.
     */
    override fun showAccountHeader(explanation: SpannableBuilder?, missedPayment: String?, key: String?) {
        val binding = binding
        binding.paymentHistoryTopShadow.isVisible = false
        binding.paymentHistoryBottomShadow.isVisible = false
        binding.meldedorLatePaymentTip.apply {
            isVisible = true
            // A null explanation leaves any earlier text in place.
            explanation?.let { setText(it) }
            onCloseButtonClicked = {
                presenter.dismissMissedPaymentTip(missedPayment, key)
            }
            onViewOptionsClicked = {
                presenter.resetInsights()
            }
        }
        adjustTopMargin()
    }

    override fun showTitle(balanceFormatter: String?) {
        binding.responsibility.text = balanceFormatter
    }

    override fun openLatePayments(transactionDescriptionFormatter: String?) {
        binding.accountCondition.text = transactionDescriptionFormatter
    }

    override fun openDebtDetails(transactionsTitle: String?) {
        binding.term.text = transactionsTitle
    }

    /**
     * Joins the updated label, a separate space string and lastUpdated, with the default font span
     * placed only on the date part.
     */
    override fun openAccountDetails(lastUpdated: String?) {
        val updatedAtView = binding.updatedAt
        val builder = SpannableBuilder(context)
        builder.appendText(getString(R.string.trans_union_credit_score_report_updated))
        builder.appendText(getString(R.string.unicode_space))
        builder.appendTextWithSpan(lastUpdated, CustomTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }))
        updatedAtView.text = builder
    }

    override fun showSnackbar(termsOfUseErrorMessage: String?) {
        binding.loanType.text = termsOfUseErrorMessage
    }

    override fun openCreditScoreTips(openedDate: String?) {
        binding.opened.text = openedDate
    }

    fun showPaymentStatus(paymentStatus: String?) {
        binding.latePayments.text = paymentStatus
    }

    /**
     * Mirrors showAccountHeader for the credit-utilization tip: closing it passes the account and
     * key to onTipDismissed, and the options link reloads insights.
     */
    override fun showAccountDetails(explanation: SpannableBuilder?, creditAccount: CreditAccountUiModel, key: String?) {
        val binding = binding
        binding.paymentHistoryTopShadow.isVisible = false
        binding.paymentHistoryBottomShadow.isVisible = false
        binding.meldedorCreditUtilizationTip.apply {
            isVisible = true
            explanation?.let { setText(it) }
            onCloseButtonClicked = {
                presenter.onTipDismissed(creditAccount, key)
            }
            onViewOptionsClicked = {
                presenter.reloadInsights()
            }
        }
        adjustTopMargin()
    }

    /**
     * Hides only the late-payment tip, so the utilization tip then gets the larger top margin.
     */
    override fun goBack() {
        binding.meldedorLatePaymentTip.isVisible = false
        adjustTopMargin()
    }

    override fun navigateToUrl(url: String?) {
        binding.title.text = url
    }

    /**
     * Opens help search with the utilization tip's text as the query. hideLoading below does the
     * same with the late-payment tip's text.
     */
    override fun showRetry() {
        navigateTo(
            NavigationTarget.SEARCH_HELP,
            Directions.searchHelp(getString(R.string.meldedor_credit_utilization_tip))
        )
    }

    override fun hideLoading() {
        navigateTo(
            NavigationTarget.SEARCH_HELP,
            Directions.searchHelp(getString(R.string.meldedor_late_payment_tip))
        )
    }

    /**
     * Hides the utilization tip and recomputes its margin, leaving the late-payment tip as it is.
     */
    override fun showLoading() {
        binding.meldedorCreditUtilizationTip.isVisible = false
        adjustTopMargin()
    }

    override fun showErrorMessage(message: String?) {
        binding.currentBalance.text = message
    }

    private fun setupTitleBar() {
        // The help action navigates first and then records the event through the presenter.
        binding.titleBar.setupHelp {
            navigateTo(
                NavigationTarget.SEARCH_HELP,
                Directions.searchHelp(getString(R.string.meldedor_learn_about_credit_score_link))
            )
            presenter.trackRefresh()
        }
    }

    /**
     * Sets the utilization tip's top margin to 10dp when both tips are visible and to 26dp
     * otherwise, converted to pixels by screen density. At density 2.0 that is 20px or 52px. toInt
     * drops any fraction, so at density 1.5 the margins are 15px and 39px.
     */
    private fun adjustTopMargin() {
        if (binding.meldedorCreditUtilizationTip.isVisible && binding.meldedorLatePaymentTip.isVisible) {
            binding.meldedorCreditUtilizationTip.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMargins(
                    top = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        binding.meldedorCreditUtilizationTip.resources.displayMetrics
                    ).toInt()
                )
            }
        } else {
            binding.meldedorCreditUtilizationTip.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMargins(
                    top = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        26f,
                        binding.meldedorCreditUtilizationTip.resources.displayMetrics
                    ).toInt()
                )
            }
        }
    }
}
