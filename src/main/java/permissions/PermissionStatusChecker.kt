/*
 * Classifies an Android runtime permission for an activity by combining the grant check with
 * whether a rationale should be shown.
 */
package permissions

import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionStatusChecker {
    /**
     * A null activity is reported as GRANTED without any check.
     */
    fun getPermissionStatus(activity: Activity?, androidPermissionName: String): PermissionStatus =
        if (activity != null &&
            ContextCompat.checkSelfPermission(
                activity,
                androidPermissionName
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                androidPermissionName
            )
            // Not granted with no rationale is read as blocked or never asked, while a rationale
            // means an earlier denial.
            if (!shouldShow) PermissionStatus.BLOCKED_OR_NEVER_ASKED else PermissionStatus.DENIED
        } else {
            PermissionStatus.GRANTED
        }
}
