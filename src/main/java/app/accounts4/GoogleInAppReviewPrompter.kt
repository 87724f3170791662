/*
 * Runs the Play in-app review in two asynchronous steps: it requests a review flow, and only if
 * that request succeeds does it launch the flow with the result. The caller's callback runs only
 * after a successful launch; completion and errors are only logged.
 */
package app.accounts4

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.log.Logger2

object GoogleInAppReviewPrompter {

    /**
     * Requests the Google Play in-app review flow and launches it when it is ready.
     * */
    fun requestReview(activity: Activity, onPromptGoogleAppReview: () -> Unit) {
        val manager = ReviewManagerFactory.create(activity.baseContext)

        manager.requestReviewFlow().addOnCompleteListener {
            onReviewFlowReady(activity, manager, onPromptGoogleAppReview, it)
        }
    }

    /**
     * Callback for [ReviewManager.requestReviewFlow]
     * If successful, launches [ReviewManager.launchReviewFlow]
     * */
    private fun onReviewFlowReady(
        activity: Activity,
        manager: ReviewManager,
        onPromptGoogleAppReview: () -> Unit,
        request: Task<ReviewInfo>
    ) {
        if (request.isSuccessful) {
            // The result is read only after the success check, because reading it from a failed
            // task would throw.
            val flow = manager.launchReviewFlow(activity, request.result)
            with(flow) {
                // The callback fires only when the launch succeeds, so a failed launch records
                // nothing.
                addOnSuccessListener {
                    onPromptGoogleAppReview()
                    logFlowLaunched()
                }
                // This runs after both success and failure, so the finish is always logged.
                addOnCompleteListener {
                    logFlowFinished(it)
                }
            }
        } else {
            logReviewError(request.exception)
        }
    }

    private fun logFlowLaunched() {
        Logger2.info("Google Play In-App Review Prompt is shown.")
    }

    private fun logFlowFinished(task: Task<Void>?) {
        Logger2.info("Google Play In-App Review flow has finished.")
    }

    private fun logReviewError(e: Exception?) {
        // The error code is null when the exception is missing or is not a ReviewException.
        val errorCode = (e as? ReviewException)?.errorCode
        Logger2.errorWithMessage(e, "Google Play In-App Review error: $errorCode")
    }
}
