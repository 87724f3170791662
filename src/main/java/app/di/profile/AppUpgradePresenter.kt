/*
 * Presenter for the upgrade dialog, whose two handlers only forward to AppUpgradeAnalytics.
 */
package app.di.profile

import app.ui2.ErrorDialogView
import app.ui2.ViewPresenter

class AppUpgradePresenter(private val appUpgradeAnalytics: AppUpgradeAnalytics) : ViewPresenter<ErrorDialogView>() {

    fun onHardUpgradeUpdateNow() {
        appUpgradeAnalytics.trackHardUpgradeUpdateNow()
    }

    /**
     * The "later" choice is recorded with the soft-upgrade update-now tracker.
     */
    fun onSoftUpgradeUpdateLater() {
        appUpgradeAnalytics.trackSoftUpgradeUpdateNow()
    }
}
