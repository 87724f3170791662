/*
 * Tappable tile showing an icon and a title taken from XML attributes, with its own touch handling
 * that tints the foreground while pressed and fires a click on release. Setters after construction
 * change the icon, title, text colour and two extra indicator views.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.di4.ResourceIds
import app.fonts.AppFonts
import app.ui.binding.QuickActionButtonBinding
import com.mivaria.banking.R

/**
 * Quick action button with an icon and a title.
 */
class QuickActionButtonV2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Inflated in the property initializer, so the binding exists before init runs.
     */
    private val binding = QuickActionButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        setupTouchFeedback(context)
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, ResourceIds.quickActionButtonAttrs, 0, 0).apply {
            // Inside apply this resolves to the button's own layout params, forcing wrap_content
            // on both sides.
            layoutParams =
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)

            try {
                // Index 0 is the icon and index 1 the title; either is null when the attribute is
                // absent.
                binding.image.setImageDrawable(getDrawable(0))
                binding.title.text = getString(1)

            } finally {
                recycle()
            }
        }

        context.theme.obtainStyledAttributes(attrs, ResourceIds.fontStyleAttrs, 0, 0).apply {
            try {
                // Font type defaults to 2 when no font attribute is given.
                val font = getInteger(0, 2)
                binding.title.typeface = AppFonts.getFontByType(getContext(), font)
            } finally {
                recycle()
            }
        }
    }

    private fun setupTouchFeedback(context: Context) {
        val foregroundDrawable =
            ColorDrawable(ContextCompat.getColor(context, R.color.canvas_legacy_activity_card_pressed))
        // Every handled event returns true, so these branches decide the click instead of the
        // framework's own handling.
        setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Set the foreground to the pressed color
                    this@QuickActionButtonV2.foreground = foregroundDrawable
                    true
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    this@QuickActionButtonV2.foreground = null
                    // The click fires only on UP, when the finger lifts inside the button.
                    if (event.action == MotionEvent.ACTION_UP &&
                        event.x >= 0f && event.x <= v.width && event.y >= 0f && event.y <= v.height
                    ) {
                        performClick()
                    }
                    true
                }
                else -> false
            }
        }
    }

    fun setBadgeVisibility(visibility: Int) {
        binding.highlight.visibility = visibility
    }

    /**
     * Toggles newBadge, while setBadgeVisibility above toggles highlight.
     */
    fun setSubtitleVisibility(visibility: Int) {
        binding.newBadge.visibility = visibility
    }

    fun getText(): CharSequence {
        return binding.title.text
    }

    fun setIcon(@DrawableRes drawable: Int) {
        binding.image.setImageDrawable(resources.getDrawable(drawable))
    }

    /**
     * Overridden to pad the icon, so calls to setPadding do not pad the frame itself.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        binding.image.setPadding(left, top, right, bottom)
    }

    fun setTextColor(color: Int) {
        binding.title.setTextColor(color)
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

}
