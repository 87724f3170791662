/*
 * Lets the user change an existing autopay's funding account and amount. The screen reads its
 * AutopayEditUiModel arguments from FlowRegistry, hands them to the presenter and pre-fills the
 * account and amount selectors with the saved values. Expanding either selector hides the rest of
 * the form and stretches that selector to fill the scroll view. Collapsing a selector brings the
 * full form back and rechecks whether the confirm button should be enabled. Presenter callbacks
 * drive the loading spinner, the error and offline states and the snackbar. On success the
 * fragment posts a result and navigates up.
 */
package com.mivaria.nova.details.credit.autopay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui2.BaseFragment
import com.mivaria.banking.R
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent
import app.ui.binding.FragmentAutopayEditBinding
import app.dialog.InfoDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.fonts.AppFonts
import autopay.AutopayDetailsUiModel
import autopay.AutopayEditUiModel
import autopay.AutopayFromAccountUiModel
import app.navigation3.FlowRegistry
import app.navigation3.setResultAndUpdate
import app.autopay.AutopayEditPresenter
import app.autopay.AutopayEditView
import app.ui.feedback.SnackBarMessage
import app.text.SpannableBuilder

class AutopayEditFragment : BaseFragment<AutopayEditPresenter, FragmentAutopayEditBinding>(),
    AutopayEditView {

    // Height left in the scroll view once card elevation and paddings are taken off
    private fun computeAvailableHeight(): Int {
        val scrollView = binding.autopayContentScrollView
        var availableHeight = scrollView.measuredHeight

        // Takes three card-elevation offsets and the top and bottom card paddings off the measured
        // height. For example, with a height of 1200, an elevation of 8 and paddings of 16 and 24,
        // the result is 1200 - 24 - 16 - 24 = 1136. The result depends on the scroll view having
        // already been measured.
        availableHeight -= requireContext().resources.getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3
        availableHeight -= requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top)
        availableHeight -= requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom)

        return availableHeight
    }

    private fun updateButtonState() {
        // Without arguments, the button keeps whatever state it already has.
        val args = getArgs() ?: return

        // With no saved account key or amount code there is nothing to compare against, so the
        // button stays disabled whatever is selected.
        if (args.previousFromAccount?.key == null || args.previousAutopayAmountCode == null) {
            setButtonDisabled()
        } else {
            val argAccountKey = args.previousFromAccount?.key
            val selectedAccountKey =
                (binding.fragmentAutopayFromAccountSelectorComponent.selectedAccount as AutopayFromAccountUiModel?)?.key
            // The saved amount code is compared as a string with the selector's amount. A code of
            // 2 becomes "2", so a selector reporting "2" counts as unchanged.
            val argAmount = args.previousAutopayAmountCode.toString()
            val selectorAmount = binding.fragmentAutopayAmountSelectorComponent.amount

            // Confirm becomes available when either the account or the amount differs from the
            // saved value. Selecting the same account and amount again disables it.
            if (argAccountKey != selectedAccountKey || argAmount != selectorAmount) {
                setButtonEnabled()
            } else {
                setButtonDisabled()
            }
        }
    }

    private fun expandAccountSelection() {
        with(binding) {
            // Hiding the back icon while a selector is expanded means the user leaves this mode by
            // collapsing the selector.
            setupAutopayDetailsToolbar.leftIconVisibility = false
            fragmentAutopayAmountSelectorComponent.visibility = View.GONE
            fragmentAutopayFromToDividerLine.visibility = View.GONE
            autopayInfoComponent.visibility = View.GONE
            autopayConfirmButton.visibility = View.GONE
        }
        // The expanded selector gets a fixed height, which showFullSetupForm later resets to wrap
        // content.
        setHeightToAvailable(binding.fragmentAutopayFromAccountSelectorComponent)
    }

    private fun expandAmountSelection() {
        with(binding) {
            setupAutopayDetailsToolbar.leftIconVisibility = false
            fragmentAutopayFromAccountSelectorComponent.visibility = View.GONE
            fragmentAutopayFromToDividerLine.visibility = View.GONE
            autopayInfoComponent.visibility = View.GONE
            autopayConfirmButton.visibility = View.GONE
        }
        setHeightToAvailable(binding.fragmentAutopayAmountSelectorComponent)
    }

    /**
     * Callers treat a null result as missing arguments.
     */
    private fun getArgs(): AutopayEditUiModel? {
        return FlowRegistry.get(AutopayEditUiModel::class.java)
    }

    private fun setButtonEnabled() {
        binding.autopayConfirmButton.apply {
            isEnabled = true
            setTextColor(ContextCompat.getColor(context, R.color.CardSecondary))
            setBackgroundResource(R.drawable.autopay_setup_button_enabled)
        }
    }

    private fun setButtonDisabled() {
        binding.autopayConfirmButton.apply {
            isEnabled = false
            setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            setBackgroundResource(R.drawable.autopay_setup_button_disabled)
        }
    }

    private fun showFullSetupForm() {
        with(binding) {
            fragmentAutopayFromAccountSelectorComponent.apply {
                // Undoes the fixed height that setHeightToAvailable applied while this selector
                // was expanded.
                setWrapContentHeight(this)
                visibility = View.VISIBLE
            }
            fragmentAutopayAmountSelectorComponent.apply {
                setWrapContentHeight(this)
                this.visibility = View.VISIBLE
            }
            fragmentAutopayAmountSelectorComponent.visibility = View.VISIBLE
            fragmentAutopayFromToDividerLine.visibility = View.VISIBLE
            autopayInfoComponent.visibility = View.VISIBLE
            autopayConfirmButton.visibility = View.VISIBLE
            setupAutopayDetailsToolbar.leftIconVisibility = true
        }

        // The selection may have changed while a selector was expanded, so the button state is
        // recalculated here.
        updateButtonState()
    }

    private fun setWrapContentHeight(view: View) {
        val params = view.layoutParams
        // Changes the view's existing layout params in place rather than assigning new ones.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun setHeightToAvailable(view: View?) {
        val layoutParams = view?.layoutParams
        // A null view or a view without layout params is left untouched.
        if (layoutParams != null) {
            layoutParams.height = this.computeAvailableHeight()
        }
    }

    override fun showGenericError() {
        val builder = InfoDialogFragment.Builder()
        builder.setTitle(getString(R.string.error_generic_title))
        builder.setMessage(getString(R.string.error_generic_message))
        builder.setPositiveButtonText(getString(R.string.ok_all_uppercase))
        // Confirming the dialog leaves the screen instead of staying on a form that failed.
        builder.setPositiveAction { navController.navigateUp() }
        builder.build().show(childFragmentManager, null)
    }

    override fun showOfflineState(refreshAction: () -> Unit) {
        with(binding.autopayOfflineComponent) {
            visibility = View.VISIBLE
            // Hides the offline panel before calling the retry action, so a retry that fails again
            // can show it afresh.
            setRetryClickListener { _ ->
                visibility = View.GONE
                refreshAction.invoke()
            }
        }
    }

    override fun onShowLoading() {
        showLoading()
    }

    override fun onHideLoading() {
        hideLoading()
    }

    override val presenterClass = AutopayEditPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAutopayEditBinding =
        FragmentAutopayEditBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
        // The button starts disabled and is only re-evaluated once a selector collapses.
        setButtonDisabled()
        setupAmountSelector()
        resetLeftIcon()

        binding.fragmentAutopayFromAccountSelectorComponent.setAccountTitle(getString(R.string.autopay_account_selector_title))
        val args = getArgs()
        if (args != null) {
            // The presenter receives the model before the selectors are filled in.
            presenter.bindEditModel(args)
            populateAccounts(
                args.fromAccounts,
                args.previousFromAccount?.key
            )
            // Selects the saved account after the list is populated, and sets the amount only
            // after that.
            setSelectedAccount(args.previousFromAccount)
            setAmount(args.previousAutopayAmountCode?.toString())
            binding.autopayConfirmButton.setOnClickListener {
                // Sends the current selections together with the destination key, transaction key
                // and product type from the arguments.
                presenter.submitAutopaySetup(
                    binding.fragmentAutopayFromAccountSelectorComponent.selectedAccount as AutopayFromAccountUiModel,
                    binding.fragmentAutopayAmountSelectorComponent.amount,
                    args.toAccount?.key,
                    args.transactionKey,
                    args.productType
                )
            }
        } else {
            // Without arguments, the whole scroll view content is replaced by a full-page error
            // component.
            binding.autopayContentScrollView.apply {
                removeAllViews()
                GenericFullPageErrorComponent(requireContext()).run {
                    setTitle(getString(R.string.sorry_we_couldnt_complete_your_request))
                    setMessage(getString(R.string.please_try_again_later))
                    matchMessageWidth()
                    setTitleFontSize(R.dimen.font_22)
                    setBottomIconDrawable(ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_under_construction_service_unavailable
                    ))

                    // Append View
                    this@apply.addView(this)
                }
            }
        }
    }

    override fun setViewMoreAction(action: () -> Unit) {
        binding.autopayInfoComponent.run {
            updateText()
            // Clicking "view more" in the info component runs the action the presenter supplied.
            onViewMoreClicked = { action() }
        }
    }

    fun setAmount(amount: String?) {
        // A null amount is restored as an empty string.
        binding.fragmentAutopayAmountSelectorComponent.restoreAmount(amount.orEmpty())
    }

    override fun showEditToast() {
        // The snackbar is posted through EventBus rather than shown by this fragment. The message
        // is built from three strings separated by spaces, with the middle one styled in the
        // regular font.
        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(
                    message = SpannableBuilder(context).apply {
                        appendString(R.string.autopay_edit_toaster_message1)
                        appendString(R.string.unicode_space)
                        appendResourceWithSpan(R.string.autopay_edit_toaster_message2, createTypefaceSpan(context?.let {
                            AppFonts.getRegularFont(
                                it
                            )
                        }))
                        appendString(R.string.unicode_space)
                        appendString(R.string.autopay_edit_toaster_message3)
                    }
                )
            )
        )
    }

    override fun onAutopayEditSuccess(detail: AutopayDetailsUiModel) {
        // A result is set only when arguments exist, but the screen navigates up in every case.
        if (getArgs() != null) {
            setResultAndUpdate(detail, "autoPayEditSuccess")
        }
        navController.navigateUp()
    }

    fun setSelectedAccount(account: AutopayFromAccountUiModel?) {
        binding.fragmentAutopayFromAccountSelectorComponent.setSelectedAccount(account)
    }

    fun populateAccounts(accounts: List<AutopayFromAccountUiModel>?, selectedAccountKey: String?) {
        val accountSelector = binding.fragmentAutopayFromAccountSelectorComponent
        accountSelector.run {
            // Expanding hides everything else, and collapsing restores the full form and the
            // button check.
            setOnExpandListener { expandAccountSelection() }
            setOnCollapseListener { showFullSetupForm() }
            setOnAccountSelectedListener {
                // Choosing an account collapses the selector. The collapse listener set above is
                // what restores the form.
                collapse()
            }
            // A null list is shown as an empty list, with the saved key marking the preselected
            // entry.
            setAccounts(accounts ?: listOf(), selectedAccountKey)
            refresh()
        }
    }

    /**
     * Lets the presenter change the selected account shown in the selector.
     */
    override fun onSelectedAccountChanged(account: AutopayFromAccountUiModel?) {
        binding.fragmentAutopayFromAccountSelectorComponent.setSelectedAccount(account)
    }

    fun setupAmountSelector() {
        val amountSelector = binding.fragmentAutopayAmountSelectorComponent
        amountSelector.run {
            // Mirrors the account selector: expanding isolates the amount selector, and collapsing
            // rebuilds the form.
            onExpandListener = { expandAmountSelection() }
            onCollapseListener = {
                showFullSetupForm()
            }
        }
    }

    private fun observeEvents() {
        with(presenter.autopayErrorHandler) {
            // Both observers are tied to the view lifecycle, so they stop when the view is
            // destroyed. Errors go to the shared error dialog, and a dismiss event shows the
            // generic error dialog, which navigates up.
            error.observe(viewLifecycleOwner) {
                showErrorDialogInFragment(it)
            }
            dismiss.observe(viewLifecycleOwner) {
                showGenericError()
            }
        }
    }

    fun showLoading() {
        binding.contentBlockingSpinner.show()
    }

    fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    fun resetLeftIcon() {
        // Sets the toolbar back icon to navigate up. The expand helpers hide this icon and
        // showFullSetupForm shows it again.
        binding.setupAutopayDetailsToolbar.leftIconBackListener = { navController.navigateUp() }
    }

    companion object
}
