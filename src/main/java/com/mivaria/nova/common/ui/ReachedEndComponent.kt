/*
 * End-of-list footer whose only behaviour is showing or hiding the back-to-top text; the layout is
 * inflated lazily on the first call to either method.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ReachedEndLayoutBinding

/**
 * Used to display information when the end of a list is reached.
 */
class ReachedEndComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val bindingLazy = lazy { ReachedEndLayoutBinding.inflate(LayoutInflater.from(context), this) }
    private val binding: ReachedEndLayoutBinding by bindingLazy

    /**
     * GONE removes the text from layout rather than leaving empty space.
     */
    fun hideMessage() {
        binding.backToTopText.visibility = GONE
    }

    fun showMessage() {
        binding.backToTopText.visibility = VISIBLE
    }

}
