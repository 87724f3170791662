package app.contacts

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** A flag set away from its initial state falls back to it once the timeout has passed (on the computation scheduler it delays on). */
class DebouncedFlagTest {

    private val scheduler = TestScheduler()
    private var clicked by DebouncedFlag(timeoutInMils = 50L)

    @Before
    fun useTestScheduler() = RxJavaPlugins.setComputationSchedulerHandler { scheduler }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun fallsBackToTheInitialStateAfterTheTimeout() {
        clicked = true
        scheduler.advanceTimeBy(49, TimeUnit.MILLISECONDS)
        assertTrue(clicked)

        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertFalse(clicked)
    }
}
