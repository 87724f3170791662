/*
 * Card that forwards taps on its content frame to a replaceable callback. The frame's click
 * listener is attached once in init and reads reviewAndCancelClickListener at tap time. The
 * callback can therefore be set or swapped later through the property or
 * setReviewAndCanClickListener, and taps before that do nothing.
 */
package com.mivaria.nova.details.credit.slice.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.mivaria.canvascore.cards.CanvasCardView
import app.ui.binding.SliceReviewCancelBinding

class SliceReviewAndCancelComponent(context: Context, attrs: AttributeSet) : CanvasCardView(context, attrs) {
    private val binding = SliceReviewCancelBinding.inflate(LayoutInflater.from(context), this, true)

    var reviewAndCancelClickListener: (() -> Unit)? = null

    init {
        setupClickListener(context)
    }

    private fun setupClickListener(context: Context) {
        with(binding.contentFrame) {
            setOnClickListener {
                reviewAndCancelClickListener?.invoke()
            }
        }
    }

    fun setReviewAndCanClickListener(onClickListener: () -> Unit) {
        reviewAndCancelClickListener = onClickListener
    }
}
