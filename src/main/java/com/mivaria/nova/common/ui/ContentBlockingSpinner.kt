package com.mivaria.nova.common.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.mivaria.banking.R
import app.ui.binding.ContentBlockingSpinnerBinding

/**
 * Custom view that displays a spinner when loading.
 *
 * This class is used as an abstraction for a loading state. Using this class
 * will display a spinner with an optional background color.
 *
 */
class ContentBlockingSpinner(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding: ContentBlockingSpinnerBinding by lazy {
        ContentBlockingSpinnerBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * A ContextThemeWrapper must wrap an Activity directly, or the cast throws during
     * construction. For any other context the window is null, and block() and hideAndUnblock()
     * only change this view.
     */
    private val window: Window? = when (context) {
        is Activity -> context.window
        is ContextThemeWrapper -> (context.baseContext as Activity).window
        else -> null
    }

    /**
     * Hides the loader view and gains focus back to its parent
     */
    fun hide() {
        binding.spinnerContainer.visibility = View.GONE
        binding.spinnerContainer.clearFocus()
    }

    /**
     * Hides the loader view and allows touch events on the window again.
     */
    fun hideAndUnblock() {
        // hide() alone leaves the window untouchable after block(). This method is the counterpart
        // that clears the flag.
        hide()
        binding.spinnerContainer.setBackgroundColor(Color.TRANSPARENT)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Shows the loader view and the loading spinner.
     */
    fun show() {
        binding.spinnerContainer.visibility = View.VISIBLE
        binding.spinnerContainer.requestFocus()
    }

    /**
     * Shows the loader view and does not allow touch events on the window.
     */
    fun block() {
        show()
        binding.spinnerContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.BaseBackground))
        // FLAG_NOT_TOUCHABLE applies to the whole window. It blocks every touch until
        // hideAndUnblock() clears it.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Shows the loader view with a transparent background.
     */
    fun showTransparent() {
        binding.spinnerContainer.visibility = View.VISIBLE
        // No method here restores this background, so later show() calls stay transparent too.
        binding.loadingSpinnerBackground.background = null
        binding.spinnerContainer.requestFocus()
    }
}
