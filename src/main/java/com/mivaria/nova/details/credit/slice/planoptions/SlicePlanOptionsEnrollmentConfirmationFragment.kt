/*
 * Shows the confirmation screen after a purchase is enrolled in an installment plan, driven by
 * SlicePlanDetailsPresenter through the SlicePlanDetailsView callbacks. Once the view exists, the
 * presenter gets the confirmation model stored in FlowRegistry and then calls back into
 * showPlanDetails and the other show and hide methods. The plan texts pair visible styled text
 * with separate TalkBack descriptions. The done button and the back key both pop back to the slice
 * flow and post a result selecting the my-plans tab.
 */
package com.mivaria.nova.details.credit.slice.planoptions

import app.mfa.Directions
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di4.BackPressHandler
import app.fonts.AppFonts
import app.installment.InstallmentPlanStatus
import app.navigation3.FlowRegistry
import app.navigation3.setResultAndUpdate
import app.navigator.destination.NavigationTarget
import app.slice.ui.SlicePlanOptionsConfirmationUiModel
import app.slice2.SlicePlanDetailsPresenter
import app.slice2.SlicePlanDetailsView
import app.text.SpannableBuilder
import app.ui2.BaseFragment
import app.util.formatAsPercentage
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import app.ui.binding.FragmentSlicePlanEnrollmentConfirmationBinding
import com.mivaria.nova.navigator.params.SliceTab

class SlicePlanOptionsEnrollmentConfirmationFragment : BaseFragment<SlicePlanDetailsPresenter, FragmentSlicePlanEnrollmentConfirmationBinding>(), SlicePlanDetailsView, BackPressHandler {

    companion object

    /**
     * Lazy because requireContext throws until the fragment is attached, so the cache is looked up
     * on first use in showPlanDetails.
     */
    private val accountNumberFormatLazy = lazy {
        val context = requireContext()
        BankingApplication.from(context).mainComponent.getCache()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSlicePlanEnrollmentConfirmationBinding = FragmentSlicePlanEnrollmentConfirmationBinding::inflate

    override val presenterClass: Class<SlicePlanDetailsPresenter> =
        SlicePlanDetailsPresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.apply {
            // The plan must be loaded from the registry before onDetailsConfirm runs, since
            // confirmation acts on the loaded model.
            loadPlanDetails(FlowRegistry.get(SlicePlanOptionsConfirmationUiModel::class.java))
            onDetailsConfirm()
        }
    }

    /**
     * The presenter is told of the cancel before navigation leaves the screen.
     */
    private fun onDoneClicked(view: View) {
        presenter.onDetailsCancel()
        openMyPlans()
    }

    /**
     * Only swaps the info notice to the processing message; no progress view is toggled here.
     */
    override fun showLoading() = with(binding) {
        slicePlanCardedInfoNotice.text.text =
            getString(R.string.slice_request_being_processed_infotip_description)
    }

    /**
     * Hides the toolbar's left icon and wires help to the search-help screen, tagged with this
     * fragment's name.
     */
    override fun hideLoading() = with(binding.sliceToolbar) {
        leftIconVisibility = false
        setupHelp {
            this@SlicePlanOptionsEnrollmentConfirmationFragment.navigateTo(
                NavigationTarget.SEARCH_HELP,
                Directions.actionToSearchHelp(screenName = "SlicePlanOptionsEnrollmentConfirmationFragment")
            )
        }
    }

    override fun showPlanDetails(
        enrollmentStatus: InstallmentPlanStatus,
        enrollmentDate: String,
        installmentPaymentAmount: String,
        numberOfPayments: Int,
        creditCardDisplayName: String,
        shortAccountNumber: String,
        merchantName: String,
        originalTransactionAmount: String,
        totalInstallmentFee: String,
        totalFeePercentage: Double,
        totalPlanCost: String,
        referenceNumber: String
    ): Unit = with(binding) {
        // A field whose value equals the localized unavailable text gets this label as its
        // TalkBack description instead of the raw text.
        val talkbackUnavailableLabel = getString(R.string.common_talkback_unavailable)
        val unavailable = getString(R.string.common_unavailable)

        /* Installment Amount */
        slicePlanText.text =
            buildInstallmentAmountText(installmentPaymentAmount, numberOfPayments)

        /* Override for amount per month */
        slicePlanText.apply {
            val monthPerAmountString =
                getString(R.string.slice_plan_title_amount_per_month)
            // Searches the combined installment text without regard to case. The per-month string
            // must be present, which buildInstallmentAmountText ensures. For example, a
            // 3-character match at index 6 gives an end of 9, so characters 6 to 8 are replaced in
            // the description only.
            val startIndexOfPerAmountString = text.indexOf(monthPerAmountString, 0, true)
            val endIndexOfPerAmountString =
                startIndexOfPerAmountString.plus(getString(R.string.slice_plan_title_amount_per_month).length)
            contentDescription =
                text.replaceRange(
                    startIndexOfPerAmountString,
                    endIndexOfPerAmountString,
                    getString(R.string.slice_plan_title_amount_per_month_accessibility)
                )
        }

        /* Enrollment Date */
        slicePlanOptionsEnrollmentDateText.apply {
            text = enrollmentDate
            // Compares the text as just set against the unavailable string.
            contentDescription =
                if (text == unavailable) talkbackUnavailableLabel else text
        }

        /* Merchant and Amount */
        binding.slicePlanOptionsOriginalPurchaseText.text =
            buildMerchantDescription(merchantName, originalTransactionAmount)

        /* Plan Fee */
        val totalFeeLabel = SpannableBuilder(context).apply {
            appendString(R.string.slice_total_fee_label_1)
            appendText(
                getString(
                    R.string.slice_total_fee_label_2,
                    numberOfPayments.toString()
                )
            )
            appendString(R.string.unicode_space)
            appendText(
                getString(
                    R.string.slice_total_fee_label_3,
                    totalFeePercentage.formatAsPercentage()
                )
            )
        }
        binding.slicePlanOptionsTotalFeeLabel.apply {
            text = totalFeeLabel
            // The description matches the visible label.
            contentDescription = totalFeeLabel
        }

        /* Plan Total Fee Amount */
        binding.slicePlanOptionsTotalFeeText.apply {
            text = totalInstallmentFee
            // Checks the raw fee string, not the view text, against the unavailable text.
            contentDescription =
                if (totalInstallmentFee == unavailable) talkbackUnavailableLabel else text
        }

        /* Plan Total Cost Amount for lifetime */
        binding.slicePlanOptionsTotalCostText.apply {
            text = totalPlanCost
            contentDescription =
                if (totalPlanCost == unavailable) talkbackUnavailableLabel else text
        }

        /* Credit Card Details */
        binding.slicePlanOptionsCreditCardText.apply {

            //Normal Text
            text = SpannableBuilder(context).apply {
                // The card name uses the regular font and the parenthesized short account number
                // uses the default font, with a space between them.
                appendTextWithSpan(
                    creditCardDisplayName,
                    createTypefaceSpan(AppFonts.Companion.getRegularFont(context))
                )
                appendString(R.string.unicode_space)
                appendTextWithSpan(
                    accountNumberFormatLazy.value.parenthesize(shortAccountNumber),
                    createTypefaceSpan(AppFonts.Companion.getDefaultFont(context))
                )
            }

            //Talkback text
            contentDescription = SpannableBuilder(context).apply {
                // TalkBack gets the number through spaceLastNumericToken inside the account-number
                // template instead of the parenthesized form.
                appendText(creditCardDisplayName)
                appendString(R.string.unicode_space)
                appendText(
                    getString(
                        R.string.talkback_home_account_number_template,
                        accountNumberFormatLazy.value.spaceLastNumericToken(shortAccountNumber)
                    )
                )
            }
        }

        /* Reference Number */
        binding.slicePlanOptionsReferenceNumberText.apply {
            text = referenceNumber
        }
    }

    /**
     * Show-less retries loading the details and show-more goes to the presenter's back handling.
     */
    override fun showRetry(): Unit = with(binding) {
        slicePlanOptionsShowHideDetailsComponent.apply {
            setOnShowLessDetailsClicked { presenter.retryDetails() }
            setOnShowMoreDetailsClicked { presenter.onDetailsBackPressed() }
        }
    }

    /**
     * Unavailable details collapse the hidden-details container, while a connection error makes it
     * visible again.
     */
    override fun showUnavailable() = with(binding) {
        hiddenDetailsContainer.visibility = View.GONE
    }

    override fun showConnectionError() = with(binding) {
        hiddenDetailsContainer.visibility = View.VISIBLE
    }

    override fun showBackAction() = with(binding) {
        // The done button stays inert until the presenter calls showBackAction.
        sliceGoToMyPlansButton.setOnClickListener { view: View -> onDoneClicked(view) }
    }

    private fun buildMerchantDescription(
        merchantName: String,
        originalTransactionAmount: String
    ) = SpannableBuilder(context).apply {
        appendText(merchantName)
        appendText(getString(R.string.unicode_hyphen_with_space))
        appendText(originalTransactionAmount)
    }

    private fun buildInstallmentAmountText(
        installmentPaymentAmount: String,
        numberOfPayments: Int
    ) = SpannableBuilder(context).apply {
        // Builds three runs, all in the high-emphasis color: the amount and the per-month text in
        // the regular font, then the period text formatted with numberOfPayments in the default
        // font. The font lookup gives null when the fragment has no context.
        appendTextWithSpans(
            installmentPaymentAmount,
            createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }),
            createColorSpan(R.color.HighEmphasis)
        )
        appendTextWithSpans(
            getString(R.string.slice_plan_title_amount_per_month),
            createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }),
            createColorSpan(R.color.HighEmphasis)
        )
        appendTextWithSpans(
            getString(R.string.slice_plan_title_for_period, numberOfPayments),
            createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }),
            createColorSpan(R.color.HighEmphasis)
        )
    }

    private fun openMyPlans() {
        // Back to the slice screen the plan was picked on, as the plan details screen does.
        popBackToFlow(NavigationTarget.SLICE)
        // Posts MY_PLANS under the "SliceTabSwitch" key with the true flag after the pop.
        setResultAndUpdate(SliceTab.MY_PLANS, "SliceTabSwitch", true)
    }

    /**
     * Consumes the back press and leaves through openMyPlans. Unlike the done button, it does not
     * call onDetailsCancel on the presenter.
     */
    override fun onBackPressed(): Boolean {
        openMyPlans()
        return true
    }
}
