/*
 * Static helpers that show or hide the soft keyboard through the view's InputMethodManager. Each
 * skips the call when the manager is unavailable; only hideSoftInputLogging accepts a null view,
 * and it logs when no manager is found.
 */
package app.contacts;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.log.Logger2;

public final class KeyboardUtils {
    public static void hideSoftInput(View responsibleView) {
        InputMethodManager mImMgr = (InputMethodManager) responsibleView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mImMgr != null) {
            // Passes flag 0, as hideSoftInputLogging does.
            mImMgr.hideSoftInputFromWindow(responsibleView.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View responsibleView) {
        // The keyboard is only requested for a focused view; for any other view the call does
        // nothing.
        if (responsibleView.hasFocus()) {
            InputMethodManager mImMgr = (InputMethodManager) responsibleView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mImMgr != null) {
                // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may
                // decline to show it.
                mImMgr.showSoftInput(responsibleView, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public static void hideSoftInputLogging(View responsibleView) {
        if (responsibleView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) responsibleView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager !=null) {
                inputMethodManager.hideSoftInputFromWindow(responsibleView.getWindowToken(), 0);
            } else {
                Logger2.d("Unable to hide soft keyboard");
            }
        }
    }
}
