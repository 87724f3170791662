/*
 * Clickable container that toggles between showing and hiding extra details. Each tap checks a
 * single hidden flag, swaps the label text, its content description and the chevron icon, calls
 * the matching optional listener, and then flips the flag. Callers can register listeners through
 * either the public properties or the setter methods, which assign the same fields. They can also
 * preset the flag.
 */
package com.mivaria.nova.details.credit.slice.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mivaria.banking.R
import app.ui.binding.ShowHideDetailsBinding

class SliceShowHideDetailsComponent(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    private val binding: ShowHideDetailsBinding = ShowHideDetailsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var onShowMoreDetailsClickedListener: (() -> Unit)? = null
    var onShowLessDetailsClickedListener: (() -> Unit)? = null

    /**
     * Starts true, so the first tap takes the show-more branch: the label becomes the hide text
     * and the chevron points up.
     */
    private var hidden = true

    init {
        setupClickListener(context)
    }

    private fun setupClickListener(context: Context) {
        binding.apply {
            container.setOnClickListener {
                if (hidden) {
                    showHideDetailsText.text =
                        showHideDetailsText.resources.getString(R.string.slice_hide_details)
                    showHideDetailsText.contentDescription = showHideDetailsText.text
                    chevron.setImageDrawable(resources.getDrawable(R.drawable.icon_chevron_up_black, null))
                    onShowMoreDetailsClickedListener?.invoke()
                } else {
                    showHideDetailsText.text =
                        showHideDetailsText.resources.getString(R.string.slice_show_details)
                    showHideDetailsText.contentDescription = showHideDetailsText.text
                    chevron.setImageDrawable(resources.getDrawable(R.drawable.icon_chevron_down_black, null))
                    onShowLessDetailsClickedListener?.invoke()
                }
                // The flip runs after the listener call. If a listener calls setHidden during the
                // tap, its value is inverted here.
                hidden = !hidden
            }
        }
    }

    /**
     * Changes only which branch the next tap takes. The label and chevron keep their current look
     * until that tap.
     */
    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }

    fun setOnShowLessDetailsClicked(onClickListener: () -> Unit) {
        this.onShowLessDetailsClickedListener = onClickListener
    }

    fun setOnShowMoreDetailsClicked(onClickListener: () -> Unit) {
        this.onShowMoreDetailsClickedListener = onClickListener
    }
}
