/*
 * Runs the amount step of an autopay setup. On view creation it reads an
 * OfiAutoPayAmountSetupUiModel from UiModelStore, passes it to the presenter and wires the
 * continue button to open terms and conditions. When the terms screen sends back an "autoPayTerms"
 * result, the fragment tracks the open and submits the amount chosen in the selector. The
 * presenter then calls the AutopaySetupView2 methods here to show loading, retry prompts, errors,
 * the terms screen, the details screen or a success snackbar. Expanding the amount selector hides
 * the rest of the form, and collapsing it restores the form and re-checks the continue button.
 */
package com.mivaria.nova.details.credit.autopay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.clearFragmentResult
import app.dialog2.showErrorDialogInFragment
import autopay.AutopayDetailsUiModel
import autopay.OfiAutoPayAmountSetupUiModel
import app.ui2.BaseFragment
import com.mivaria.banking.R
import app.ui.binding.AutopayOfiAmountDetailsBinding
import app.navigator.destination.NavigationTarget
import app.dialog.InfoDialogFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.fonts.AppFonts
import app.navigation3.FlowRegistry as UiModelStore
import app.navigation3.getResultLiveData as getNavigationResult
import app.navigation3.setResultAndUpdate as setNavigationResult
import app.autopay.AutopaySetupView2
import app.autopay.OfiAutopayAmountPresenter
import nova.factories.accounts.ScrollToAcceptTermsAndConditionsUiModel
import app.text.SpannableBuilder

/**
 * The presenter drives navigation and feedback on this screen through the AutopaySetupView2
 * overrides below.
 */
class SetupOfiAutopayAmountFragment :
    BaseFragment<OfiAutopayAmountPresenter, AutopayOfiAmountDetailsBinding>(), AutopaySetupView2 {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AutopayOfiAmountDetailsBinding
        get() = AutopayOfiAmountDetailsBinding::inflate

    override val presenterClass: Class<OfiAutopayAmountPresenter> = OfiAutopayAmountPresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Terms were accepted: continue with the selected amount
        getNavigationResult<String>("autoPayTerms")?.observe(viewLifecycleOwner) {
            clearFragmentResult("autoPayTerms")
            loadTermsAndAmount()
        }
        observeViewModel()
        initLeftIcon()
        // The button starts disabled, and only updateConfirmButton, which runs when the selector
        // collapses, can enable it.
        disableConfirmButton()
        setupAmountSelectorListeners()

        // If no setup model is stored, the presenter is not notified and the continue button gets
        // no click listener.
        getAmountSetupUiModel()?.let { setupModel ->
            presenter.onSetupModelReceived(setupModel)
            binding.continueButton.setOnClickListener {
                presenter.openTermsAndConditions(setupModel.productType)
            }
        }
    }

    private fun disableConfirmButton() {
        binding.continueButton.isEnabled = false
    }

    private fun observeViewModel() {
        val errorHandler = presenter.autopayErrorHandler
        errorHandler.error.observe(viewLifecycleOwner) {
            showErrorDialogInFragment(it)
        }

        errorHandler.dismiss.observe(viewLifecycleOwner) {
            showGenericError()
        }
    }

    private fun initLeftIcon() {
        binding.toolbar.initialize()
    }

    override fun setRetryListener(onRequested: () -> Unit) {
        // A "view more" tap runs the presenter's retry callback and then sends the current setup
        // model to the presenter again.
        binding.infoComponent.onViewMoreClicked = {
            onRequested.invoke()

            getAmountSetupUiModel()?.let { amountModel ->
                presenter.onAutopayChanged(amountModel)
            }
        }
    }

    private fun loadTermsAndAmount() {
        getAmountSetupUiModel()?.let {
            presenter.trackAutopayOpen(it.productType)
            // The amount is read from the selector when the result arrives, not when the terms
            // screen was opened.
            presenter.submitAutopayAmount(binding.amountSelector.amount, it)
        }
    }

    override fun showRetryPrompt(onRequested: () -> Unit) {
        binding.offlineComponent.let {
            it.visibility = VISIBLE
            it.setRetryClickListener {
                // Hides the offline panel before retrying, so that a new failure can show it
                // again.
                binding.offlineComponent.visibility = GONE
                onRequested.invoke()
            }
        }
    }

    override fun showLoading() {
        binding.spinner.show()
    }

    override fun hideLoading() {
        binding.spinner.hide()
    }

    override fun showTermsAndConditions(uiModel: ScrollToAcceptTermsAndConditionsUiModel) {
        // The terms screen looks the model up by its class key, so it must be stored before
        // navigating.
        UiModelStore.put(ScrollToAcceptTermsAndConditionsUiModel::class.java, uiModel)
        navigateTo(NavigationTarget.SLICE_TERMS)
    }

    override fun showSetupDetails(detailsUiModel: AutopayDetailsUiModel) {
        // Pops this screen first, then stores the details model and sets the "refreshAutoPay"
        // result, all before navigating to the details destination.
        navController.navigateUp()
        UiModelStore.put(AutopayDetailsUiModel::class.java, detailsUiModel)
        setNavigationResult(true, "refreshAutoPay", true)
        navigateTo(NavigationTarget.AUTO_PAY_DETAILS)
    }

    override fun showSetupSummary(amount: String?, count: String?, countNumber: String?) {
        // The snackbar text is built in this order: success message, space, amount, space, "(",
        // count, ")" and a period. Each part after the first space uses the regular font, which is
        // null when the fragment has no context. The accessibility description uses countNumber in
        // place of count.
        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR, SnackBarMessage(
                    message = SpannableBuilder(context).also { builder ->
                        builder.appendString(R.string.autopay_success_toaster_message1)
                        builder.appendString(R.string.unicode_space)
                        builder.appendTextWithSpan(
                            amount,
                            builder.createTypefaceSpan(
                                context?.let { AppFonts.getRegularFont(it) }
                            )
                        )
                        builder.appendString(R.string.unicode_space)
                        builder.appendResourceWithSpan(
                            R.string.left_parentheses,
                            builder.createTypefaceSpan(
                                context?.let { AppFonts.getRegularFont(it) }
                            )
                        )
                        builder.appendTextWithSpan(
                            count,
                            builder.createTypefaceSpan(
                                context?.let { AppFonts.getRegularFont(it) }
                            )
                        )
                        builder.appendResourceWithSpan(
                            R.string.right_parentheses,
                            builder.createTypefaceSpan(
                                context?.let { AppFonts.getRegularFont(it) }
                            )
                        )
                        builder.appendResourceWithSpan(
                            R.string.unicode_period,
                            builder.createTypefaceSpan(
                                context?.let { AppFonts.getRegularFont(it) }
                            )
                        )
                    },
                    contentDesc = getString(
                        R.string.autopay_success_toaster_accessibility,
                        amount,
                        countNumber
                    )
                )
            )
        )
    }

    override fun showGenericError() {
        // The dialog is shown in the child fragment manager and tagged with its own class's
        // canonical name.
        getString(R.string.error_generic_failed_request_message).let {
            InfoDialogFragment.Builder().setMessage(it)
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .build()
                .let { fragment ->
                    fragment.show(childFragmentManager, fragment.javaClass.canonicalName)
                }
        }
    }

    private fun getAmountSetupUiModel(): OfiAutoPayAmountSetupUiModel? {
        // Shared lookup for the setup model by class key. Every caller skips its work when this
        // returns null.
        return UiModelStore.get(OfiAutoPayAmountSetupUiModel::class.java)
    }

    private fun setupAmountSelectorListeners() {

        binding.amountSelector.let {
            // The selector reports expand and collapse, and these callbacks switch between the
            // full form and the enlarged list.
            it.onExpandListener = ::expandAmountSelection

            it.onCollapseListener = ::showFullSetupForm
        }
    }

    private fun expandAmountSelection() {
        binding.toolbar.leftIconVisibility = false

        binding.amountTitle.visibility = GONE
        binding.amountSecondary.visibility = GONE
        binding.infoComponent.visibility = GONE
        binding.continueButton.visibility = GONE

        // While expanded, the selector's height is set so that it fills the scroll area.
        applyComputedHeight(binding.amountSelector)
    }

    private fun showFullSetupForm() {
        binding.amountSelector.let {
            // Reverses applyComputedHeight so that the collapsed selector sizes to its content
            // again.
            setWrapContentHeight(it)
            it.visibility = VISIBLE
        }

        binding.amountTitle.visibility = VISIBLE
        binding.amountSecondary.visibility = VISIBLE
        binding.amountSelector.visibility = VISIBLE
        binding.infoComponent.visibility = VISIBLE
        binding.continueButton.visibility = VISIBLE

        binding.toolbar.leftIconVisibility = true

        updateConfirmButton()
    }

    private fun updateConfirmButton() {
        // The selector reports the literal "unselected" when no amount is chosen, and any other
        // value enables continue.
        if (binding.amountSelector.amount != "unselected") enableConfirmButton()
        else disableConfirmButton()
    }

    private fun enableConfirmButton() {
        binding.continueButton.isEnabled = true
    }

    private fun applyComputedHeight(view: View?) {
        // Does nothing when the view or its layout params are null. Only the height value is
        // assigned here.
        view?.layoutParams?.height = computeAmountListHeight()
    }

    private fun setWrapContentHeight(view: View) {
        view.layoutParams.height = WRAP_CONTENT
    }

    /**
     * Height is the scroll view's measured height minus three card elevations and the top and
     * bottom card paddings. For example, with 1200px measured, 4px elevation and 16px and 24px
     * paddings: 1200 − 12 − 16 − 24 = 1148. The value depends on the scroll view having been laid
     * out, which is the case when the user expands the selector.
     */
    private fun computeAmountListHeight(): Int {
        return binding.scrollView.measuredHeight
            .minus(requireContext().resources.getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3)
            .minus(requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top))
            .minus(requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom))
    }

    companion object
}
