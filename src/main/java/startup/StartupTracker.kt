package startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import app.log.Logger2

/**
 * Measures the cold start: from init, when the application is created, to the first activity the
 * user sees. A start that takes longer than the timeout is not reported.
 */
object StartupTracker {

    private var startedAt = 0L
    private var timeoutMillis = Long.MAX_VALUE

    @JvmStatic
    fun init(application: Application) {
        startedAt = SystemClock.elapsedRealtime()
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                val elapsed = SystemClock.elapsedRealtime() - startedAt
                if (elapsed <= timeoutMillis) {
                    Logger2.debug("app start took %d ms to %s", elapsed, activity.javaClass.simpleName)
                }
                application.unregisterActivityLifecycleCallbacks(this)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Seconds after init past which the start is no longer reported.
     */
    @JvmStatic
    fun setTimeout(seconds: Int) {
        timeoutMillis = seconds * 1000L
    }
}
