/*
 * A FrameLayout holding a single error text view, coloured with the form-field error colour when
 * it is created. Callers set the text either by string resource id or by character sequence.
 */
package com.mivaria.nova.login.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.ui.binding.InputErrorBinding
import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
open class InputErrorComponent(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int? = null,
    defStyleRes: Int? = null,
) : FrameLayout(context, attributeSet) {

    constructor(context: Context) : this(context, null, null, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, null, null)

    /**
     * Inflated in the property initializer, which runs before the init block below, so the binding
     * already exists when the colour is applied.
     */
    private val binding: InputErrorBinding =
        InputErrorBinding.inflate(LayoutInflater.from(context), this)

    init {
        val color = ContextCompat.getColor(context, R.color.form_field_error)
        binding.text.setTextColor(color)
    }

    /**
     * A null id leaves the current text unchanged. The CharSequence overload, given null, empties
     * the view instead.
     */
    fun setText(@StringRes resId: Int?) {
        resId?.let { binding.text.setText(it) }
    }

    fun setText(sequence: CharSequence?) {
        binding.text.text = sequence
    }
}
