package app.ui2

import androidx.viewbinding.ViewBinding
import app.ui3.KeyboardUtils

/**
 * The base of screens whose presenter keeps the screen state: a [BaseFragment] whose presenter is
 * created from [presenterClass] and attached from start to stop.
 */
abstract class BaseViewModelFragment<T : BasePresenter<*>, VB : ViewBinding> : BaseFragment<T, VB>() {

    /** Hides the soft keyboard the screen's focused view opened. */
    open fun hideKeyboard() {
        view?.let { KeyboardUtils.hideKeyboard(it) }
    }
}
