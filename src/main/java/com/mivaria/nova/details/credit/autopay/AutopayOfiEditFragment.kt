package com.mivaria.nova.details.credit.autopay

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import autopay.AutopayDetailsUiModel
import autopay.AutopayEditOfiUiModel
import app.ui2.BaseFragment
import errors.ErrorDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.fonts.AppFonts
import app.navigation3.FlowRegistry
import app.navigation3.setResultAndUpdate
import app.autopay.AutopaySetupEditPresenter
import app.autopay.AutopayOfiEditView
import app.ui.feedback.SnackBarMessage
import app.text.SpannableBuilder

import com.mivaria.banking.R
import com.mivaria.canvascore.inputs.EditTextHelper
import com.mivaria.canvascore.inputs.InputErrorView
import com.mivaria.canvascore.views.CanvasTextView
import app.ui.binding.FragmentAutopayEditOfiBinding

@StabilityInferred(parameters = 0)
class AutopayOfiEditFragment :
    BaseFragment<AutopaySetupEditPresenter, FragmentAutopayEditOfiBinding>(),
    AutopayOfiEditView {
    companion object {
        /**
         * Key passed with the updated AutopayDetailsUiModel to setResultAndUpdate when an edit
         * succeeds.
         */
        const val AUTOPAY_EDIT_SUCCESS = "autoPayEditSuccess"
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAutopayEditOfiBinding =
        FragmentAutopayEditOfiBinding::inflate

    override val presenterClass: Class<AutopaySetupEditPresenter> =
        AutopaySetupEditPresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters here. Error observers are registered before anything else runs. The button
        // is disabled before the fields are filled, so it stays off until setSubmitEnabled runs.
        // The expand/collapse listeners are attached only after restoreAmount, so they are not yet
        // set while the amount is restored.
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        initToolbar()
        disableContinueButton()
        // With no edit args in FlowRegistry, the fields stay empty, no field watchers are attached
        // and the confirm button gets no click handler, because all of that is set up in
        // populateFields.
        getEditArgs()?.let {
            populateFields(
                it.previousFromAccount?.instituationNumber,
                it.previousFromAccount?.transitNumber,
                it.previousFromAccount?.accountNumberOfi
            )
            // previousAutopayAmountCode goes through toString(), so a null code reaches
            // restoreAmount as the text "null".
            binding.autopayAmountSelectorComponent.restoreAmount(
                it.previousAutopayAmountCode.toString()
            )
        }
        bindAmountSelector()
        presenter.dismissError()
    }

    private fun observeViewModel() {
        presenter.autopayErrorHandler.apply {
            // Both observers are bound to viewLifecycleOwner, so their callbacks stop when the
            // view is destroyed and are re-registered on each onViewCreated.
            error.observe(viewLifecycleOwner) { error ->
                showErrorDialogInFragment(error)
            }
            dismiss.observe(viewLifecycleOwner) {
                showGenericError()
            }
        }
    }

    private fun initToolbar() = binding.setupAutopayDetailsToolbar.initialize()

    private fun bindAmountSelector() {
        binding.autopayAmountSelectorComponent.apply {
            // Expanding the selector hides the rest of the form, and collapsing restores it and
            // re-checks whether submit should be enabled.
            onExpandListener = ::expandAmountSelection
            onCollapseListener = ::showFullSetupForm
        }
    }

    private fun expandAmountSelection() {
        // Hides the toolbar's left icon, info block, confirm button and account card, then
        // stretches the selector to the height left in the scroll view. showFullSetupForm undoes
        // each of these steps.
        binding.setupAutopayDetailsToolbar.leftIconVisibility = false
        binding.autopayInfoComponent.isVisible = false
        binding.autopayConfirmButton.isVisible = false
        binding.fragmentAutopayFromToCard.isVisible = false
        applyComputedHeight(binding.autopayAmountSelectorComponent)
    }

    override fun setViewMoreAction(trackViewMoreCtaFunction: () -> Unit) {
        binding.autopayInfoComponent.apply {
            updateText()
            // Runs the presenter-supplied tracking callback first, then reports the payment
            // choice, but only while edit args are present.
            onViewMoreClicked = {
                trackViewMoreCtaFunction.invoke()
                getEditArgs()?.let {
                    presenter.trackPaymentChoice(it)
                }
            }
        }
    }

    // Space left in the scroll view once the card elevations and paddings are taken out
    private fun computeAmountListHeight(): Int =
        binding.autopayContentScrollView.measuredHeight -
            resources.getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3 -
            resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top) -
            resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom)

    private fun setWrapContentHeight(view: View) {
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun applyComputedHeight(view: View?) {
        // Example: measuredHeight 1200, card elevation 4, top and bottom padding 16 each, gives
        // 1200 - 4*3 - 16 - 16 = 1156 px. A null view is skipped.
        view?.layoutParams?.height = computeAmountListHeight()
    }

    private fun showFullSetupForm() {
        binding.autopayAmountSelectorComponent.apply {
            // Height goes back to WRAP_CONTENT, undoing the fixed height that applyComputedHeight
            // set while expanded.
            setWrapContentHeight(this)
            isVisible = true
        }
        binding.autopayAmountSelectorComponent.isVisible = true
        binding.autopayInfoComponent.isVisible = true
        binding.autopayConfirmButton.isVisible = true
        binding.fragmentAutopayFromToCard.isVisible = true
        binding.setupAutopayDetailsToolbar.leftIconVisibility = true
        // submitDetails runs last, so the button's enabled state reflects the amount chosen in the
        // selector.
        submitDetails()
    }

    override fun showConfirmationValidError() {
        // Both confirmation errors share the same label, input and error view and differ only in
        // the message text. That text is set after applyErrorStyle has made the view visible.
        applyErrorStyle(
            binding.accountNumberConfirmationLabel,
            binding.accountNumberConfirmationInput,
            binding.accountNumberConfirmationErrorView
        )
        binding.accountNumberConfirmationErrorView.text =
            getString(R.string.autopay_ofi_setup_details_account_number_confirmation_error_valid)
    }

    override fun showConfirmationMismatchError() {
        applyErrorStyle(
            binding.accountNumberConfirmationLabel,
            binding.accountNumberConfirmationInput,
            binding.accountNumberConfirmationErrorView
        )
        binding.accountNumberConfirmationErrorView.text =
            getString(R.string.autopay_ofi_setup_details_account_number_confirmation_error_mismatch)
    }

    override fun showInstitutionError() {
        // Error overrides for the institution, account number and transit fields all follow one
        // pattern: red label, muted input, visible error view, then the field's own message.
        applyErrorStyle(
            binding.institutionNumberLabel,
            binding.institutionNumberInput,
            binding.institutionNumberErrorView
        )
        binding.institutionNumberErrorView.text =
            getString(R.string.autopay_ofi_setup_details_institutation_error)
    }

    override fun showAccountNumberError() {
        applyErrorStyle(
            binding.accountNumberLabel,
            binding.accountNumberInput,
            binding.accountNumberErrorView
        )
        binding.accountNumberErrorView.text =
            getString(R.string.autopay_ofi_setup_details_account_number_error)
    }

    override fun showTransitError() {
        applyErrorStyle(
            binding.transitNumberLabel,
            binding.transitNumberInput,
            binding.transitNumberErrorView
        )
        binding.transitNumberErrorView.text =
            getString(R.string.autopay_ofi_setup_details_transit_title_error)
    }

    override fun clearAccountNumberError() {
        // Clearing only restyles the label and input based on whether the input is empty. The
        // error view keeps its visibility; for fields with a watcher it is hidden when the input
        // loses focus.
        applyFieldStateStyle(
            binding.accountNumberLabel,
            binding.accountNumberInput,
            binding.accountNumberErrorView
        )
    }

    override fun clearTransitError() {
        applyFieldStateStyle(
            binding.transitNumberLabel,
            binding.transitNumberInput,
            binding.transitNumberErrorView
        )
    }

    override fun clearInstitutionError() {
        applyFieldStateStyle(
            binding.institutionNumberLabel,
            binding.institutionNumberInput,
            binding.institutionNumberErrorView
        )
    }

    override fun clearConfirmationError() {
        applyFieldStateStyle(
            binding.accountNumberConfirmationLabel,
            binding.accountNumberConfirmationInput,
            binding.accountNumberConfirmationErrorView
        )
    }

    private fun populateFields(
        institutionNumber: String?,
        transitNumber: String?,
        accountNumber: String?
    ) {
        // The confirmation input is prefilled with the same account number, so an untouched pair
        // matches. All four setText calls happen before the watchers are attached, so prefilling
        // does not trigger submitDetails.
        binding.institutionNumberInput.setText(institutionNumber)
        binding.transitNumberInput.setText(transitNumber)
        binding.accountNumberInput.setText(accountNumber)
        binding.accountNumberConfirmationInput.setText(accountNumber)
        bindFieldWatcher(
            binding.transitNumberLabel,
            binding.transitNumberInput,
            binding.transitNumberErrorView
        )
        bindFieldWatcher(
            binding.institutionNumberLabel,
            binding.institutionNumberInput,
            binding.institutionNumberErrorView
        )
        bindFieldWatcher(
            binding.accountNumberLabel,
            binding.accountNumberInput,
            binding.accountNumberErrorView
        )
        bindFieldWatcher(
            binding.accountNumberConfirmationLabel,
            binding.accountNumberConfirmationInput,
            binding.accountNumberConfirmationErrorView
        )
        binding.autopayConfirmButton.setOnClickListener {
            // Argument order is transit, institution, account, confirmation. Edit args and amount
            // are read fresh at click time, and edit args may be null.
            presenter.validateAndSubmit(
                binding.transitNumberInput.text.toString(),
                binding.institutionNumberInput.text.toString(),
                binding.accountNumberInput.text.toString(),
                binding.accountNumberConfirmationInput.text.toString(),
                getEditArgs(),
                binding.autopayAmountSelectorComponent.amount
            )
        }
    }

    /**
     * Looked up on every call rather than cached. Every caller skips its work when this returns
     * null.
     */
    private fun getEditArgs(): AutopayEditOfiUiModel? = FlowRegistry.get(AutopayEditOfiUiModel::class.java)

    private fun bindFieldWatcher(
        correspondingLabel: CanvasTextView?,
        correspondingInput: EditTextHelper?,
        correspondingErrorView: InputErrorView?
    ) {
        // If any of the three views is null, the field gets no watcher, no focus listener and no
        // initial styling.
        if (correspondingLabel != null && correspondingInput != null && correspondingErrorView != null) {
            correspondingInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Each edit first recomputes whether submit should be enabled, then restyles
                    // the field to match its new text and error state.
                    submitDetails()
                    styleField(correspondingLabel, correspondingInput, correspondingErrorView)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            correspondingInput.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        // Leaving a field hides its error message, which lets styleField apply the
                        // normal empty or filled style instead of keeping the error style.
                        correspondingErrorView.isVisible = false
                    }
                    styleField(correspondingLabel, correspondingInput, correspondingErrorView)
                }
            // Styles the field once right away, so prefilled text shows the filled style before
            // any edit.
            styleField(correspondingLabel, correspondingInput, correspondingErrorView)
        }
    }

    private fun submitDetails() {
        getEditArgs()?.let {
            // Sends both the previous account and amount code and the current entries to the
            // presenter. Apart from the initial disable in onViewCreated, only
            // enableContinueButton and disableContinueButton change the button in this fragment.
            presenter.setSubmitEnabled(
                it.previousFromAccount,
                it.previousAutopayAmountCode,
                binding.autopayAmountSelectorComponent.amount,
                binding.transitNumberInput.text.toString(),
                binding.institutionNumberInput.text.toString(),
                binding.accountNumberInput.text.toString(),
                binding.accountNumberConfirmationInput.text.toString()
            )
        }
    }

    private fun styleField(
        correspondingLabel: CanvasTextView?,
        correspondingInput: EditTextHelper?,
        correspondingErrorView: InputErrorView?
    ) {
        // Three cases. An empty input with its error GONE gets the placeholder look (regular
        // HighEmphasis label, default MediumEmphasis text). A filled input with its error GONE
        // swaps those fonts and colors. While the error view is not GONE, nothing changes, so the
        // error style set by applyErrorStyle persists.
        if (correspondingInput?.text?.isEmpty() == true &&
            correspondingErrorView?.visibility == View.GONE
        ) {
            correspondingLabel?.typeface = AppFonts.getRegularFont(requireContext())
            correspondingLabel?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.HighEmphasis
                )
            )
            correspondingInput.typeface = AppFonts.getDefaultFont(requireContext())
            correspondingInput.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.MediumEmphasis
                )
            )
        } else if (correspondingErrorView?.visibility == View.GONE) {
            correspondingLabel?.typeface = AppFonts.getDefaultFont(requireContext())
            correspondingLabel?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.MediumEmphasis
                )
            )
            correspondingInput?.typeface = AppFonts.getRegularFont(requireContext())
            correspondingInput?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.HighEmphasis
                )
            )
        }
    }

    private fun applyErrorStyle(
        correspondingLabel: CanvasTextView?,
        correspondingInput: EditTextHelper?,
        correspondingErrorView: InputErrorView?
    ) {
        if (correspondingLabel != null && correspondingInput != null && correspondingErrorView != null) {
            // Resizes the error view's inner itemLabel to the font_14 dimension, converted to
            // pixels by getDimension and applied as COMPLEX_UNIT_PX, before turning the field red
            // and showing the error.
            correspondingErrorView.findViewById<CanvasTextView>(R.id.itemLabel).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(com.zenrivik.R.dimen.font_14)
            )
            correspondingLabel.typeface = AppFonts.getRegularFont(requireContext())
            correspondingLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.label_error_text_red
                )
            )
            correspondingInput.typeface = AppFonts.getDefaultFont(requireContext())
            correspondingInput.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.MediumEmphasis
                )
            )
            correspondingErrorView.isVisible = true
        }
    }

    private fun applyFieldStateStyle(
        correspondingLabel: CanvasTextView?,
        correspondingInput: EditTextHelper?,
        correspondingErrorView: InputErrorView?
    ) {
        if (correspondingLabel != null && correspondingInput != null && correspondingErrorView != null) {
            // Uses the same two styles as styleField but ignores the error view's visibility, so
            // it restyles the field even while an error is showing.
            if (correspondingInput.text?.isEmpty() == true) {
                correspondingLabel.typeface = AppFonts.getRegularFont(requireContext())
                correspondingLabel.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.HighEmphasis
                    )
                )
                correspondingInput.typeface = AppFonts.getDefaultFont(requireContext())
                correspondingInput.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.MediumEmphasis
                    )
                )
            } else {
                correspondingLabel.typeface = AppFonts.getDefaultFont(requireContext())
                correspondingLabel.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.MediumEmphasis
                    )
                )
                correspondingInput.typeface = AppFonts.getRegularFont(requireContext())
                correspondingInput.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.HighEmphasis
                    )
                )
            }
        }
    }

    override fun enableContinueButton() {
        binding.autopayConfirmButton.isEnabled = true
    }

    override fun disableContinueButton() {
        binding.autopayConfirmButton.isEnabled = false
    }

    override fun onAutopayEditSuccess(autopayDetailsUiModel: AutopayDetailsUiModel) {
        // The result is published only when edit args are still present, but the screen navigates
        // up in every case.
        getEditArgs()?.let {
            setResultAndUpdate(
                autopayDetailsUiModel,
                AUTOPAY_EDIT_SUCCESS
            )
        }
        navController.navigateUp()
    }

    override fun showOfflineRetry(retry: () -> Unit) {
        // Each call replaces the retry listener. A tap hides the offline component before running
        // retry, so a retry that fails again can show it anew.
        binding.autopayOfflineComponent.apply {
            isVisible = true
            setRetryClickListener(View.OnClickListener {
                binding.autopayOfflineComponent.isVisible = false
                retry()
            })
        }
    }

    override fun showEditConfirmDialog(confirmCallback: () -> Unit) {
        // Only the positive button runs confirmCallback. The negative button just labels the
        // dismissal. The dialog is shown on childFragmentManager, tagged with its class's
        // canonical name.
        val dialog = ErrorDialogFragment.Builder()
            .apply {
                setTitle(getString(R.string.autopay_edit_dialog_title))
                setMessage(getString(R.string.autopay_edit_dialog_text))
                setNegativeButton(getString(R.string.no))
                setPositiveButton(getString(R.string.yes))
                setPositiveAction { confirmCallback() }
            }
            .build()
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }

    override fun showLoadingIndicator() {
        // Shows the content-blocking spinner; hideLoadingIndicator below hides it again.
        binding.contentBlockingSpinner.show()
    }

    override fun showEditToast() {
        // Builds message1, a space, message2 in the regular font, a space, then message3. The
        // snackbar is shown by posting a DISPLAY_SNACKBAR event to EventBus, not by this fragment.
        // If context is null, no font is passed to createTypefaceSpan.
        val builder = SpannableBuilder(context)
        builder.appendString(R.string.autopay_edit_toaster_message1)
        builder.appendString(R.string.unicode_space)
        builder.appendResourceWithSpan(
            R.string.autopay_edit_toaster_message2,
            builder.createTypefaceSpan(
                context?.let {
                    AppFonts.getRegularFont(
                        it
                    )
                }
            )
        )
        builder.appendString(R.string.unicode_space)
        builder.appendString(R.string.autopay_edit_toaster_message3)
        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(
                    message = builder
                )
            )
        )
    }

    override fun hideLoadingIndicator() {
        binding.contentBlockingSpinner.hide()
    }
}
