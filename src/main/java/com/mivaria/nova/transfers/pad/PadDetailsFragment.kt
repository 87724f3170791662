/*
 * Shows one pad's details. The model is read from FlowRegistry each time it is needed. The name is
 * set directly and the model is handed to PadPresenter. The PadView overrides fill the payment
 * date, amount and source-account text when called. Tapping stop payment reports the source type
 * to the presenter, then opens a Kepler destination whose path carries the model's account and
 * transaction keys.
 */
package com.mivaria.nova.transfers.pad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivaria.banking.R
import app.ui.binding.PadDetailsBinding as FragmentPadDetailsBinding
import com.mivaria.nova.navigator.params.KeplerState
import app.navigator.destination.NavigationTarget
import app.mfa.Directions
import app.fonts.AppFonts
import app.ui2.BaseFragment
import app.navigation3.FlowRegistry
import pad.PadDetailsUiModel
import app.storage2.PadPresenter
import app.storage2.PadView
import app.text.SpannableBuilder

internal class PadDetailsFragment : BaseFragment<PadPresenter, FragmentPadDetailsBinding>(), PadView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPadDetailsBinding =
        FragmentPadDetailsBinding::inflate

    override val presenterClass: Class<PadPresenter> = PadPresenter::class.java

    /**
     * This is a getter, not a stored value: each access queries FlowRegistry again. The model may
     * be null, or differ between reads within one method.
     */
    private val padState: PadDetailsUiModel?
        get() = FlowRegistry.get(PadDetailsUiModel::class.java)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.padDetailsTitleBar.apply {
            titleBarTextRes = R.string.transfers_pad_details_title
            announceTitle()
        }
        binding.padStopPayment.setOnClickListener { onStopPaymentsClicked(it) }
        binding.padName.text = padState?.padName
        presenter.showPadDetails(padState)
    }

    private fun onStopPaymentsClicked(view: View) {
        presenter.onStopPaymentClicked(padState?.padFromDisplayType)
        // Kotlin string templates render a null model's keys as the literal text null inside this
        // path.
        val path = "stop-payments/pad?accountKey=${padState?.accountKey}&transactionKey=${padState?.transactionKey}"
        navigate(NavigationTarget.KEPLER_PROFILE, Directions.actionToKepler(KeplerState.Default(path)))
    }

    override fun showLastPaymentDate(date: String) {
        binding.padLastPaymentDate.text = date
    }

    override fun showAmount(amount: String) {
        binding.padLastPaymentAmount.text = amount
    }

    override fun showEmptyState() {
        binding.padLastPaymentAmount.text = getString(R.string.common_amount_unavailable)
    }

    /**
     * Despite the name, the date view stays visible and shows the generic unavailable string
     * instead.
     */
    override fun hideLastPaymentDate() {
        binding.padLastPaymentDate.text = getString(R.string.common_unavailable)
    }

    override fun showAccountNumbers(accountNumber: String, lastDigits: String) {
        binding.padFrom.apply {
            // Builds the type and name through account_name_format in the regular font, then a
            // space and the full accountNumber in default styling. A null context passes a null
            // font to createTypefaceSpan.
            text = SpannableBuilder(this@PadDetailsFragment.context).apply {
                appendTextWithSpan(
                    getString(
                        R.string.account_name_format,
                        padState?.padFromDisplayType,
                        padState?.padFromDisplayName
                    ),
                    createTypefaceSpan(this@PadDetailsFragment.context?.let { AppFonts.getRegularFont(it) })
                )
                appendText(getString(R.string.unicode_space))
                appendText(accountNumber)
            }
            // Screen readers hear a masked form built from lastDigits, not the full number shown
            // on screen.
            contentDescription = getString(
                R.string.account_name_with_account_number_format,
                padState?.padFromDisplayType,
                padState?.padFromDisplayName,
                getString(R.string.details_masked_account_number_ending, lastDigits)
            )
        }
    }
}
