/*
 * Shows the review screen for an IMM transfer. It fills the layout through the view callbacks its
 * presenter calls, and it submits the transfer when the user completes the slide gesture. On view
 * creation it first subscribes to the presenter's error handler, then sets up the toolbar. It then
 * reads a review model from FlowRegistry, and only if one is there does it wire the slider and ask
 * the presenter to push values into the view. The in-progress flag lives in the fragment's
 * arguments: it is set true on slide success, set false in hideProgress, and returned by
 * handleBackPress.
 */
package com.mivaria.nova.transfers.imm.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import app.di4.BackPressHandler
import com.mivaria.banking.R
import com.mivaria.canvascore.buttons.SlideToCompleteButton
import app.ui2.BaseFragment
import app.ui.binding.FragmentImmReviewBinding
import app.navigator.destination.NavigationTarget
import app.dialog2.showErrorDialogInFragment
import app.navigation3.setResult
import app.mfa.Directions
import app.navigation3.FlowRegistry
import app.fonts.AppFonts
import transfer.receipt.TransferReceipt
import app.text.SpannableBuilder
import transfer2.ImmTransferReviewUiModel as TransferReviewUiModel
import imm.transferreview.ImmTransferReviewPresenter
import imm.transferreview.ImmTransferReviewView

/**
 * Fragment of IMM review screen
 */
internal class ImmReviewFragment : BaseFragment<ImmTransferReviewPresenter, FragmentImmReviewBinding>(),
                                   ImmTransferReviewView, BackPressHandler {

    override val presenterClass: Class<ImmTransferReviewPresenter>
        get() = ImmTransferReviewPresenter::class.java

    override val bindingInflater: (
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> FragmentImmReviewBinding
        get() = FragmentImmReviewBinding::inflate

    /**
     * Returns true only between a successful slide and the next hideProgress call, as tracked by
     * the flag in the arguments bundle.
     */
    override fun handleBackPress(): Boolean {
        return isTransferInProgress
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupTitleBar()
    }

    override fun setAmountSummary(rate: String, currencyCode: String?) {
        binding.fragmentImmReviewExchangeRateValue.text =
            resources.getString(R.string.exchange_rate_component_value_formatted, rate, currencyCode)
    }

    override fun setPayeeInfo(title: String?, name: String?) {
        binding.fragmentImmReviewBankTitle.text = title
        binding.fragmentImmReviewBankName.text = name
    }

    override fun setFromAccount(totalAmount: String, currency: String?) {
        binding.fragmentImmReviewTotalAmountValue.text = StringBuilder(totalAmount)
                .append(resources.getString(R.string.unicode_space)).append(currency)
    }

    override fun showResponse(immConfirmationUiModel: TransferReceipt) {
        // The receipt is stored before navigating, so the confirmation destination can look it up
        // in FlowRegistry by its class.
        FlowRegistry.put(TransferReceipt::class.java, immConfirmationUiModel)
        navigateTo(NavigationTarget.IMM_CONFIRMATION)
    }

    override fun setRecipientDetails(receiveAmount: String?, receiveCurrency: String?, sendAmount: String?, sendCurrency: String?) {
        binding.fragmentImmReviewSendAmount.text = formatAmountWithCurrency(sendAmount, sendCurrency)
        binding.fragmentImmReviewReceiveAmount.text = formatAmountWithCurrency(receiveAmount, receiveCurrency)
    }

    override fun setAccountSummary(accountName: String?, accountType: Int, fromShortNumber: String, fromAmount: String) {
        // accountType is a string resource id, and common_unavailable marks that there is no type
        // label, so the raw name is shown. For any other id, the resolved label and the name fill
        // account_name_format.
        val accountName = if (accountType != R.string.common_unavailable) {
            val nameType = context?.getString(accountType)
            resources.getString(R.string.account_name_format, nameType, accountName)
        }
        else accountName
        binding.fragmentImmReviewFromAccount.setAccountName(accountName)
        binding.fragmentImmReviewFromAccount.setAccountNumber(fromShortNumber)
        binding.fragmentImmReviewFromAmount.text = fromAmount
    }

    override fun setDebitDetails(name: String?, location: String?) {
        binding.fragmentImmReviewToName.text = name
        binding.fragmentImmReviewToLocation.text = location
    }

    override fun setFooter(title: String?, value: String?) {
        binding.fragmentImmReviewAccountTitle.text = title
        binding.fragmentImmReviewAccount.text = value
    }

    override fun setReference(title: String?, value: String?) {
        binding.fragmentImmReviewRoutingCodeTitle.text = title
        binding.fragmentImmReviewRoutingCode.text = value
    }

    override fun setAmountWarning(fee: String, currency: String?, isFeeWaived: Boolean) {
        // When the fee is waived, the fees_waived text replaces the amount entirely. Otherwise the
        // fee, a space and the currency are joined in a SpannableBuilder with no spans.
        val feeString = when (isFeeWaived) {
            true -> getString(R.string.fees_waived)
            else -> SpannableBuilder(context)
                    .appendText(fee)
                    .appendText(resources.getString(R.string.unicode_space))
                    .appendText(currency)
        }
        binding.fragmentImmReviewFeeValue.text = feeString
    }

    override fun setNote(note: String?) {
        binding.fragmentImmReviewPurpose.text = note
    }

    override fun showErrorDialog(titleRes: Int, messageRes: Int, buttonRes: Int) {
        // Hides the scrolling content so that only the full-page error remains visible.
        binding.fragmentImmScrollview.visibility = View.GONE
        binding.fullpageError.setErrorContent(titleRes, messageRes, buttonRes)
    }

    override fun showSuccessScreen() {
        // The reference number passed to the help search destination is the fixed text "IMM".
        navigateTo(NavigationTarget.SEARCH_HELP, Directions.Factory.create(referenceNumber = "IMM"))
    }

    override fun hideProgress() {
        // Clears the in-progress flag so handleBackPress returns false again. It then hides the
        // spinner and animates the slider back to its start so the user can slide again.
        setTransferInProgress(false)
        with(binding) {
            immContentBlockingSpinner.hide()
            fragmentImmReviewSlider.resetState(animated = true)
        }
    }

    override fun showProgress() {
        binding.immContentBlockingSpinner.show()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun formatAmountWithCurrency(amount: String?, amountCurrency: String?): SpannableBuilder {
        // Builds "amount space currency", where only the currency gets the default app typeface
        // and the font_12 size. If the fragment has no context, the typeface argument becomes
        // null.
        return with(SpannableBuilder(context)) {
            appendText(amount)
            appendText(resources.getString(R.string.unicode_space))
            appendTextWithSpans(
                amountCurrency,
                createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }),
                createAbsoluteSizeSpan(R.dimen.font_12)
            )
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    private fun setupTitleBar() {
        binding.fragmentImmReviewToolbar.apply {
            setTitleBarTextRes(R.string.imm_title)
            announceTitle()
            setupHelp(presenter::onHelpIconClicked)
        }
        // If no review model was registered, the slider gets no callbacks and the presenter is
        // never asked to fill the view.
        FlowRegistry.get(TransferReviewUiModel::class.java)?.apply {
            setupSubmitSlider(this)
            presenter.updateView(this)
        }
    }

    private fun setupSubmitSlider(transferDetails: TransferReviewUiModel) {
        with(binding.fragmentImmReviewSlider) {
            setCallbacks(object : SlideToCompleteButton.Callbacks {
                override fun onStart() {
                    // While the user drags, the scroll view is told not to intercept touches, so
                    // vertical scrolling cannot take over the gesture. onCancel releases this
                    // again.
                    binding.fragmentImmScrollview.requestDisallowInterceptTouchEvent(true)
                }

                override fun onCancel() {
                    binding.fragmentImmScrollview.requestDisallowInterceptTouchEvent(false)
                }

                override fun onSuccess() {
                    // The flag is set before calling submitTransfer, so it already reads true
                    // while the presenter handles the request.
                    setTransferInProgress(true)
                    presenter.submitTransfer(transferDetails)
                }
            })
            setHint(R.string.emt_setup_submit_action)
            setProgressText(R.string.emt_setup_sending)
            setAccessibilityActionHint(R.string.talkback_emt_setup_slider_action)
        }
    }

    private fun observeViewModel() {
        val viewModel = presenter.immErrorHandler

        // An inline error is passed back to the previous destination as a result under the key
        // "UI_ERROR" before this screen is popped.
        viewModel.inlineError.observe(viewLifecycleOwner) { resolution ->
            setResult(resolution, "UI_ERROR")
            navController.navigateUp()
        }

        viewModel.errorDialog.observe(viewLifecycleOwner) { errorEvent ->
            showErrorDialogInFragment(errorEvent)
        }

        // A close event pops this screen without setting any result.
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            navController.navigateUp()
        }

        viewModel.navigation.observe(viewLifecycleOwner) { navigationTarget ->
            navigateTo(navigationTarget)
        }
    }

    private fun setTransferInProgress(isTransferInProgress: Boolean) {
        // The flag is kept in the arguments bundle, which is saved with the fragment's state. If
        // arguments is null, nothing is stored, and the getter below keeps reporting false.
        arguments?.putBoolean("isTransferInProgress", isTransferInProgress)
    }

    /**
     * Falls back to false when there are no arguments or the key has never been written.
     */
    private val isTransferInProgress: Boolean
        get() = arguments?.getBoolean("isTransferInProgress") ?: false

    companion object
}
