/*
 * Animates a view's layout width linearly over interpolated time, from its measured width at
 * construction to a target, requesting layout each frame.
 */
package app.ui3

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

open class WidthAnimation(
    private val view: View,
    private val targetWidth: Int
) : Animation() {
    /**
     * Captured once here, so build the animation after the view is measured or it starts from 0.
     */
    private val startWidth: Int = view.measuredWidth

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // Example: start 100, target 300 and time 0.5 give 200.
        val newWidth = startWidth + ((targetWidth - startWidth) * interpolatedTime).toInt()
        view.layoutParams.width = newWidth
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
