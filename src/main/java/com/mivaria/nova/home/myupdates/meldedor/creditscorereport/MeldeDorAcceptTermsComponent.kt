/*
 * A frame layout that inflates the accept-terms layout into itself, shows a styled tip, and
 * forwards taps on the accept button to a listener that its owner sets.
 */
package com.mivaria.nova.home.myupdates.meldedor.creditscorereport

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.mivaria.banking.R
import app.ui.binding.MeldeDorAcceptTermsBinding
import app.fonts.AppFonts
import app.text.SpannableBuilder

class MeldeDorAcceptTermsComponent (context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /*View Binding*/
    private val binding = MeldeDorAcceptTermsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        bindView(context)
    }

    private fun bindView(context: Context) {
        binding.acceptButton.setOnClickListener(::onAcceptClicked)
        setupBuddyTip()
    }

    private fun onAcceptClicked(view: View) {
        acceptTermsClickListener?.invoke()
    }

    private fun setupBuddyTip() {
        val builder = SpannableBuilder(context)
        val buddyTip = context.getString(R.string.trans_union_buddy_tip)
        builder.appendTextWithSpans(buddyTip,
            builder.createColorSpan(R.color.HighEmphasis),
            builder.createTypefaceSpan(
            context?.let { AppFonts.getRegularFont(it) }))
        binding.creditScoreBuddyTip.apply {
            setDescription(builder)
            setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb)
            contentDescription = builder
            visibility = View.VISIBLE
        }
    }

    /**
     * Its null initializer runs after init, so the owner must set it after construction. While it
     * is null, taps on the accept button do nothing.
     */
    var acceptTermsClickListener: (() -> Unit)? = null
}
