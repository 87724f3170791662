/*
 * Shows the confirmation screen for a finished transfer. When the view is created, it wires the
 * toolbar and bottom buttons, then passes the payment response read from FlowRegistry to
 * presenter.render. The TorbeTiaView methods below fill or hide binding views from the values
 * passed to them. Many of them build text with SpannableBuilder as value, space and currency code.
 * Back press, the close icon and the two bottom buttons all navigate away, and some of these
 * clicks also call presenter lifecycle methods.
 */
package com.mivaria.nova.transfers.torbetia.confirmation

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import app.di4.BackPressHandler
import app.ui2.BaseFragment
import app.payments.CurrencyFlag
import app.navigation3.FlowRegistry
import app.fonts.AppFonts
import app.navigator.destination.NavigationTarget
import app.service.TorbeTiaPresenter
import app.service.TorbeTiaView
import app.text.SpannableBuilder

import com.mivaria.banking.R
import app.ui.binding.TorbeTiaConfirmationBinding as FragmentTorbeTiaConfirmationBinding

import gardavo.TorbeTiaAccount
import gardavo.TorbeTiaContact
import gardavo.TorbeTiaExchangeRate
import gardavo.TorbeTiaExecutePaymentResponse
import gardavo.TorbeTiaPromotion

@StabilityInferred(parameters = 0)
class TorbeTiaConfirmationFragment :
    BaseFragment<TorbeTiaPresenter, FragmentTorbeTiaConfirmationBinding>(),
    BackPressHandler,
    TorbeTiaView {
    override val presenterClass: Class<TorbeTiaPresenter>
        get() = TorbeTiaPresenter::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTorbeTiaConfirmationBinding
        get() = FragmentTorbeTiaConfirmationBinding::inflate

    /**
     * Read again from FlowRegistry on each access. It may be null, and that null goes to
     * presenter.render unchanged.
     */
    private val request: TorbeTiaExecutePaymentResponse?
        get() = FlowRegistry.get(TorbeTiaExecutePaymentResponse::class.java)

    /**
     * Looks up the flag drawable for a currency code through CurrencyFlag. requireContext throws
     * if the fragment is not attached.
     */
    private fun loadCurrencyIcon(currencyCode: String?) : Drawable? {
       return ContextCompat.getDrawable(requireContext(), CurrencyFlag.getFlagRes(currencyCode))
    }

    /**
     * Returning true marks the back press as handled, after navigating to MOVE_MONEY.
     */
    override fun onBackPressed() : Boolean {
        navigateTo(NavigationTarget.MOVE_MONEY)
        return true
    }

    /**
     * Fills the receive amount and its flag. The currency follows a space and gets the default
     * font at font_12 size, so "250.00" and "EUR" show as "250.00 EUR" with only "EUR" styled.
     */
    override fun showRecipientName(receiveAmount: String?, currency: String?) {
        val builder = SpannableBuilder(context)
        builder.appendText(receiveAmount)
        builder.appendText(resources.getString(R.string.unicode_space))
        builder.appendTextWithSpans(
            currency,
            builder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }),
            builder.createAbsoluteSizeSpan(R.dimen.font_12)
        )
        binding.receiveAmount.text = builder
        binding.receiveCurrencyFlag.setImageDrawable( loadCurrencyIcon(currency))
    }

    /**
     * Joins the formatted total, a space and the target currency: "100.00" and "USD" give "100.00
     * USD".
     */
    override fun showTotal(format: String?, toCurrency: String?) {
        binding.totalAmountValue.text = StringBuilder(format)
            .append(resources.getString(R.string.unicode_space)).append(toCurrency)
    }

    /**
     * Shows the display name followed by a space and the short account number in parentheses, such
     * as " (1234)". The formatted amount goes into the accountBalance view.
     */
    override fun showFee(account: TorbeTiaAccount?, formattedAmount: String?) {
        binding.accountName.setAccountNameAndNumber(account?.displayName.orEmpty(), resources.getString(R.string.unicode_space) +
                resources.getString(R.string.left_parentheses) +
                account?.shortAccountNumber +
                resources.getString(R.string.right_parentheses))

        binding.accountBalance.setText(formattedAmount)
    }
    override fun showRecipientContact(title: String?, contact: String?) {
        binding.question.setText(title)
        binding.answer.setText(contact)
    }

    /**
     * The country name is always shown. The ID note in parentheses is added only when
     * isIdRequiredForPickup is exactly true, so null counts as not required.
     */
    override fun showRecipient(contact: TorbeTiaContact?) {
        binding.recipientName.text = contact?.displayName
        val builder = SpannableBuilder(context)
        builder.appendText(contact?.country?.name)
        if (contact?.isIdRequiredForPickup == true){
            builder.appendText(resources.getString(R.string.unicode_space))
            builder.appendText(resources.getString(R.string.left_parentheses))
            builder.appendText(resources.getString(R.string.western_union_confirmation_id_required_title))
            builder.appendText(resources.getString(R.string.right_parentheses))
        }
        binding.recipientMessage.text = builder
    }

    /**
     * Fills the exchange_rate_component_value_formatted resource with the rate text and the target
     * currency.
     */
    override fun showTransferMethod(exchangeRate: TorbeTiaExchangeRate?, toCurrency: String?) {
        binding.exchangeRate.text = resources.getString(R.string.exchange_rate_component_value_formatted,exchangeRate?.rate.toString(),toCurrency)
    }

    /**
     * The copy button puts the control number on the clipboard with the label "mtcn:" and then
     * calls presenter.onStart().
     */
    override fun showTitle(mtcn: String?) {
        binding.mtcnValue.text = mtcn
        binding.copyMtcnButton.setOnClickListener{
            copyToClipboard("mtcn:",mtcn.toString())
            presenter.onStart()
        }
        // The title has three string parts, and only the middle one gets a typeface span, set in
        // the regular font.
        val builder = SpannableBuilder(context)
        builder.appendText(resources.getString(R.string.western_union_confirmation_mtcn_title_1))
        builder.appendTextWithSpan(
            resources.getString(R.string.western_union_confirmation_mtcn_title_2),
            builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        )
        builder.appendText(resources.getString(R.string.western_union_confirmation_mtcn_title_3))
        binding.mtcnTitle.text = builder
    }

    /**
     * Uses the same layout as the receive side: amount, space, then currency in the default font
     * at font_12, plus the send currency flag.
     */
    override fun showAmountSent(amount: String?, currency: String?) {
        val builder = SpannableBuilder(context)
        builder.appendText(amount)
        builder.appendText(resources.getString(R.string.unicode_space))
        builder.appendTextWithSpans(
            currency,
            builder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }),
            builder.createAbsoluteSizeSpan(R.dimen.font_12)
        )
        binding.sendAmount.text = builder
        binding.sendCurrencyFlag.setImageDrawable(loadCurrencyIcon(currency))
    }

    override fun showReference(reference: String?) {
        binding.referenceNumber.setText( reference )
    }

    /**
     * Plain amount, space and currency with no spans, shown in the flatFee view.
     */
    override fun showAmountReceived(amount: String?, currency: String?) {
        val builder = SpannableBuilder(context)
        builder.appendText(amount)
        builder.appendText(resources.getString(R.string.unicode_space))
        builder.appendText(currency)
        binding.flatFee.text = builder
    }

    override fun showDate(date: String?) {
        binding.date.setText(date)
    }

    /**
     * Hides both the question and answer containers, so text set by showRecipientContact stays out
     * of view.
     */
    override fun hideNote() {
        binding.questionContainer.setVisibility(View.GONE)
        binding.answerContainer.setVisibility(View.GONE)
    }

    /**
     * The close icon goes to MOVE_MONEY, like back press. "Send another" goes to WESTERN_UNION and
     * then calls presenter.onStop(). "Return to home" goes to ROOT_HOME and then calls
     * presenter.onDestroy().
     */
    fun setupToolbar() {
        binding.titleBar.apply {
            setTitleBarTextRes(R.string.transfers_confirmation_title)
            announceTitle()
            leftIconCloseListener = { navigateTo(NavigationTarget.MOVE_MONEY) }
        }

        binding.sendAnother.setOnClickListener{
            navigateTo(NavigationTarget.WESTERN_UNION)
            presenter.onStop()
        }
        binding.returnToHome.setOnClickListener{
            navigateTo(NavigationTarget.ROOT_HOME)
            presenter.onDestroy()
        }
    }

    /**
     * The toolbar and buttons are wired before render, so their listeners are set before the
     * presenter receives the possibly null response.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        presenter.render(request)
    }
    /**
     * Builds a hyphen-minus, the discount value, a space and the currency: value 5 with USD gives
     * "-5 USD". The promo code goes into promoCode.
     */
    override fun showPromotion(promotion: TorbeTiaPromotion?) {
        val builder = SpannableBuilder(context)
        builder.appendText(resources.getString(R.string.unicode_hyphen_minus))
        builder.appendText(promotion?.discount?.value.toString())
        builder.appendText(resources.getString(R.string.unicode_space))
        builder.appendText(promotion?.discount?.currency)
        binding.promoAmount.text = builder
        binding.promoCode.text = promotion?.code
    }
    /**
     * Hides the promo amount, title, divider and container. It also sets promoCode to the
     * common_unavailable text.
     */
    override fun hidePromotion() {
        binding.promoAmount.visibility = View.GONE
        binding.promoCodeTitle.visibility = View.GONE
        binding.promoCode.setText(resources.getString(R.string.common_unavailable))
        binding.dateCodeDivider.visibility = View.GONE
        binding.promoCodeContainer.visibility = View.GONE
    }

    companion object
}
