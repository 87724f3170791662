/*
 * Runs the screen where the user sets up autopay. It reads the SetupBnsAutopayUiModel stored in
 * FlowRegistry and uses it to fill the account selector and wire the buttons. Continue asks the
 * presenter to open the terms. A String result under REFRESH_AUTO_PAY_TERMS then triggers the
 * actual submission. The presenter answers through the AutopayFlowView callbacks, which navigate,
 * show dialogs or post a snackbar. Expanding either selector hides the rest of the form and gives
 * it the available height, and collapsing restores the form and re-checks whether Continue may be
 * enabled.
 */
package com.mivaria.nova.details.credit.autopay

import app.dialog2.showErrorDialogInFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.clearFragmentResult
import app.autopay.AutopayFlowView
import app.autopay.AutopaySetupPresenter2
import app.ui2.BaseViewModelFragment
import com.mivaria.banking.R
import app.ui.binding.FragmentAutopayBnsSetupDetailsBinding
import autopay.AutopayDetailsUiModel
import autopay.AutopayFromAccountUiModel
import autopay.SetupBnsAutopayUiModel
import app.navigator.destination.NavigationTarget
import app.dialog.InfoDialogFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.fonts.AppFonts
import app.navigation3.FlowFragment
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import app.navigation3.setResultAndUpdate
import nova.factories.accounts.ScrollToAcceptTermsAndConditionsUiModel
import app.text.SpannableBuilder

class SetupBnsAutopayDetailsFragment :
    BaseViewModelFragment<AutopaySetupPresenter2, FragmentAutopayBnsSetupDetailsBinding>(),
    AutopayFlowView {

    /**
     * Tells the base class which presenter type to supply as presenter.
     */
    override val presenterClass: Class<AutopaySetupPresenter2> =
        AutopaySetupPresenter2::class.java

    /**
     * Hands the base class the generated binding's inflate, so binding refers to this layout.
     */
    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentAutopayBnsSetupDetailsBinding =
        { inflater, container, attachToParent ->
            FragmentAutopayBnsSetupDetailsBinding.inflate(inflater, container, attachToParent)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before anything else. Clearing the stored result before submitting stops that
        // same result from setting off a second submission if it is observed again.
        getResultLiveData<String>(REFRESH_AUTO_PAY_TERMS
        )?.observe(viewLifecycleOwner) {
            clearFragmentResult(REFRESH_AUTO_PAY_TERMS)
            submitAutopayDetails()
        }
        observeFlows()
        // Continue starts disabled. In this class it is only re-enabled by updateSubmitEnabled,
        // which runs when a selector collapses back to the full form.
        disableSubmit()
        clearTopCard()
        binding.fromAccountSelector.setAccountTitle(getString(R.string.autopay_account_selector_title))
        presenter.loadPaymentSubtitles()
        // With no model in FlowRegistry, none of the setup below happens: no accounts, no Continue
        // listener and no presenter setup.
        FlowRegistry.get(SetupBnsAutopayUiModel::class.java)?.let { model ->
            setupAccountSelector(model.fromAccounts)
            binding.continueButton.setOnClickListener {
                presenter.openTermsAndConditions(
                    model.productType
                )
            }
            binding.infoComponent.onViewMoreClicked =
            {
                presenter.trackDetailsAnalytics(model.productType)
            }
            presenter.handleSetupModel(model)
        }
    }

    private fun submitAutopayDetails() {
        // The to-account key is passed as transactionKey, while the model's own transactionKey is
        // passed as setupKey.
        FlowRegistry.get(SetupBnsAutopayUiModel::class.java)?.let { model ->
            presenter.trackViewAnalytics(model.productType)
            presenter.submitAutopaySetup(
                productType = model.productType,
                fromAccount = binding.fromAccountSelector.selectedAccount as AutopayFromAccountUiModel,
                autopayCode = binding.amountSelector.amount,
                transactionKey = model.toAccount?.key,
                setupKey = model.transactionKey,
                uiModel = model
            )

        }
    }


    override fun showSummary(autopayDetailsUiModel: AutopayDetailsUiModel) {
        // Pops the back stack up to and including the setup destination. It stores the details
        // model before navigating so the details screen can read it from FlowRegistry.
        popBackToInclusive(NavigationTarget.AUTO_PAY_SETUP, true)
        FlowRegistry.put(AutopayDetailsUiModel::class.java, autopayDetailsUiModel)
        setResultAndUpdate(true,
            ARG_REFRESH_AUTO_PAY,
            true
        )
        navigateTo(NavigationTarget.AUTO_PAY_DETAILS)
    }

    override fun showProduct(uiModel: ScrollToAcceptTermsAndConditionsUiModel) {
        // The model is registered before navigating so the terms screen can find it.
        FlowRegistry.put(ScrollToAcceptTermsAndConditionsUiModel::class.java, uiModel)
        navigateTo(NavigationTarget.SLICE_TERMS)
    }

    fun showProgressIndicator() {
        binding.spinner.show()
    }

    fun hideProgressIndicator() {
        binding.spinner.hide()
    }


    override fun onNext() {
        hideProgressIndicator()
    }

    /**
     * A null list is treated as empty. Picking an account collapses the selector, which fires the
     * collapse listener and returns to the full form.
     */
    fun setupAccountSelector(accounts: List<AutopayFromAccountUiModel>?) {
        val fromAccountSelector = binding.fromAccountSelector

        fromAccountSelector.setOnExpandListener {
            expandAccountSelection()
        }
        fromAccountSelector.setOnCollapseListener {
            showFullSetupForm()
        }
        fromAccountSelector.setOnAccountSelectedListener {
            fromAccountSelector.collapse()
        }


        fromAccountSelector.setAccounts(accounts ?: emptyList())
        fromAccountSelector.refresh()
    }

    /**
     * Hides everything but the account selector, including the toolbar back icon, so collapsing is
     * the way back.
     */
    private fun expandAccountSelection() {
        binding.toolbar.leftIconVisibility = false
        binding.detailsTitle.visibility = View.GONE
        binding.buttonTitle.visibility = View.GONE
        binding.amountSelector.visibility = View.GONE
        binding.fromToDivider.visibility = View.GONE
        binding.infoComponent.visibility = View.GONE
        binding.continueButton.visibility = View.GONE
        setHeightToAvailable(binding.fromAccountSelector)
    }


    /**
     * Sizing both selectors back to wrap content undoes the fixed height set by
     * setHeightToAvailable on whichever one was expanded.
     */
    private fun showFullSetupForm() {
        binding.fromAccountSelector.apply {
            setWrapContentHeight(this)
            visibility = View.VISIBLE
        }
        binding.amountSelector.apply {
            setWrapContentHeight(this)
            visibility = View.VISIBLE
        }
        binding.detailsTitle.visibility = View.VISIBLE
        binding.buttonTitle.visibility = View.VISIBLE
        binding.amountSelector.visibility = View.VISIBLE
        binding.fromToDivider.visibility = View.VISIBLE
        binding.infoComponent.visibility = View.VISIBLE
        binding.continueButton.visibility = View.VISIBLE

        binding.toolbar.leftIconVisibility = true
        updateSubmitEnabled()
    }

    /**
     * Besides setting the two subtitles, this is where the amount selector's expand and collapse
     * handlers are attached. Until the presenter calls it, expanding the amount selector does not
     * change the form.
     */
    override fun showAlert(
        statementBalanceSubtitle: String,
        minimumPaymentSubtitle: String
    ) {
        binding.amountSelector.also { component ->
            component.setStatementBalanceSubtitle(statementBalanceSubtitle)
            component.setTotalMinimumPaymentSubtitle(minimumPaymentSubtitle)
            component.onExpandListener = {
                expandAmountSelection()
            }
            component.onCollapseListener = {
                showFullSetupForm()
            }
        }

    }

    override fun showDetails(
        displayName: String?,
        mask: String?,
        amountSelected: String?
    ) {
        // Builds the styled confirmation text shown in the snackbar
        val message = SpannableBuilder(context)
        // The visible text is message1, a space, the display name, a space, then the mask in
        // parentheses and a period. Everything after message1 uses the app typeface, or a null
        // typeface when the fragment has no context.
        message.appendString(R.string.autopay_success_toaster_message1)
        message.appendString(R.string.unicode_space)
        message.appendTextWithSpan(
            displayName,
            message.createTypefaceSpan(context?.let { AppFonts.getTypeface(it) })
        )
        message.appendString(R.string.unicode_space)
        message.appendResourceWithSpan(
            R.string.left_parentheses,
            message.createTypefaceSpan(context?.let { AppFonts.getTypeface(it) })
        )
        message.appendTextWithSpan(
            mask,
            message.createTypefaceSpan(context?.let { AppFonts.getTypeface(it) })
        )
        message.appendResourceWithSpan(
            R.string.right_parentheses,
            message.createTypefaceSpan(context?.let { AppFonts.getTypeface(it) })
        )
        message.appendResourceWithSpan(
            R.string.unicode_period,
            message.createTypefaceSpan(context?.let { AppFonts.getTypeface(it) })
        )
        // The spoken description uses the display name and the selected amount. The amount never
        // appears in the visible text.
        val accessibilityText = getString(
            R.string.autopay_success_toaster_accessibility,
            displayName,
            amountSelected
        )
        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(message = message, contentDesc = accessibilityText)
            )
        )
    }

    /**
     * Mirror of expandAccountSelection: it hides the account selector instead and gives the amount
     * selector the available height.
     */
    private fun expandAmountSelection() {
        binding.toolbar.leftIconVisibility = false
        binding.detailsTitle.visibility = View.GONE
        binding.buttonTitle.visibility = View.GONE
        binding.fromAccountSelector.visibility = View.GONE
        binding.fromToDivider.visibility = View.GONE
        binding.infoComponent.visibility = View.GONE
        binding.continueButton.visibility = View.GONE
        setHeightToAvailable(binding.amountSelector)
    }

    private fun observeFlows() {
        // Error values open the shared error dialog, and dismiss events open the generic error
        // dialog.
        presenter.autopayErrorHandler.apply {
            error.observe(viewLifecycleOwner) {
                this@SetupBnsAutopayDetailsFragment.showErrorDialogInFragment(it)
            }

            dismiss.observe(viewLifecycleOwner) {
                showGenericError()
            }
        }
    }

    private fun updateSubmitEnabled() {
        // The amount selector reports the literal "unselected" when no amount is chosen. Both an
        // amount and an account are needed to enable Continue.
        if (binding.amountSelector.amount == "unselected" || binding.fromAccountSelector.selectedAccount == null) {
            disableSubmit()
        } else {
            enableSubmit()
        }
    }


    private fun disableSubmit() {
        binding.continueButton.isEnabled = false
    }

    private fun enableSubmit() {
        binding.continueButton.isEnabled = true
    }

    private fun setHeightToAvailable(view: View?) {
        view?.layoutParams?.height = calculateAccountSelectorHeight()
    }

    private fun setWrapContentHeight(view: View) {
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Example: with a measured scroll height of 1200px, an elevation of 4px (times 3 = 12) and top
     * and bottom paddings of 16px each, the height is 1200 − 12 − 16 − 16 = 1156. The result
     * depends on the scroll view having already been measured.
     */
    private fun calculateAccountSelectorHeight(): Int {
        return binding.contentScrollView.measuredHeight -
                (3 * requireContext().resources.getDimensionPixelOffset(R.dimen.cloned_card_elevation)) -
                requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top) -
                requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom)
    }

    fun clearTopCard() {
        // Despite its name, this only sets the toolbar back action to navigate up.
        binding.toolbar.leftIconBackListener = { navController.navigateUp() }
    }

    override fun setOnDismiss(callback: () -> Unit) {
        binding.offlineComponent.apply {
            visibility = View.VISIBLE
            // The offline panel is hidden before the callback runs, so a retry starts with the
            // panel gone.
            setRetryClickListener {
                binding.offlineComponent.visibility = View.GONE
                callback()
            }
        }
    }

    override fun showGenericError() {
        // Pressing the button leaves this screen by navigating up.
        InfoDialogFragment.Builder()
            .setTitle(getString(R.string.error_generic_title))
            .setMessage(getString(R.string.error_generic_message))
            .setButtonText(getString(R.string.ok_all_uppercase))
            .setOnButtonClick { navController.navigateUp() }
            .build().show(childFragmentManager, null)
    }

    override fun onBack() {
        // Shows the spinner; onNext is the callback that hides it.
        showProgressIndicator()
    }

    companion object {
        /**
         * Result key watched in onViewCreated; a result under it triggers submission.
         */
        private const val REFRESH_AUTO_PAY_TERMS = "autoPayTerms"
        /**
         * Result key set to true in showSummary after a successful setup.
         */
        private const val ARG_REFRESH_AUTO_PAY = "refreshAutoPay"
    }
}
