/*
 * Inflates a banner layout into this ConstraintLayout and hands the animation to a LoadingOverlay
 * built lazily from that binding. Loading starts during construction. show makes the view visible,
 * runs the caller's callback, then resets and shows the overlay; dismiss goes through the overlay.
 */
package com.mivaria.nova.ui.components.animatedoverlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindings.AnimatedBannerBinding
import loading.ui.LoadingOverlay
import loading.ui.LoadingParameters

/**
 * A custom overlay that presents an animated loading screen.
 */
@StabilityInferred(parameters = 0)
class AnimatedLoadingOverlayComponent @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null
) : ConstraintLayout(context, attributes) {

    val binding = AnimatedBannerBinding.inflate(LayoutInflater.from(context), this, true)

    private val behaviour by lazy { LoadingOverlay(context, binding) }

    init {
        // Runs after binding is assigned, so the first use of behaviour here builds it from an
        // inflated layout.
        behaviour.startLoading()
    }

    fun hide() {
        // Only hides the view and does not call the overlay's dismiss.
        visibility = View.GONE
    }

    fun isOverlayVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    fun dismiss(onEndCallback: () -> Unit) {
        behaviour.dismiss(onEndCallback)
    }

    fun show(parameters: LoadingParameters) {
        visibility = View.VISIBLE
        parameters.onShowCallback()
        // Reset always runs before show, so each call hands show the overlay right after reset.
        behaviour.reset(this)
        behaviour.show(this, parameters)
    }
}
