/*
 * Base for sign-in fragments whose host activity must implement ChallengeAuthenticator: onAttach
 * stores the host, and subclasses reach it through authenticator. It also tracks the soft
 * keyboard. On each global layout pass it compares the root view's height with the fragment view's
 * height. It calls the supplied open or closed callback only when that state flips. The listener
 * is removed in onDestroyView.
 */
package app.auth4

import android.content.Context
import android.util.TypedValue
import android.view.ViewTreeObserver
import androidx.viewbinding.ViewBinding
import app.ui2.BaseMvpFragment
import app.ui2.BasePresenter

abstract class BaseAuthenticatorFragment<T : BasePresenter<*>, VB : ViewBinding> : BaseMvpFragment<T, VB>() {

    private var attachedAuthenticator: ChallengeAuthenticator? = null

    private var keyboardOpen = false

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private fun dpToPx(context: Context?, valueInDp: Float): Float {
        val metrics = context?.resources?.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host throws at once, so later code can rely on the host being set.
        if (context is ChallengeAuthenticator) {
            attachedAuthenticator = context
        } else {
            throw IllegalArgumentException("$context must implement Authenticator")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Reading this before onAttach has run throws a NullPointerException through the !! operator.
     */
    val authenticator: ChallengeAuthenticator get() = attachedAuthenticator!!

    protected fun setKeyboardListener(
        onOpen: () -> Unit,
        onClosed: () -> Unit,
    ) {
        // Removing the earlier listener keeps repeated calls from stacking callbacks. keyboardOpen
        // is not reset, so new callbacks fire only on the next change.
        if (globalLayoutListener != null) {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (view?.rootView != null) {
                val heightDiff = requireView().rootView.height - requireView().height
                // The 200 dp threshold becomes pixels by screen density. At density 2.0 it is 400
                // px: a 500 px gap reports open and a 100 px gap reports closed.
                if (heightDiff > dpToPx(context, 200f)) {
                    if (keyboardOpen == false) {
                        onOpen.invoke()
                        keyboardOpen = true
                    }
                } else {
                    if (keyboardOpen) {
                        onClosed.invoke()
                        keyboardOpen = false
                    }
                }
            }
        }
        view?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    open val screenTitle: String get() = ""
}
