/*
 * Shows an investment account's info screen. On creation it reads the account parcel from
 * FlowRegistry and hands its fields to the presenter, and the overridden view methods render what
 * they are handed. The account-number row switches between two text states, and the masked field
 * remembers which one was shown last so a tap can report it to the presenter. Other callbacks fill
 * in the account name, mark the row unavailable, add beneficiary rows, and reveal a statements
 * button that navigates using the same parcel.
 */
package com.mivaria.nova.details.investments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.compose.runtime.internal.StabilityInferred
import app.ui2.BaseFragment
import com.mivaria.banking.R
import app.ui.binding.InvestmentAccountInfoBinding as FragmentInvestmentAccountInfoBinding
import app.navigator.destination.NavigationTarget
import app.navigation3.FlowRegistry
import app.fonts.AppFonts
import app.mfa.AccountDirections
import app.parcel.PrivoRia
import app.text.SpannableBuilder

@StabilityInferred(parameters = 0)
class InvestmentAccountInfoFragment :
    BaseFragment<InvestmentPresenter, FragmentInvestmentAccountInfoBinding>(),
PrivoRiaView2 {

    /**
     * Set to true by showTransferDetails and to false by showMaturity; its current value goes to
     * the presenter on each tap of the account-number row.
     */
    private var masked: Boolean = false

    override val presenterClass: Class<InvestmentPresenter>
        get() = InvestmentPresenter::class.java

    override val bindingInflater: (inflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean)
    -> FragmentInvestmentAccountInfoBinding
        get() = FragmentInvestmentAccountInfoBinding::inflate

    /**
     * Looked up from FlowRegistry on every access instead of being cached, so it is null whenever
     * no PrivoRia is registered, and both places that read it use safe calls.
     */
    private val accountInfoArgs: PrivoRia?
        get() {
            return FlowRegistry.get<PrivoRia>(PrivoRia::class.java)
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setTitleBarTextRes(R.string.details_account_info)
        binding.titleBar.initialize()
        // With no parcel, the presenter receives a null name, code and holdings, and false for
        // isActive.
        presenter.updateNote(accountInfoArgs?.name)
        presenter.refreshIfNeeded(accountInfoArgs?.isActive ?: false)
        presenter.updateMessageAndDetails(accountInfoArgs?.code)
        presenter.displayAmounts(accountInfoArgs?.holdings)
    }

     /**
      * Puts the given text in the row and builds its spoken description from the mask, with the
      * icon and its description offering to show the full number.
      */
     override fun showTransferDetails(accountNumber: String, mask: String) {
        masked = true
        binding.accountNumberRow.apply {
            setText(accountNumber)
            setTextContentDescription(getString(R.string.details_account_title_description, "", mask))
            setMaskResource(R.drawable.icon_show)
            setMaskContentDescription(getString(R.string.details_show_full_account_number))
        }
    }

    /**
     * Uses mask directly as the spoken description and swaps to the hide icon, the opposite state
     * to showTransferDetails.
     */
    override fun showMaturity(accountNumber: String, mask: String) {
        masked = false
        binding.accountNumberRow.apply {
            setText(accountNumber)
            setTextContentDescription(mask)
            setMaskResource(R.drawable.icon_hide)
            setMaskContentDescription(getString(R.string.details_hide_full_account_number))
        }
    }

    override fun showTitle(title: String) {
        binding.accountNameText.setText(title)
    }

    /**
     * Makes the row tappable; each tap passes the given account string and the current masked flag
     * to the presenter.
     */
    override fun showBalance(account: String) {
        binding.accountNumberRow.apply {
            setTitle(R.string.account_info_account_number)
            showMask()
            setClickCallback {
                toggleAccountNumberMask(account)
            }
        }
    }

    /**
     * Clearing the callback stops taps from reaching toggleAccountNumberMask while the number is
     * shown as unavailable, and hiding the mask removes the toggle icon.
     */
    override fun showRenewDialog() {
        binding.accountNumberRow.apply {
            setTitle(R.string.account_info_account_number)
            setText(getString(R.string.common_unavailable))
            setTextContentDescription(getString(R.string.common_talkback_unavailable))
            hideMask()
            setClickCallback(null)
        }
    }

    override fun showUnavailable() {
        binding.accountNameText.setText(R.string.common_unavailable)
    }

    /**
     * Re-announces the row and then sends a focus event, so accessibility services are told the
     * row gained focus after its content changed.
     */
    override fun focusAccountNumber() {
        binding.accountNumberRow.apply {
            announceChange()
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * Each call appends one more BeneficiaryComponent and nothing here clears the list, so two
     * calls give two rows.
     */
    override fun showRateDetails(next: String, rate: String, date: String?) {

        binding.apply {
            accountNumberDivider.setVisibility(View.VISIBLE)
            beneficiariesTitle.setVisibility(View.VISIBLE)
            beneficiariesList.setVisibility(View.VISIBLE)
        }
        val beneficiary = BeneficiaryComponent(binding.root.context)
        beneficiary.setBeneficiaryName(next)
        val subtitle = SpannableBuilder(binding.root.context)
            .appendText(rate)
            .apply {
                // The date is added only when it is non-empty: for rate "2.5%" and a null date the
                // subtitle is just "2.5%"; otherwise a space and the date follow, both at the
                // font_14 size, with the date in the default font.
                if(!date.isNullOrEmpty()) {
                    appendResourceWithSpan(R.string.unicode_space, createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14))
                        .appendTextWithSpans(date, createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14), createTypefaceSpan(
                            AppFonts.getDefaultFont(binding.root.context)))
                }
            }
        beneficiary.setBeneficiaryYearToDateContribution(subtitle.toString())
        binding.beneficiariesList.addView(beneficiary)
    }

    /**
     * Reveals the statements button and wires its click; repeated calls only replace the listener.
     */
    override fun showError() {
        binding.viewStatementsButton.apply {
            visibility = View.VISIBLE
            setOnClickListener { openStatementsFromClick(it) }
        }
    }

    /**
     * Does nothing when no parcel is registered; otherwise navigates to the statements screen with
     * the parcel's type and the flags true and false.
     */
    private fun openStatementsFromClick(view: View) {
        accountInfoArgs?.let {
            val directions = AccountDirections.actions.toStatementsRepo(it.type, true, false)
            navigateTo(NavigationTarget.STATEMENTS_REPO, directions)
        }
    }

    /**
     * Forwards the current masked flag along with the identifier, so the presenter knows which
     * state the row is in when the user taps.
     */
    private fun toggleAccountNumberMask(accountIdentifier: String) {
        presenter.loadSummaryOrDetails(masked, accountIdentifier)
    }
}
