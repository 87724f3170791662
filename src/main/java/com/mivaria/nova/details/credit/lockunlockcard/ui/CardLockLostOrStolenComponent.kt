/*
 * A FrameLayout that inflates the lost-or-stolen layout into itself and passes taps on that
 * layout's container to a callback that can be set.
 */
package com.mivaria.nova.details.credit.lockunlockcard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.LockLostOrStolenBinding

class CardLockLostOrStolenComponent(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * The callback is read at click time, so it can be assigned after construction; while it is
     * null, taps do nothing.
     */
    var lostOrStolenClickListener: (() -> Unit)? = null

    init {
        bindViews()
    }

    private fun bindViews() {
        // Passing true attaches the inflated views as children of this layout.
        val lockUnlockBinding = LockLostOrStolenBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        lockUnlockBinding.container.setOnClickListener {
            lostOrStolenClickListener?.invoke()
        }
    }
}
