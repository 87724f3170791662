package app.accounts4

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.annotation.VisibleForTesting
import com.mivaria.canvascore.dialog.model.AttrsCanvasDialogModal
import resources.R
import app.preferences.PreferenceStore
import app.log.Logger2
import java.util.Calendar
import java.util.concurrent.TimeUnit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.canvasdialog.CanvasDialogFragment

/**
 * Decides whether to show the Google in-app review or the legacy review dialog.
 * */
class AppReviewManager(private val storage: PreferenceStore, private val analytics: AppReviewAnalytics) {
    @set:VisibleForTesting
    var prompted: Boolean = false

    private var pendingDialog: Job? = null

    companion object {
        /**
         * Shared by all instances; a later deferred call replaces an earlier one, so at most one
         * request waits.
         */
        private var pendingRequest: PendingReviewRequest? = null
    }

    /**
     * Opens the app's store page if an activity can handle it.
     */
    private fun openStore(context: Context?, packageManager: PackageManager) {
        context?.apply {
            val uri = Uri.parse("market://details?id=com.mivaria.banking")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)

            try {
                if (goToMarket.resolveActivity(packageManager) != null) {
                    startActivity(goToMarket)
                }
            } catch (e: ActivityNotFoundException) {
                Logger2.debug(("no app found = $e"))
            }
        }
    }

    /**
     * The prompt is due when more than 30 days have passed since the last one.
     */
    private fun isPromptDue(): Boolean {
        if (prompted) {
            return false
        }
        val lastPromptedDate: Long = storage.getLong("appReviewPromptedDate")
        return when {
            // -1 marks no stored prompt date, so a first prompt is always due.
            lastPromptedDate != -1L -> {
                val currentDate = Calendar.getInstance().timeInMillis
                // Integer division drops partial days: 30.9 days gives 30, which is not due; 31
                // days is due.
                val days: Long = (currentDate - lastPromptedDate) /
                        TimeUnit.HOURS.toMillis(24)

                // If more than 30 days have passed, present prompt again
                val isDue = days > 30L
                // Not due yet: treat as already prompted for this session
                if (!isDue) {
                    // Caches a not-due result so later calls on this instance return false without
                    // reading storage.
                    prompted = true
                }
                isDue
            }

            else -> true
        }
    }

    private fun isEligibleAfterDismissal(): Boolean {
        var result = false
        if (prompted) {
            return result
        }

        // Holds only when the stored flag reads false; onReviewClicked stores true, which ends
        // legacy eligibility.
        val userClickedOnYes = !storage.getBoolean("appReviewClicked")
        // Allows at most one earlier dismissal; a stored -1 also passes.
        val userDismissedLessthanTwoTimes =
            storage.getInt("appReviewDismissedCount") < 2

        // Whole days since the last dismissal
        val lastDismissed = storage.getLong("appReviewDismissedDate")
        // With no stored date the day difference is meaningless, so this short-circuits the check
        // below.
        val isFirstDismissal = lastDismissed == -1L

        val currentDate = Calendar.getInstance().timeInMillis
        val differenceInDates =
            (currentDate - lastDismissed) / TimeUnit.DAYS.toMillis(1)
        val isLastDismissedGreaterThanOneDay =
            isFirstDismissal || (differenceInDates > 1L)
        result = userClickedOnYes && userDismissedLessthanTwoTimes && isLastDismissedGreaterThanOneDay
        return result
    }

    private fun recordPrompt(appReviewFlow: AppReviewFlow) {
        prompted = true
        analytics.showModal(appReviewFlow)
        storage.putLong("appReviewPromptedDate", Calendar.getInstance().timeInMillis)
    }

    private fun showDialog(activity: FragmentActivity, appReviewFlow: AppReviewFlow) {
        val title = activity.getString(R.string.app_review_title)
        val message = activity.getString(R.string.app_review_message)
        val primaryText = activity.getString(R.string.app_review_rate_app)
        val secondaryText = activity.getString(R.string.app_review_maybe_later)

        val dialog = CanvasDialogFragment.FACTORY.newInstance(
            AttrsCanvasDialogModal(
                title,
                message,
                primaryText,
                secondaryText
            )
        )
        dialog.primaryAction = {
            onReviewClicked(appReviewFlow)

            openStore(activity, activity.packageManager)
        }
        dialog.secondaryAction = {
            dialog.dismiss()

            onReviewDismissed(appReviewFlow)
        }
        dialog.show(activity.supportFragmentManager, "CanvasDialogModal")
    }

    fun onReviewClicked(appReviewFlow: AppReviewFlow) {
        storage.putBoolean("appReviewClicked", true)

        analytics.trackSubmit(appReviewFlow)
    }

    fun onReviewDismissed(appReviewFlow: AppReviewFlow) {
        val dismissalCounter =
            storage.getInt("appReviewDismissedCount")

        // -1 marks no stored count, so the first dismissal stores 1.
        val newDismissalCount = if (dismissalCounter != -1) {
            dismissalCounter + 1
        } else {
            1
        }
        storage.putInt("appReviewDismissedCount", newDismissalCount)
        storage.putLong("appReviewDismissedDate", Calendar.getInstance().timeInMillis)

        analytics.trackCancel(appReviewFlow)
    }

    fun launch(
        activity: FragmentActivity?,
        appReviewFlow: AppReviewFlow,
        legacyEnabled: Boolean,
        googleEnabled: Boolean,
        deferred: Boolean = false
    ) {
        if (activity == null) {
            Logger2.debug("Source activity is null")
            return
        }

        // Stores the request and returns before any eligibility check; checks run later in
        // resumePending.
        if (deferred) {
            pendingRequest =
                PendingReviewRequest(appReviewFlow, legacyEnabled, googleEnabled)
            return
        }
        when {
            // If eligible for the Google flow, launch it
            googleEnabled && isPromptDue()  ->
                GoogleInAppReviewPrompter.requestReview(activity) {
                    // Recorded only after Play reports a successful launch, so a failed request
                    // leaves the stored date unchanged.
                    recordPrompt(appReviewFlow)
                }

            // If not available for Google, the user might be eligible for the legacy flow
            // A dialog already scheduled is not scheduled again.
            legacyEnabled && pendingDialog?.isActive != true && isEligibleAfterDismissal() -> {
                // The activity's scope runs on the main thread, where the dialog fragment is shown
                // 3000 ms later, once the activity is started; it is dropped if the activity is
                // destroyed first.
                pendingDialog = activity.lifecycleScope.launch {
                    delay(3000L)
                    activity.withStarted {
                        // prompted is set when the dialog is shown, not when it is scheduled.
                        prompted = true
                        showDialog(activity, appReviewFlow)
                    }
                }
            }
        }
    }

    /**
     * Launches a previously deferred review request, then clears it.
     * */
    fun resumePending(activity: FragmentActivity?) {
        pendingRequest?.apply {
            // Called without deferred, so the replay cannot store itself again.
            launch(activity, appReviewFlow, isLegacyAppReviewEnabled, isGoogleInAppReviewEnabled)
        }
        // Cleared even when launch returned early for a null activity.
        pendingRequest = null
    }
}
