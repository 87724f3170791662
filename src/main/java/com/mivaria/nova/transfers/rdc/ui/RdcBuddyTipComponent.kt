package com.mivaria.nova.transfers.rdc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.ui.binding.RdcBuddyTipBinding
import com.mivaria.banking.R

class RdcBuddyTipComponent(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    val binding = RdcBuddyTipBinding.inflate(LayoutInflater.from(context), this)

    init {
        with(binding) {
            iconBuddyTip.setImageResource(R.drawable.icon_announcement)
        }

        // The cash back line is always made visible, even before any text or listener is set.
        populateChequeHoldMessage()
        showActionViews()
        populateCashBackMessage()
    }

    /**
     * A lead part in the default font, a space, then a second part in the emphasis colour and
     * regular font.
     */
    private fun populateCashBackMessage() = with(SpannableBuilder(context)) {
        appendResourceWithSpan(
            R.string.rdc_buddy_tip_message_3,
            createTypefaceSpan(AppFonts.getDefaultFont(context)),
        )
        appendString(R.string.unicode_space)
        appendResourceWithSpans(
            R.string.rdc_buddy_tip_message_4,
            createColorSpan(R.color.UiEmphasis),
            createTypefaceSpan(AppFonts.getRegularFont(context)),
        )

        binding.cashBackPolicy.setText(this)
    }

    /**
     * Same layout as the cash back message: lead text, space, then emphasised text.
     */
    private fun populateChequeHoldMessage() = with(SpannableBuilder(context)) {
        appendResourceWithSpan(
            R.string.rdc_buddy_tip_message_1,
            createTypefaceSpan(AppFonts.getDefaultFont(context)),
        )
        appendString(R.string.unicode_space)
        appendResourceWithSpans(
            R.string.rdc_buddy_tip_message_2,
            createColorSpan(R.color.UiEmphasis),
            createTypefaceSpan(AppFonts.getRegularFont(context)),
        )

        binding.holdPolicy.setText(this)
    }

    private fun showActionViews() = with(binding) {
        dottedLine.visibility = View.VISIBLE
        cashBackPolicy.visibility = View.VISIBLE
    }

    /**
     * Sets the click listener for the Cash Back text view.
     *
     * @param clickListener the listener to be called when the Cash Back text view is clicked.
     */
    fun setCashBackLimitClickListener(clickListener: () -> Unit) {
        binding.cashBackPolicy.setOnClickListener {
            clickListener.invoke()
        }
    }

    /**
     * Set the text displayed on the Cash Back text view.
     *
     * @param text the new message. Ignore the update if non-existent.
     */
    fun setCashBackLimitText(text: CharSequence?) {
        // Null keeps the current text, which starts as the message built in init.
        text?.let {
            binding.cashBackPolicy.text = it
        }
    }

    /**
     * Set the text displayed on the Cheque Hold Policy text view.
     *
     * @param text the new message. Ignore the update if non-existent.
     */
    fun setChequeHoldPolicyText(text: CharSequence?) {
        text?.let {
            binding.holdPolicy.text = it
        }
    }

    /**
     * Sets the click listener for the hold policy text view.
     *
     * @param clickListener the listener to be called when the hold policy text view is clicked.
     */
    fun setHoldPolicyClickListener(clickListener: () -> Unit) {
        binding.holdPolicy.setOnClickListener {
            clickListener.invoke()
        }
    }
}
