/*
 * Names the overview activity as a navigation target and builds the extras it reads (a toast text
 * or a NavigationTarget). Navigating through the Destination defaults starts it by class name with
 * SINGLE_TOP and CLEAR_TOP unless other nonzero flags are passed.
 */
package app.navigation

import android.content.Intent
import androidx.core.os.bundleOf

/**
 * Destinations for Main Overview
 */
object OverviewDestination : Destination {
    override val activityClassName: String = "com.mivaria.nova.overview.NavigationActivity"

    fun createToastArgs(toast: String) = bundleOf("keplerToast" to toast)

    fun createNavigationArgs(navTarget: NavigationTarget) = bundleOf("navigateTo" to navTarget)

    /**
     * Together these flags reuse an instance already in the task and close the activities above
     * it, instead of stacking a new copy.
     */
    override fun getFlags(): Int = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

    enum class NavigationTarget {
        NAVIGATION_TARGET_HOME,
        NAVIGATION_TARGET_TRANSFER,
        NAVIGATION_TARGET_MAKE_TRANSFER,
        NAVIGATION_TARGET_INFO_ALERTS_SUBSCRIBE_INTERCEPT,
        NAVIGATION_TARGET_INFO_ALERTS_NEW_DEVICE,
        NAVIGATION_TARGET_INFO_ALERTS_SMS_TO_PUSH,
        NAVIGATION_TARGET_MANAGE_FINGERPRINTS,
        NAVIGATION_TARGET_LIGHTNING_HOME,
        NAVIGATION_TARGET_QB_ACCOUNT_DETAILS
    }
}
