package app.notification.ui

import app.ui2.BaseView

// View interface for Full Screen Notification contract
interface FullScreenNotificationView : BaseView {

    /**
     * Show the content of the full screen notification
     */
    fun showContent()

    /**
     * Show an error
     */
    fun showError()

    /**
     * Remove progress animation
     */
    fun hideProgress()

    /**
     * Navigate to the previous view
     */
    fun navigateBack()
}
