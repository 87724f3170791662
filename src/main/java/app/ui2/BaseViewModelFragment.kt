package app.ui2

import androidx.viewbinding.ViewBinding

/**
 * The base of screens whose presenter keeps the screen state: a [BaseFragment] whose presenter is
 * created from [presenterClass] and attached from start to stop.
 */
abstract class BaseViewModelFragment<T : BasePresenter<*>, VB : ViewBinding> : BaseFragment<T, VB>()
