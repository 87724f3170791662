package app.notification.ui

import android.os.Bundle
import app.ui2.BasePresenter

// Presenter logic for Full Screen Notification screen.
abstract class FullScreenNotificationPresenter : BasePresenter<FullScreenNotificationView>() {

    /**
     * Method called each time the activity resumes
     * ex : Starting the activity / Putting the application in foreground
     */
    abstract override fun start()

    /**
     * Method called each time a user click on the main action of this FSN
     * @param extras Extras of the activity's intent
     */
    abstract fun handleExtras(extras: Bundle?)
}
