/*
 * Presenter for a RefreshView. refresh() shows and then hides progress on the attached view, and
 * the companion holds one first-run flag shared across all instances.
 */
package app.monitor

import app.ui2.ViewPresenter

class RefreshableScreen : ViewPresenter<RefreshView>() {


    companion object {

        var isFirstRun = true
            private set

        fun updateFirstRun(update: Boolean) {
            isFirstRun = update
        }
    }

    fun refresh() {
        view {
            showProgress()
            hideProgress()
        }
    }
}
