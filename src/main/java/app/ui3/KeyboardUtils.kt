package app.ui3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    interface Callback {
        fun onCompleted()
    }

    fun hideKeyboard(viewInFocus: View) {
        val imm: InputMethodManager = viewInFocus
            .context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_IMPLICIT_ONLY leaves a keyboard the user opened explicitly on screen.
        imm.hideSoftInputFromWindow(viewInFocus.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}
