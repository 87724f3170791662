/*
 * Collects four bank-detail fields (transit, institution, account number and its confirmation),
 * keeps their styling in step with typing, focus and errors, and hands the raw text to
 * AutopaySetupPresenter. The presenter replies through the AutopayOfiSetupView overrides: showing
 * or clearing per-field errors, toggling the blocking spinner, offering an offline retry, or
 * moving on to the amount step. Flow data is read from and written to FlowRegistry, keyed by UI
 * model class. Styling depends on the error view's visibility: applyFieldStyles acts only while
 * the error is GONE, so error styling stays until clearFieldError or focus loss hides it.
 */
package com.mivaria.nova.details.credit.autopay

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import autopay.OfiAutoPayAmountSetupUiModel
import autopay.SetupOfiAutopayUiModel
import app.autopay.AutopayOfiSetupView
import app.autopay.AutopaySetupPresenter
import app.autopay.CloseButtonView
import app.ui2.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivaria.banking.R
import com.mivaria.canvascore.inputs.EditTextHelper
import com.mivaria.canvascore.inputs.InputErrorView
import com.mivaria.canvascore.views.CanvasTextView
import app.ui.binding.FragmentAutopayOfiSetupDetailsBinding
import app.dialog.BottomSheetDialogFactory
import app.dialog.InfoDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.navigation3.FlowRegistry
import app.fonts.AppFonts
import app.navigator.destination.NavigationTarget

@StabilityInferred(parameters = 0)
class SetupOfiAutopayDetailsFragment :
    BaseFragment<AutopaySetupPresenter, FragmentAutopayOfiSetupDetailsBinding>(),
    AutopayOfiSetupView {

    companion object {}

    /**
     * Function reference the base class uses to build the binding; `binding` in the methods below
     * is the result of this inflate.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAutopayOfiSetupDetailsBinding
        get() = FragmentAutopayOfiSetupDetailsBinding::inflate

    override val presenterClass: Class<AutopaySetupPresenter>
        get() = AutopaySetupPresenter::class.java

    /**
     * Error observers are registered before field listeners and the submit hook exist, so no error
     * raised by a later step can be missed; trackFormStart receives the flow model even when it is
     * null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupLoadingView()
        setupFieldStates()
        setupConfirmButton()
        presenter.trackFormStart(getAutopayRepository())
    }

    /**
     * Despite its name, this wires only the help text: one tap records the form-end event and then
     * opens the help bottom sheet.
     */
    private fun setupConfirmButton() {
        binding.autopayOfiFindThisText.setOnClickListener {
            presenter.trackFormEnd(getAutopayRepository())
            showHelpBottomSheet()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupFieldStates() {
        bindFieldListeners(binding.transitNumberLabel, binding.transitNumberInput, binding.transitNumberErrorView)
        bindFieldListeners(
            binding.institutionNumberLabel,
            binding.institutionNumberInput,
            binding.institutionNumberErrorView
        )
        bindFieldListeners(binding.accountNumberLabel, binding.accountNumberInput, binding.accountNumberErrorView)
        // Only the confirmation field passes true, so the keyboard is dismissed when focus leaves
        // the last field.
        bindFieldListeners(
            binding.accountNumberConfirmationLabel,
            binding.accountNumberConfirmationInput,
            binding.accountNumberConfirmationError,
            true
        )
        // Submission fires on ACTION_DOWN, not on release, so a press that is dragged off the
        // button still submits. Returning false leaves the event unconsumed, so the button's
        // normal press handling still runs.
        binding.continueButton.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                presenter.submitAutopaySetup(
                    binding.transitNumberInput.text.toString(),
                    binding.institutionNumberInput.text.toString(),
                    binding.accountNumberInput.text.toString(),
                    binding.accountNumberConfirmationInput.text.toString(),
                    getAutopayRepository()
                )
            }
            false
        }
    }

    private fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner and stop when the view is destroyed. A
        // dismiss event shows the generic error dialog rather than closing anything.
        with(presenter.errorHandler) {
            error.observe(viewLifecycleOwner) { error ->
                this@SetupOfiAutopayDetailsFragment.showErrorDialogInFragment(error)
            }
            dismiss.observe(viewLifecycleOwner) {
                showGenericError()
            }
        }
    }

    private fun bindFieldListeners(
        label: CanvasTextView?,
        input: EditTextHelper?,
        errorView: InputErrorView?,
        hideKeyboardOnEditFinish: Boolean = false
    ) {
        // If any of the three views is null, no listener is attached and no initial styling is
        // applied.
        if (label != null && input != null && errorView != null) {
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    applyFieldStyles(label, input, errorView)
                }
            })
            // On blur the error is hidden before restyling, so applyFieldStyles can act. On focus
            // gain a visible error stays, and the restyle call does nothing.
            input.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    errorView.visibility = View.GONE
                    if (hideKeyboardOnEditFinish) {
                        hideKeyboard()
                    }
                }
                applyFieldStyles(label, input, errorView)
            }
            // Styles the field once from its current text, so prefilled fields start with the
            // right emphasis.
            applyFieldStyles(label, input, errorView)
        }
    }

    private fun setupLoadingView() {
        binding.setupAutopayDetailsToolbar.initialize()
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    // Restyles the field only while its error view is hidden: empty fields emphasize the label, filled ones the input.
    private fun applyFieldStyles(label: CanvasTextView?, input: EditTextHelper?, errorView: InputErrorView?) {
        // A null input counts as not empty and a null error view as not hidden. For example, text
        // "12" with a GONE error gives regular HighEmphasis input, while any VISIBLE error leaves
        // the styles untouched.
        val isEmpty = input?.text?.isEmpty() == true
        val isErrorHidden = errorView?.visibility == View.GONE
        if (isEmpty && isErrorHidden) {
            label?.setTypeface(AppFonts.getRegularFont(requireContext()))
            label?.setTextColor(ContextCompat.getColor(requireContext(), R.color.HighEmphasis))

            input?.setTypeface(AppFonts.getDefaultFont(requireContext()))
            input?.setTextColor(ContextCompat.getColor(requireContext(), R.color.MediumEmphasis))
        } else if (isErrorHidden) {
            label?.setTypeface(AppFonts.getDefaultFont(requireContext()))
            label?.setTextColor(ContextCompat.getColor(requireContext(), R.color.MediumEmphasis))

            input?.setTypeface(AppFonts.getRegularFont(requireContext()))
            input?.setTextColor(ContextCompat.getColor(requireContext(), R.color.HighEmphasis))
        }
    }

    /**
     * The error label inside the error view is forced to 14sp on every call, and the input drops
     * to medium emphasis whatever text it holds.
     */
    private fun showFieldError(label: CanvasTextView?, input: EditTextHelper?, errorView: InputErrorView?) {
        if (label != null && input != null && errorView != null) {
            errorView.findViewById<CanvasTextView>(R.id.itemLabel).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            
            label.setTypeface(AppFonts.getRegularFont(requireContext()))
            label.setTextColor(ContextCompat.getColor(requireContext(), R.color.label_error_text_red))

            input.setTypeface(AppFonts.getDefaultFont(requireContext()))
            input.setTextColor(ContextCompat.getColor(requireContext(), R.color.MediumEmphasis))

            // Making the error visible also blocks applyFieldStyles, so later typing keeps this
            // red styling.
            errorView.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors applyFieldStyles' two branches but hides the error first, so the restyle always
     * happens. The test uses isNullOrEmpty, so null text is styled like an empty field.
     */
    private fun clearFieldError(label: CanvasTextView?, input: EditTextHelper?, errorView: InputErrorView?) {
        if (label != null && input != null && errorView != null) {
            errorView.visibility = View.GONE
            if (input.text.isNullOrEmpty()) {
                label.setTypeface(AppFonts.getRegularFont(requireContext()))
                label.setTextColor(ContextCompat.getColor(requireContext(), R.color.HighEmphasis))

                input.setTypeface(AppFonts.getDefaultFont(requireContext()))
                input.setTextColor(ContextCompat.getColor(requireContext(), R.color.MediumEmphasis))
            } else {
                label.setTypeface(AppFonts.getDefaultFont(requireContext()))
                label.setTextColor(ContextCompat.getColor(requireContext(), R.color.MediumEmphasis))

                input.setTypeface(AppFonts.getRegularFont(requireContext()))
                input.setTextColor(ContextCompat.getColor(requireContext(), R.color.HighEmphasis))
            }
        }
    }

    override fun clearTransitError() {
        clearFieldError(binding.transitNumberLabel, binding.transitNumberInput, binding.transitNumberErrorView)
    }

    override fun showTransitError() {
        showFieldError(binding.transitNumberLabel, binding.transitNumberInput, binding.transitNumberErrorView)
        // The message is assigned after styling; each field uses its own string resource.
        binding.transitNumberErrorView.text = getString(R.string.autopay_ofi_setup_details_transit_title_error)
    }

    override fun clearInstitutionError() {
        clearFieldError(binding.institutionNumberLabel, binding.institutionNumberInput, binding.institutionNumberErrorView)
    }

    override fun showInstitutionError() {
        showFieldError(binding.institutionNumberLabel, binding.institutionNumberInput, binding.institutionNumberErrorView)
        binding.institutionNumberErrorView.text = getString(R.string.autopay_ofi_setup_details_institutation_error)
    }

    override fun clearAccountNumberError() {
        clearFieldError(binding.accountNumberLabel, binding.accountNumberInput, binding.accountNumberErrorView)
    }

    override fun showAccountNumberError() {
        showFieldError(binding.accountNumberLabel, binding.accountNumberInput, binding.accountNumberErrorView)
        binding.accountNumberErrorView.text = getString(R.string.autopay_ofi_setup_details_account_number_error)
    }

    override fun clearConfirmationError() {
        clearFieldError(
            binding.accountNumberConfirmationLabel,
            binding.accountNumberConfirmationInput,
            binding.accountNumberConfirmationError
        )
    }

    /**
     * The confirmation field has two messages, for an invalid value and for a mismatch, and both
     * share one error view, so the latest call's text wins.
     */
    override fun showConfirmationValidError() {
        showFieldError(
            binding.accountNumberConfirmationLabel,
            binding.accountNumberConfirmationInput,
            binding.accountNumberConfirmationError
        )
        binding.accountNumberConfirmationError.text =
            getString(R.string.autopay_ofi_setup_details_account_number_confirmation_error_valid)
    }

    override fun showConfirmationMismatchError() {
        showFieldError(
            binding.accountNumberConfirmationLabel,
            binding.accountNumberConfirmationInput,
            binding.accountNumberConfirmationError
        )
        binding.accountNumberConfirmationError.text =
            getString(R.string.autopay_ofi_setup_details_account_number_confirmation_error_mismatch)
    }

    override fun showGenericError() {
        // The dialog is shown on the child fragment manager, tagged with its class's canonical
        // name.
        InfoDialogFragment.Builder()
            .setMessage(getString(R.string.error_generic_failed_request_message))
            .setPositiveButtonText(getString(R.string.ok_all_uppercase))
            .build().let { dialog ->
                dialog.show(childFragmentManager, dialog::class.java.canonicalName)
            }
    }

    override fun showOfflineRetry(retryClosure: () -> Unit) {
        // The offline component stays visible until its retry is tapped.
        with(binding.autopayOfflineComponent) {
            visibility = View.VISIBLE
            setRetryClickListener {
                // Hidden before retryClosure runs, so a retry that fails again can show it afresh.
                binding.autopayOfflineComponent.visibility = View.GONE
                retryClosure()
            }
        }
    }

    override fun showLoadingState() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideLoadingState() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Nullable lookup; callers pass the result to the presenter unchecked.
     */
    private fun getAutopayRepository(): SetupOfiAutopayUiModel? {
        return FlowRegistry.get(SetupOfiAutopayUiModel::class.java)
    }

    override fun navigateToAmountSetup(ofiAutopayAmountSetupUiModel: OfiAutoPayAmountSetupUiModel) {
        // The amount model is stored in FlowRegistry before navigateTo is called.
        FlowRegistry.put(OfiAutoPayAmountSetupUiModel::class.java, ofiAutopayAmountSetupUiModel)
        navigateTo(NavigationTarget.AUTO_PAY_OFI_AMOUNT)
    }

    fun showHelpBottomSheet() {
        // With no context (fragment detached) nothing is shown.
        context?.let {
            val bottomSheetDialog = BottomSheetDialogFactory.create(it)
            val bottomSheetView = CloseButtonView(bottomSheetDialog.context).apply {
                closeClickListener = DismissClickListener(bottomSheetDialog)
            }

            bottomSheetDialog.setCanceledOnTouchOutside(true)
            bottomSheetDialog.setContentView(bottomSheetView)

            // The container that wraps the content view gets a transparent background.
            val parent = bottomSheetView.parent as View
            parent.setBackgroundColor(
                ContextCompat.getColor(
                    bottomSheetDialog.context,
                    android.R.color.transparent
                )
            )

            bottomSheetDialog.show()
        }
    }

    /**
     * Function object holding the sheet it was built for, so the close button dismisses that sheet
     * and no other.
     */
    private class DismissClickListener(private val dialog: BottomSheetDialog) : () -> Unit {
        override fun invoke() {
            dialog.dismiss()
        }
    }
}
