/*
 * Shows the autopay account-type choice and forwards the user's pick to the presenter. In
 * onViewCreated it sets the title and starts observing errors. It then reads
 * AutopaySelectAccountTypeUiModel from FlowRegistry, asks the presenter to render it, and binds
 * both buttons to presenter calls that take that same model. The presenter calls back to fill the
 * account-number text or to toggle the other-bank block. It can also store the next setup model in
 * FlowRegistry and navigate to the matching screen.
 */
package com.mivaria.nova.details.credit.autopay

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import autopay.AutopaySelectAccountTypeUiModel
import autopay.SetupBnsAutopayUiModel
import autopay.SetupOfiAutopayUiModel
import app.ui2.BaseFragment
import app.ui.binding.AutopaySelectAccountTypeBinding
import app.navigator.destination.NavigationTarget
import app.dialog2.showErrorDialogInFragment
import app.fonts.AppFonts
import app.navigation3.FlowRegistry
import app.autopay.AutopaySelectorPresenter
import app.autopay.AutopaySelectorView
import app.text.SpannableBuilder

class AutopaySelectAccountTypeFragment :
    BaseFragment<AutopaySelectorPresenter, AutopaySelectAccountTypeBinding>(),
    AutopaySelectorView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) ->
    AutopaySelectAccountTypeBinding
        get() = AutopaySelectAccountTypeBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showAccountTypeTitle()
        observeViewModel()
        (FlowRegistry.get(AutopaySelectAccountTypeUiModel::class.java))?.let { uiModel ->
            presenter.showAccountUi(uiModel)
            binding.ofiCardButton.setOnClickListener { presenter.onUiModel(uiModel) }
            binding.ownBankCardButton.setOnClickListener {
                    presenter.onAccountSelected(uiModel)
            }
        }
    }

    override fun showSetupUiModel(setupBnsAutopayUiModel: SetupBnsAutopayUiModel) {
        FlowRegistry.put(SetupBnsAutopayUiModel::class.java, setupBnsAutopayUiModel)
        navigateTo(NavigationTarget.AUTO_PAY_BNS)
    }

    override fun showOfiSetup(setupOfiAutopayUiModel: SetupOfiAutopayUiModel) {
        FlowRegistry.put(SetupOfiAutopayUiModel::class.java, setupOfiAutopayUiModel)
        navigateTo(NavigationTarget.AUTO_PAY_OFI)
    }

    override fun showError() {
        navigateTo(NavigationTarget.AUTO_PAY_ERROR)
    }

    override val presenterClass: Class<AutopaySelectorPresenter>
        get() = AutopaySelectorPresenter::class.java

    fun showProgress() {
        binding.contentBlockingSpinner.show()
    }

    fun hideProgress() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * A retry tap hides the offline panel before calling function, so function can call runOnUi
     * again to show the panel on another failure.
     */
    override fun runOnUi(function: () -> Unit) {
        binding.offlineComponent.run {
            visibility = View.VISIBLE
            setRetryClickListener {
                binding.offlineComponent.visibility = View.GONE
                function()
            }
        }
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        hideProgress()
    }

    override fun showAccountNumber(maskedNumber: String?, debitNumber: String?) {
    // Both parts are required. If either is null, the text view keeps whatever it already showed.
    if (maskedNumber == null || debitNumber == null) return

    binding.cardImageText.text = SpannableBuilder(context).also { builder ->
        builder.appendTextWithSpan(maskedNumber, builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }))
        builder.appendText(" ")

        val debitNumberSpan = SpannableString(debitNumber).also {
            // The colour span runs from 0 to debitNumber.length, so it covers the whole string.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text added at either edge outside the span.
            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.mivaria.banking.R.color.MediumEmphasis)), 0, debitNumber.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        builder.appendWithSpan(debitNumberSpan, builder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }))
    }
    }

    override fun showNextStep() {
        // Hides the other-bank block. showOfiOnly below makes it visible again.
        binding.otherBankContainer.visibility = View.GONE
    }

    override fun showOfiOnly() {
        binding.otherBankContainer.visibility = View.VISIBLE
    }

    private fun observeViewModel() {
        presenter.autopayErrorHandler.run {
            error.observe(viewLifecycleOwner) {
                this@AutopaySelectAccountTypeFragment.showErrorDialogInFragment(it)
            }
            dismiss.observe(viewLifecycleOwner) { showGenericError() }
        }

    }

    fun showAccountTypeTitle() {
        binding.toolbar.titleBarTextRes = com.mivaria.banking.R.string.autopay_manage_screen_title
    }

    companion object
}
