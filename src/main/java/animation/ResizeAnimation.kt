package animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Resizes a view from the size it has when the animation starts to the given width and height,
 * setting its layout size on each frame.
 */
class ResizeAnimation(private val view: View?, private val toWidth: Int, private val toHeight: Int) : Animation() {

    private var fromWidth = 0
    private var fromHeight = 0

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        fromWidth = width
        fromHeight = height
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val params = view?.layoutParams ?: return
        params.width = fromWidth + ((toWidth - fromWidth) * interpolatedTime).toInt()
        params.height = fromHeight + ((toHeight - fromHeight) * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds() = true
}
