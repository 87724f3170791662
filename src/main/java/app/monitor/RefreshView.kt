package app.monitor

import app.ui2.ErrorDialogView

/**
 * Use this interface to declare view for which we can implement [RefreshableScreen].
 */
interface RefreshView : ErrorDialogView {
    /**
     * RefreshableScreen calls showProgress and then hideProgress within one launched block.
     */
    fun showProgress()
    fun hideProgress()
}
