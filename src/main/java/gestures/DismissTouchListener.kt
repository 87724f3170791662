package gestures

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Lets the user swipe a view sideways: it follows the finger, and a swipe past a third of its
 * width dismisses it; a shorter one puts it back.
 */
class DismissTouchListener(
    private val view: View,
    private val listener: OnDismissListener
) : View.OnTouchListener {

    interface OnDismissListener {
        fun onDismiss(view: View)
    }

    private var downX = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.rawX
            MotionEvent.ACTION_MOVE -> view.translationX = event.rawX - downX
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dismissed = Math.abs(event.rawX - downX) > view.width / 3f
                view.translationX = 0f
                if (dismissed && event.actionMasked == MotionEvent.ACTION_UP) {
                    listener.onDismiss(view)
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    view.performClick()
                }
            }
        }
        return true
    }
}
