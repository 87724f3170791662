/*
 * A presenter-driven screen where the user registers for the credit score service or views their
 * status. onViewCreated styles the title, builds the terms link and asks the presenter for consent
 * status. The presenter answers through the view callbacks: setConsentGiven, showErrorView,
 * showEmptyState, showLoading and hideLoading. setConsentGiven syncs the toggle, its label and the
 * tip text, and re-attaches the toggle listener. Turning the toggle on opens the register screen
 * and re-fetches consent when that screen posts a result. Turning it off fetches the credit score
 * instead.
 */
package com.mivaria.nova.home.myupdates.meldedor

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import app.ui2.BaseViewModelFragment
import com.mivaria.banking.R
import com.mivaria.canvascore.selectors.ToggleSwitch
import app.ui.binding.ManageCreditScoreSettingsBinding
import app.navigator.destination.NavigationTarget
import app.dialog.BaseDialogFragment
import app.dialog.InfoDialogFragment
import app.fonts.AppFonts
import service.factories.MeldeDorUserScoreStandingPresenter
import service.factories.MeldeDorUserScoreStandingView
import app.text.SpannableBuilder

@StabilityInferred(parameters = 0)
class ManageCreditScoreFragment : BaseViewModelFragment<MeldeDorUserScoreStandingPresenter, ManageCreditScoreSettingsBinding>(), MeldeDorUserScoreStandingView {

    companion object {
        /**
         * Companion helpers take the fragment explicitly, so the listeners call into it without
         * being member functions.
         */
        private fun onTermsClicked(fragment: ManageCreditScoreFragment, it: View) {
            fragment.presenter.onSettingsClicked()
            fragment.navigateTo(NavigationTarget.MELDEDOR_TERMS)
        }
        private fun onRegisterToggled(registerToggle: ToggleSwitch, fragment: ManageCreditScoreFragment, it: View) {
                if (registerToggle.isChecked) {
                    // The listener is registered before navigating so the register screen's result
                    // is not missed. A new listener for the same key replaces the old one, so
                    // repeated toggles do not stack callbacks.
                    fragment.setFragmentResultListener("tuRegisterRequestKey") { _: String, _: Bundle ->
                        fragment.presenter.fetchConsentStatus()
                    }
                    fragment.navigateTo(NavigationTarget.MELDEDOR_REGISTER)
                } else {
                    fragment.presenter.fetchCreditScore()
                }
        }

        private fun onErrorDismissed(fragment: ManageCreditScoreFragment, dialogFragment: DialogFragment) {
                fragment.hideLoading()
                dialogFragment.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRatingsView()
        setupTermsLink()
        // Called last so that setConsentGiven finds the views already set up when the presenter
        // replies.
        presenter.fetchConsentStatus()
    }

    private fun setupRatingsView() {
        binding.titleBar.setWhiteText()
    }

    /**
     * The whole text view, not only the styled words, opens the terms screen.
     */
    private fun setupTermsLink() = with(binding.manageCreditScoreTermsOfUseLink) {
        val termsString = SpannableBuilder(context).apply {
            appendString(R.string.manage_credit_score_terms_of_use_learn_more)
            appendString(R.string.unicode_space)
            // Only the terms wording gets the regular font and UiEmphasis colour; the lead-in and
            // the space keep the view's default style.
            appendResourceWithSpans(
                R.string.trans_union_terms_of_use_text, createTypefaceSpan(context?.let {
                    AppFonts.getRegularFont(
                        it
                    )
                }),
                createColorSpan(R.color.UiEmphasis))
        }
        text = termsString
        setOnClickListener {onTermsClicked(this@ManageCreditScoreFragment, it)
        }
    }

    /**
     * Builds the tip text in bold HighEmphasis, then shows the tip view with a bulb icon.
     */
    private fun setBuddyTipText(@StringRes resId: Int) {
        val buddyTipDescription = SpannableBuilder(context).apply {
            appendResourceWithSpans(resId,
                createTypefaceSpan(context?.let { AppFonts.getBoldFont(it) }),
                createColorSpan(R.color.HighEmphasis))
            val buddyTipSectionText = resources.getString(R.string.manage_credit_score_buddy_tip_my_updates)
            // show the "my updates" part of the tip in the regular typeface
            if (this.contains(buddyTipSectionText)) {
                this.setSpan(createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }),
                    this.indexOf(buddyTipSectionText),
                    (this.indexOf(buddyTipSectionText) + buddyTipSectionText.length),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            }
        }
        binding.manageCreditScoreBuddyTip.apply {
            setDescription(buddyTipDescription)
            setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb)
            visibility = View.VISIBLE
        }
    }

    /**
     * Each call overwrites the toggle's click listener, so only one handler is ever attached.
     */
    override fun setConsentGiven(consentGiven: Boolean) {
        val registerToggle = binding.manageCreditScoreRegisterToggle
        registerToggle.isChecked = consentGiven
        // isChecked was just set from consentGiven, so the label and the tip both follow the
        // presenter's value.
        registerToggle.text = getString(if (registerToggle.isChecked) {
            R.string.manage_credit_score_registered
        } else {
            R.string.manage_credit_score_register
        })
        setBuddyTipText(
            if (registerToggle.isChecked) {
                R.string.manage_credit_score_buddy_tip_when_registered
            } else {
                R.string.manage_credit_score_buddy_tip_when_unregistered
            }
        )
        registerToggle.setOnClickListener {onRegisterToggled(registerToggle, this@ManageCreditScoreFragment, it)
        }
    }

    override fun showErrorView() {
        with(binding) {
            // The offline view and the main content are swapped, never shown together.
            manageCreditScoreOfflineScroll.visibility = View.VISIBLE
            manageCreditScoreContainerScroll.visibility = View.GONE
        }
    }

    override fun showEmptyState() {
        val dialogFragment = InfoDialogFragment.Builder()
            .setStyle(1)
            .setTitle(getString(R.string.error_generic_title))
            .setMessage(getString(R.string.error_generic_message))
            .setButtonText(getString(R.string.ok_all_uppercase))
            .build()

        // Wiring happens before show, so the positive action exists before the user can tap it.
        handleDialogFragment(dialogFragment)
        dialogFragment.show(childFragmentManager, dialogFragment::class.java.canonicalName)
    }

    override fun showLoading() {
        binding.contentBlockingSpinner.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.visibility = View.GONE
    }

    /**
     * After the base handling, info dialogs whose dialogType is 1 get a positive action that hides
     * the spinner and dismisses the dialog. The cast assumes every InfoDialogFragment is a
     * BaseDialogFragment.
     */
    override fun handleDialogFragment(dialogFragment: DialogFragment) {
        super.handleDialogFragment(dialogFragment)

        if (dialogFragment is InfoDialogFragment) {
            val infoDialog = dialogFragment as BaseDialogFragment
            if (infoDialog.dialogType == 1) {
                infoDialog.setPositiveAction { onErrorDismissed(this@ManageCreditScoreFragment, dialogFragment) }
            }
        }
    }

    /**
     * The base class receives the presenter type and the binding inflater through these two
     * properties.
     */
    override val presenterClass
        get() = MeldeDorUserScoreStandingPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ManageCreditScoreSettingsBinding
        get() = ManageCreditScoreSettingsBinding::inflate
}
