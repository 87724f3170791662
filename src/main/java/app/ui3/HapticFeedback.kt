/*
 * Gives touch feedback only when the haptics setting is on, checking it on each call so a toggle
 * takes effect without recreating the object. vibrate runs the system vibrator for 50 ms, using
 * VibrationEffect on API 26 and later and the older call below that; performViewFeedback asks the
 * view itself.
 */
package app.ui3

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View

open class HapticFeedback(context: Context) {
    private val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private val settings = AppSettings.create(context)

    fun vibrate() {
        if (!settings.isHapticsEnabled()) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator?.vibrate(50)
        }
    }

    fun performViewFeedback(view: View) {
        if (!settings.isHapticsEnabled()) {
            return
        }
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    companion object
}
