package app.di4

/**
 * A screen that can take the system back press first. Each call answers true when the press was
 * consumed. A screen overrides one of the two; onBackPressed, which the host calls, falls back to
 * handleBackPress.
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean = handleBackPress()

    fun handleBackPress(): Boolean = false
}
