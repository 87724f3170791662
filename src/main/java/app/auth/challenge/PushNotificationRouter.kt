/*
 * Routes push verification data to one of three callbacks. A null state shows an error dialog with
 * no entry. A push type containing "PN_CHATBOT" goes to the chatbot handler, and any other type
 * goes to the PriviTor handler.
 */
package app.auth.challenge

import app.ui2.VerificationState
import modalerror.ErrorEntry

class PushNotificationRouter {

    fun routePushNotification(
        verificationState: VerificationState?,
        showErrorDialog: (ErrorEntry?) -> Unit,
        handleChatBotPushNotification: (VerificationState) -> Unit,
        handlePriviTorPushNotification: (VerificationState) -> Unit) {

        when {
            verificationState == null -> {
                showErrorDialog.invoke(null)
            }
            // contains matches anywhere in pushType, so a type such as "X_PN_CHATBOT_Y" also
            // counts as chatbot.
            verificationState.pushType.contains("PN_CHATBOT") -> {
                handleChatBotPushNotification.invoke(verificationState)
            }
            else -> {
                handlePriviTorPushNotification.invoke(verificationState)
            }
        }
    }

    companion object
}
