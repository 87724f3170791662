/*
 * Shows a review screen where the user confirms cancelling an installment plan, and acts as the
 * view that the presenter drives. onViewCreated registers error observers, builds the toolbar,
 * hands the installment details held in FlowRegistry to the presenter, and wires the
 * slide-to-confirm button. The presenter then calls back to fill in the amounts, to update the
 * slider after a cancel attempt, and to show loading or error states. A finished slide sends the
 * account id from the navigation arguments, plus the transaction and acceptance ids from
 * FlowRegistry, to the presenter. The success model is stored as a navigation result before the
 * back stack is popped to the plan details screen.
 */
package com.mivaria.nova.details.credit.slice.cancelplan

import app.navigation3.setResultAndUpdate
import app.payments.model.DoubleAmount
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import app.module.SlicePlanCancellationPresenter
import app.module.SlicePlanCancellationReviewFragmentArgs
import app.module.SlicePlanCancellationView
import com.mivaria.banking.R
import com.mivaria.canvascore.buttons.SlideToCompleteButton
import com.mivaria.nova.BankingApplication
import app.ui.binding.SlicePlanCancellationReviewBinding
import app.navigator.destination.NavigationTarget
import app.dialog.InfoDialogFragment
import app.dialog.LoadingDialog2
import app.mfa.Directions
import app.dialog2.showErrorDialogInFragment
import app.errors3.ErrorCode
import app.fonts.AppFonts
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.navigation3.FlowRegistry
import app.text.SpannableBuilder
import app.slice.ui.InstallmentDetails
import app.slice.ui.SlicePlanCancellationSuccessUiModel

class SlicePlanCancellationReviewFragment : BaseFragment<SlicePlanCancellationPresenter, SlicePlanCancellationReviewBinding>(), SlicePlanCancellationView {

    override val presenterClass: Class<SlicePlanCancellationPresenter> = SlicePlanCancellationPresenter::class.java

    /**
     * Navigation arguments; only accountId is read from them, and it is read again on each access
     * of the accountId getter.
     */
    private val args: SlicePlanCancellationReviewFragmentArgs by navArgs()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SlicePlanCancellationReviewBinding
        get() = SlicePlanCancellationReviewBinding::inflate

    private val accountId: String
        get() = args.accountId
    private val amountFormat: CurrencyFormatter by lazy { BankingApplication.from(requireContext()).mainComponent.getStateStore() }
    private val accountNumberFormat: AccountNumberFormatter by lazy { BankingApplication.from(requireContext()).mainComponent.getCache() }

        /**
         * Built on first use, so requireContext() runs only when showLoading or
         * dismissLoadingDialog is first called, and it needs an attached context at that point.
         */
        private val loadingDialog: LoadingDialog2 by lazy {
        LoadingDialog2(requireContext())
    }

    /**
     * Fills the three amount rows. Each row whose value is null also gets an "unavailable" spoken
     * description, so a screen reader does not read whatever the formatter produces for a missing
     * amount. A row with a value keeps its default description.
     */
    override fun onSlicePlanLoaded(sliceReviewAndCancelPlanUiModel: InstallmentDetails) {
            binding.slicePlanCancelDetails.text =
                buildInstallmentLabel(sliceReviewAndCancelPlanUiModel.merchantName, sliceReviewAndCancelPlanUiModel.installmentPaymentAmount)

            binding.sliceRemainingFeeText.text =
                amountFormat.formatNullableCurrency(sliceReviewAndCancelPlanUiModel.remainingFee?.value, sliceReviewAndCancelPlanUiModel.remainingFee?.currency)

            if (sliceReviewAndCancelPlanUiModel.remainingFee?.value == null) {
                binding.sliceRemainingFeeText.contentDescription = getString(R.string.common_talkback_unavailable)
            }

            binding.sliceRemainingPaymentText.text =
                amountFormat.formatNullableCurrency(sliceReviewAndCancelPlanUiModel.remainingBalance?.value, sliceReviewAndCancelPlanUiModel.remainingBalance?.currency)

            if (sliceReviewAndCancelPlanUiModel.remainingBalance?.value == null) {
                binding.sliceRemainingPaymentText.contentDescription = getString(R.string.common_talkback_unavailable)
            }

            binding.sliceOutstandingInstallmentText.text =
                amountFormat.formatNullableCurrency(sliceReviewAndCancelPlanUiModel.remainingPrincipal?.value, sliceReviewAndCancelPlanUiModel.remainingPrincipal?.currency)

            if (sliceReviewAndCancelPlanUiModel.remainingPrincipal?.value == null) {
                binding.sliceOutstandingInstallmentText.contentDescription = getString(R.string.common_talkback_unavailable)
            }

            // Bold the account name within the confirmation text.
            val sliceAccountName = sliceReviewAndCancelPlanUiModel.creditAccountDetails?.displayName
            val sliceDetailsAmountAndCardText =   SpannableStringBuilder (getString(R.string.slice_details_amount_and_card_cancel_confirmation, sliceAccountName, sliceReviewAndCancelPlanUiModel.creditAccountDetails?.shortAccountNumber))
            val boldStyle = StyleSpan(Typeface.BOLD)

            // The bold span begins where the account name first appears in the formatted sentence
            // and ends that many characters later. For example, a name "Visa" found at index 12 is
            // bolded over 12..16.
            val fromStartIndex = sliceDetailsAmountAndCardText.indexOf(sliceAccountName.toString())
            val fromEndIndex = sliceDetailsAmountAndCardText.indexOf(sliceAccountName.toString())

            sliceDetailsAmountAndCardText.setSpan(boldStyle, fromStartIndex, fromEndIndex + sliceAccountName.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.sliceDetailsAmountAndCardCancel.text = sliceDetailsAmountAndCardText

            // The visible sentence keeps the raw short account number. Only the spoken description
            // below uses the version passed through spaceLastNumericToken.
            var sliceCardNumber: String? = sliceReviewAndCancelPlanUiModel.creditAccountDetails?.shortAccountNumber
            sliceCardNumber = accountNumberFormat.spaceLastNumericToken(sliceCardNumber)

            binding.sliceDetailsAmountAndCardCancel.contentDescription = getString(R.string.slice_details_amount_and_card_cancel_confirmation, sliceAccountName, sliceCardNumber)

        }

    /**
     * The result is stored under SLICE_PLAN_CANCELLATION_SUCCESS_KEY before popping, so it is
     * already in place when the back stack returns to the details entry.
     */
    override fun onCancelledSliceResultReceived(slicePlanCancellationSuccessUiModel: SlicePlanCancellationSuccessUiModel) {
        setResultAndUpdate(slicePlanCancellationSuccessUiModel, SLICE_PLAN_CANCELLATION_SUCCESS_KEY)
        // Back to the details screen the review was opened from (that entry holds the result).
        popBackToFlow(NavigationTarget.SLICE_PLAN_DETAILS)
    }


    /**
     * Called after a successful cancel. It puts the slider into its completed state and updates
     * the accessibility hint to the success message.
     */
    override fun onSlicePlanCalculationSuccess() {
        binding.slicePlanCancelSlider.setAccessibilityActionHint(R.string.talkback_slice_cancel_plan_action_successful)
        binding.slicePlanCancelSlider.showCompleteState(R.string.talkback_slice_cancel_plan_action_successful)
    }

    /**
     * Shows the slider's error state, then posts a retry to the presenter on the slider view after
     * a 1000 ms delay. The retry therefore runs only while that view's message queue is still
     * processing.
     */
    override fun onSlicePlanCalculationFailure() {
        binding.slicePlanCancelSlider.showErrorState(R.string.talkback_slice_cancel_plan_action_unsuccessful)
        binding.slicePlanCancelSlider.setAccessibilityActionHint(R.string.talkback_slice_cancel_plan_action_unsuccessful)
        binding.slicePlanCancelSlider.postDelayed( {
            presenter.onRetryClicked()
        }, 1000)
    }

    /**
     * Builds "merchant—amount per month", with only the amount and its per-month suffix coloured.
     * A null merchant or amount is passed as-is to appendText and formatDefault.
     */
    private fun buildInstallmentLabel(merchant: String?, installmentPaymentAmount: DoubleAmount?): SpannableBuilder {
        val builder = SpannableBuilder(context)
        builder.appendText(merchant)
        builder.appendText(getString(R.string.unicode_emdash))
        builder.appendTextWithSpan(
            "${amountFormat.formatDefault(installmentPaymentAmount?.value)}${resources.getString(R.string.slice_plan_title_amount_per_month)}",
            builder.createColorSpan(R.color.HighEmphasis)
        )
        return builder
    }

    /**
     * Looked up in FlowRegistry on every access, not cached, so it reflects whatever the flow
     * holds at that moment.
     */
    private val installmentDetails: InstallmentDetails?
        get() = FlowRegistry.get<InstallmentDetails>(InstallmentDetails::class.java)

    /**
     * Both ids fall back to an empty string when FlowRegistry holds no InstallmentDetails. In that
     * case cancelSlicePlan receives empty ids.
     */
    private val transactionId: String
        get() = installmentDetails?.transactionId ?: ""

    private val acceptanceId: String
        get() = installmentDetails?.acceptanceId ?: ""

    /**
     * The help action opens search help with a fixed source tag. The title is announced only after
     * it has been set, so the spoken title is the new one.
     */
    private fun setupSliceToolbar(titleBuilder: CharSequence) {

        binding.sliceToolbar.let {
            it.titleBarText = titleBuilder
            it.setupHelp {
                navigateWithDirections(NavigationTarget.SEARCH_HELP,
                    Directions.actionToSearchHelp(source = "SliceCancelPlanFragment"))
            }
            it.announceTitle()
        }
    }

    /**
     * While the user drags, the scroll view is told not to intercept touches, so a vertical
     * movement does not steal the gesture. A cancelled drag gives touch handling back to the
     * scroll view. Only a completed slide calls the presenter.
     */
    private fun setupSlider() {
        with(binding) {
            slicePlanCancelSlider.setCallbacks(object : SlideToCompleteButton.Callbacks {
                override fun onStart() {
                    scrollView.requestDisallowInterceptTouchEvent(true)
                }

                override fun onCancel() {
                    scrollView.requestDisallowInterceptTouchEvent(false)
                }

                override fun onSuccess() {
                    presenter.cancelSlicePlan(accountId, transactionId, acceptanceId)
                }
            })
            slicePlanCancelSlider.setHint(R.string.slice_cancel_plan_action)
            slicePlanCancelSlider.setProgressText(R.string.slice_cancel_plan_action)
            slicePlanCancelSlider.setAccessibilityActionHint(R.string.slice_cancel_plan_action)
        }
    }

    /**
     * Reveals the offline component. Nothing in this class hides it again.
     */
    override fun onNoConnection() {
        binding.sliceOfflineComponent.visibility = View.VISIBLE
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed. An SPW004 error triggers a reload of the plan details instead of a dialog. Every
     * other error code is shown as an error dialog, and any close signal shows the generic error
     * dialog.
     */
    private fun observeViewModel() {
        val sliceErrorHandler = presenter.getSliceErrorHandler()
        sliceErrorHandler.sliceData.observe(viewLifecycleOwner, {
            navigateTo(it)
        })
        sliceErrorHandler.errorData.observe(viewLifecycleOwner, {
            if (ErrorCode.SPW004.value == it.errorCode) {
                presenter.loadSlicePlanDetails()
            } else {
                this@SlicePlanCancellationReviewFragment.showErrorDialogInFragment(it)
            }
        })
        sliceErrorHandler.closeData.observe(viewLifecycleOwner, {
            showGenericError()
        })
    }

    /**
     * Shows the generic error dialog on the child fragment manager, tagged with the dialog's class
     * name. It offers OK and retry buttons, and no click handlers are attached here.
     */
    override fun showGenericError() {
        val builder = InfoDialogFragment.Builder()
        builder.setStyle(1)
        builder.setTitle(getString(R.string.error_dialog_title))
        builder.setMessage(getString(R.string.error_dialog_generic))
        builder.setPositiveText(getString(R.string.ok_all_uppercase))
        builder.setNegativeText(getString(R.string.retry))
        val cancelExitDialog: DialogFragment = builder.build()
        cancelExitDialog.show(childFragmentManager, cancelExitDialog.javaClass.canonicalName)
    }

    /**
     * Observers are registered first, then the toolbar, then the presenter is given the details,
     * and finally the slider is wired. If the context is null, the title typeface is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        val titleBuilder = SpannableBuilder(context)
        val typeface = context?.let { AppFonts.getRegularFont(it) }
        titleBuilder.appendResourceWithSpan(R.string.scotia_slice_title,
            titleBuilder.createTypefaceSpan(typeface))
        setupSliceToolbar(titleBuilder)
        presenter.onSlicePlanLoaded(installmentDetails)
        setupSlider()

    }

    /**
     * Resets the slider rather than hiding the loading dialog; dismissLoadingDialog is the method
     * that hides the dialog.
     */
    override fun dismissLoading() {
        binding.slicePlanCancelSlider.resetState(true)
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun dismissLoadingDialog() {
        loadingDialog.hide()
    }

    /**
     * Replaces the scrollable content with the full-page error. A null title or message falls back
     * to the generic string resources.
     */
    override fun showErrorMessage(errorTitle: String?, errorMessage: String?) {
        binding.scrollView.visibility = View.GONE
        binding.fullpageError.visibility = View.VISIBLE
        binding.fullpageError.setTitle(errorTitle ?: getString(R.string.error_message_with_error_code_title))
        binding.fullpageError.setMessage(errorMessage ?: getString(R.string.error_generic_message))
        binding.fullpageError.matchMessageWidth()
        binding.fullpageError.setTitleFontSize(R.dimen.font_22)
        binding.fullpageError.setBottomIconDrawable(ContextCompat.getDrawable(binding.fullpageError.context,
            R.drawable.ic_under_construction_service_unavailable))
    }
    companion object {
        /**
         * Key for the success model written by setResultAndUpdate in
         * onCancelledSliceResultReceived.
         */
        private const val SLICE_PLAN_CANCELLATION_SUCCESS_KEY = "slicePlanCancellationSuccess"
    }

}
