package app.contacts

import android.view.View
import android.view.ViewTreeObserver

// Holds a global layout listener that can be removed from a view's tree observer
class GlobalLayoutHolder {
    companion object {

        /**
         * Held in the companion, so one listener is shared by every holder.
         */
        private var globalLayoutListener:
            ViewTreeObserver.OnGlobalLayoutListener? = null

        /**
         * A null view or tree observer makes this a no-op.
         */
        fun removeListener(view: View?) =
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }
}
