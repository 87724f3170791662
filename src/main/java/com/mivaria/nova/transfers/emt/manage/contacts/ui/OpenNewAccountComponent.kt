/*
 * Card view that fills its own layout from resource IDs. bind and the click setter both go through
 * one binding, which is inflated the first time either of them is called.
 */
package com.mivaria.nova.transfers.emt.manage.contacts.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.mivaria.canvascore.cards.CanvasCardView
import app.ui.binding.OpenNewAccountBinding

/**
 * A component to show the open new account UI and allow the user to open an account
 */
class OpenNewAccountComponent(context: Context, attrs: AttributeSet?) :
    CanvasCardView(context, attrs) {

    /**
     * Inflated with this card as parent on first access; later accesses reuse the same views.
     */
    private val binding by lazy {
        OpenNewAccountBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * Every argument is a resource ID resolved through the view's context, and an ID that doesn't
     * resolve throws from getString or getDrawable.
     */
    fun bind(@StringRes title: Int, @StringRes subtitle: Int, @DrawableRes icon: Int, @StringRes buttonText: Int) {
        with(binding) {
            this.title.text = context.getString(title)
            this.subtitle.text = context.getString(subtitle)
            this.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    icon
                )
            )
            this.chooseAccountButton.text = context.getString(buttonText)
        }
    }

    /**
     * A null listener clears the button's click handler.
     */
    fun setNewAccountsButtonClickListener(listener: View.OnClickListener?) {
        binding.chooseAccountButton.setOnClickListener(listener)
    }
}
