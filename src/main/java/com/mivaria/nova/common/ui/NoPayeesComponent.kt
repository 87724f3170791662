/*
 * A card with a title, body text and an optional header icon, filled by three setters that write
 * straight into a lazily inflated binding.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ui.binding.NoPayeesBinding
import com.mivaria.canvascore.cards.CanvasCardView

class NoPayeesComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : CanvasCardView(context, attrs) {

    /**
     * Inflated into the card on the first call to any setter.
     */
    private val binding by lazy { NoPayeesBinding.inflate(LayoutInflater.from(context), this) }

    fun setBody(body: CharSequence?) {
        with(binding.body) {
            text = body
        }
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        with(binding.headerIcon) {
            // The qualified this selects the card's context, since inside with plain context would
            // mean the ImageView's; the icon is always made visible and no setter here hides it.
            setImageDrawable(ContextCompat.getDrawable(this@NoPayeesComponent.context, iconRes))
            visibility = View.VISIBLE
        }
    }

    fun setTitle(title: CharSequence?) {
        with(binding.title) {
            text = title
        }
    }
}
