/*
 * Enumerates the kinds of event that TrackedEvent carries; each constant also holds one reusable
 * event instance built when the enum initializes.
 */
package app.event

enum class EventType {
    DISPLAY_PIGEON_ALERTS,
    UPGRADE_STATUS_HARD,
    UPGRADE_STATUS_SOFT,
    FORCE_WEB,
    SIGNOUT,
    INTERNET_DOWN,
    DISPLAY_SIGNOUT,
    SHOW_SURVEY,
    DISPLAY_SNACKBAR,
    DISPLAY_CTA_SNACKBAR,
    DISPLAY_BOTTOMSHEET,
    TWO_SV_PN
    ;

    // Event of this type without parameters
    val asEvent = TrackedEvent(this)
}
