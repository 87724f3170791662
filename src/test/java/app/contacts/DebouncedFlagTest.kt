package app.contacts

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A flag set away from its initial state falls back to it once the timeout has passed. */
class DebouncedFlagTest {

    private var clicked by DebouncedFlag(timeoutInMils = 50L)

    @Test
    fun fallsBackToTheInitialStateAfterTheTimeout() {
        clicked = true
        assertTrue(clicked)

        Thread.sleep(500)

        assertFalse(clicked)
    }
}
