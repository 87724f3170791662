package app.ui.util

import android.content.Context
import android.provider.Settings

/** False when the system animator duration scale is set to off (developer options or accessibility). */
val Context.isAnimationsEnabled: Boolean
    get() = Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f
