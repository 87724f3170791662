/*
 * Hosts the card lock/unlock toggle layout. The layout is inflated once at construction and
 * attached to this frame, and the binding is exposed through a read-write property.
 */
package app.cardlock3

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.CardLockUnlockToggleBinding

class CardLockUnlockToggleView(context: Context) : FrameLayout(context) {

    /**
     * Setting this only swaps the stored reference; the views already attached to the frame stay
     * in place.
     */
    var viewCardLockUnlockToggleBinding: CardLockUnlockToggleBinding?
        get() {
            return binding
        }
        set(binding) {
            this.binding = binding
        }

    private var binding: CardLockUnlockToggleBinding? = null

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        binding = CardLockUnlockToggleBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
