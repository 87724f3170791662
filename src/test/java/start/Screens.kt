package start

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** What a job test reads off the screen: the shown texts and views, waited for while the app runs. */
object Screens {

    /** Runs the main looper until the shown texts pass the check (about 4 s at most); returns them. */
    fun waitForTexts(root: View, until: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = texts(root)
            if (until(texts)) return texts
            Thread.sleep(10)
        }
        return texts
    }

    fun texts(view: View): List<String> = shown(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** The shown views of the tree, the root first. */
    fun shown(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /** A finger across a slide-to-complete button, as the customer swipes it. */
    fun slide(slider: View) {
        slider.measure(400 or View.MeasureSpec.EXACTLY, 100 or View.MeasureSpec.EXACTLY)
        slider.layout(0, 0, 400, 100)
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 10f, 0))
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1000f, 10f, 0))
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1000f, 10f, 0))
    }

    /** The shown text view whose text is the given one, or null. */
    fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The view, or its nearest parent that takes taps. */
    fun clickable(view: View): View = if (view.isClickable || view.parent !is View) view else clickable(view.parent as View)

    /** Taps the first shown view of the class that takes taps and whose texts include the given one. */
    inline fun <reified T : View> tap(root: View, withText: String? = null) {
        shown(root).filterIsInstance<T>()
            .first { it.hasOnClickListeners() && (withText == null || texts(it).any { text -> withText in text }) }
            .performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
