/*
 * Shows a block of text in one of two forms, collapsed or expanded. Tapping the collapsed text
 * hides it, shows the expanded text and moves accessibility focus there. Tapping the expanded text
 * reverses this. Each tap notifies its optional callback before the views change.
 */
package com.mivaria.nova.details.credit.autopay.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.AutopayInfoComponentBinding
import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class AutopayInfoComponent(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding: AutopayInfoComponentBinding = AutopayInfoComponentBinding.inflate(LayoutInflater.from(context), this, true)

    var onViewMoreClicked: (() -> Unit)? = null
    var onViewLessClicked: (() -> Unit)? = null
    /**
     * The click handlers switch visibility directly and do not read or update this flag.
     */
    var collapsed: Boolean = true

    init {
        setupListeners(context)
    }


    private fun setupListeners(context: Context) {
        binding.collapsedText.setOnClickListener(this::onViewMoreClick)
        binding.expandedText.setOnClickListener(this::onViewLessClick)
    }

    private fun onViewMoreClick(v: View) {
        onViewMoreClicked?.invoke()
        binding.collapsedText.visibility = View.GONE
        binding.expandedText.visibility = View.VISIBLE
        // Focus moves to the text that just appeared, so a screen reader continues from the new
        // content.
        binding.expandedText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    private fun onViewLessClick(v: View) {
        onViewLessClicked?.invoke()
        binding.expandedText.visibility = View.GONE
        binding.collapsedText.visibility = View.VISIBLE
        binding.collapsedText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
    
    /**
     * This fills both text views from string resources. The component does not call it itself.
     */
    fun updateText() {
        binding.expandedTextView.text = context.getString(R.string.autopay_info_edit_component_expanded_text)
        binding.collapsedTextView.text = context.getString(R.string.autopay_info_edit_component_text)
    }
}
