/*
 * Extends BaseFragment so the presenter is paused after each fragment onPause and resumed after
 * each onResume.
 */
package app.ui2

import androidx.viewbinding.ViewBinding

abstract class PresenterLifecycleFragment<T : BasePresenter2<V>, V : ErrorDialogView, VB : ViewBinding> : BaseFragment<T, VB>() {

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

}
