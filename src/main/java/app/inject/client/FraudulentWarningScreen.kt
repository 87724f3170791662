/*
 * Presents the card-status error screen. start() logs the error and shows the content, while
 * handleExtras() logs the call event and switches the view to its error state without reading the
 * extras.
 */
package app.inject.client

import android.os.Bundle
import app.notification.ui.FullScreenNotificationPresenter

class FraudulentWarningScreen(
    private var fraudulentWarningAnalytics: FraudulentWarningAnalytics
) : FullScreenNotificationPresenter() {

    override fun start() {
        fraudulentWarningAnalytics.logGenericError()
        post {
            view.showContent()
        }
    }

    override fun handleExtras(extras: Bundle?) {
                fraudulentWarningAnalytics.logGenericErrorCall()
                post {
                    view.showError()
                }
            }
}
