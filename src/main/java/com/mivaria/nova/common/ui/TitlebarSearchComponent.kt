/*
 * Provides a title bar with a back button and a search input, and forwards typed text to
 * onInputListener. A TextWatcher on the input field reports the text after each change, but only
 * while the input has focus. The binding is created in init before the watcher is attached, since
 * attaching it reads the binding. announceTitle reads out the input's hint for accessibility when
 * one is set.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TitleBarSearchBinding
import app.views3.getInputHint

/**
 * A title bar component with back and search functionality.
 */
class TitlebarSearchComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Receives the full current text after each edit made while the input is focused.
     */
    var onInputListener: ((String) -> Unit)? = null
    private val binding: TitleBarSearchBinding

    // setup searching text watcher
    private fun setupTextWatcher() {
        binding.titleBarTextInput.getInputField().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Text changed while the input is unfocused, such as text set from code, is not
                // reported.
                if (binding.titleBarTextInput.hasFocus()) {
                    onInputListener?.invoke(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    fun announceTitle() {
        val searchInput = binding.titleBarTextInput
        // Announces only a non-null, non-empty hint; otherwise nothing is said.
        if (getInputHint(searchInput) != null && getInputHint(searchInput).toString().isNotEmpty()) {
            searchInput.getInputField().announceForAccessibility(getInputHint(searchInput))
        }
    }

    fun setBackClickListener(clickListener: View.OnClickListener) {
        binding.titleBarBackImage.setOnClickListener(clickListener)
    }

    init {
        // Must run before setupTextWatcher, because that method reads the binding and would fail
        // if it were not yet assigned.
        binding = TitleBarSearchBinding.inflate(LayoutInflater.from(context), this)
        setupTextWatcher()
    }
}
