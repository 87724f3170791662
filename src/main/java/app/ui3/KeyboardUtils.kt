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
        // Flag 0 also hides a keyboard the user opened explicitly by tapping a field.
        imm.hideSoftInputFromWindow(viewInFocus.windowToken, 0)
    }
}
