/*
 * Limits a ViewPager's swiping to one direction, or turns swiping off, by checking each touch
 * event before the base pager handles it. Interception and touch handling share one check: it
 * stores the x position on press and compares each later move against it. The mode starts as ALL
 * and is changed through the setter.
 */
package com.mivaria.canvascore.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import ui.canvasdialog.SideMode

class SingleDirectionViewPager(context: Context, attrs: AttributeSet?): ViewPager(context, attrs) {

    private var allowedSwipeDirection = SideMode.ALL
    /**
     * Holds the x of the last ACTION_DOWN, and only in a one-sided mode. Moves are measured from
     * it until the next press.
     */
    private var touchStartX: Float = 0.toFloat()

    /**
     * To determine whether horizontal view swiping should be limited to a certain direction
     * @param event The touch event on the screen
     * @return true if swipe allowed in that direction otherwise false
     */
    private fun isTouchAllowed(event: MotionEvent): Boolean =
        when {
            allowedSwipeDirection === SideMode.ALL -> true
            allowedSwipeDirection === SideMode.NONE -> false
            else -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchStartX = event.x
                        true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dX = event.x - touchStartX
                        // RIGHT refuses moves toward larger x and LEFT refuses moves toward
                        // smaller x. For example, a press at 100 that moves to 140 gives dX 40,
                        // which is refused under RIGHT. A dX of zero always passes.
                        if ((dX > 0 && allowedSwipeDirection === SideMode.RIGHT) ||
                            (dX < 0 && allowedSwipeDirection === SideMode.LEFT)) {
                            false
                        } else {
                            true
                        }
                    }
                    else -> true
                }
            }
        }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = if (isTouchAllowed(ev)) {
        super.onInterceptTouchEvent(ev)
    } else {
        // Returning false leaves the gesture to the child views instead of letting the pager take
        // it.
        false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = if (isTouchAllowed(ev)) {
        super.onTouchEvent(ev)
    } else {
        // The event is reported as not consumed, so the pager does not scroll for it.
        false
    }

    fun setAllowedSwipeDirection(direction: SideMode) {
        allowedSwipeDirection = direction
    }
}
