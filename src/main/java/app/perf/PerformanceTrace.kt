/*
 * Wraps one Firebase Performance trace, created when this object is constructed, behind a cancel
 * switch. After cancel, start and stop only log a warning, so a cancelled trace is never started
 * or stopped again.
 */
package app.perf

import app.log.Logger2
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.FirebasePerformance

class PerformanceTrace constructor(private val traceName: String) {

    private val trace: Trace = FirebasePerformance.getInstance().newTrace(traceName)

    /**
     * Only cancel changes this, and once false it never returns to true.
     */
    private var active = true

    /**
     * Does not stop a trace that was already started; it only blocks later start and stop calls.
     */
    fun cancel() {
        active = false
        Logger2.info("$traceName is successfully cancelled")
    }

    fun start() {
        if (active) {
            trace.start()
        } else {
            Logger2.warn("start $traceName is no longer valid")
        }
    }

    fun stop() {
        if (active) {
            trace.stop()
        } else {
            Logger2.warn("stop $traceName is no longer valid")
        }
    }
}
