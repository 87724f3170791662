/*
 * Maps a string type to a display mode. fromType returns the exact, case-sensitive match, and null
 * or unknown strings fall back to DISPLAY_WITHOUT_POINTS.
 */
package accounts.model

enum class DisplayMode(val type: String) {
    HIDE_CARD("hideCard"),
    DISPLAY_WITH_POINTS("displayWithPoints"),
    DISPLAY_WITHOUT_POINTS("displayWithoutPoints");

    companion object {
        fun fromType(search: String?): DisplayMode {
            values().forEach {
                if (search == it.type) {
                    return it
                }
            }
            return DISPLAY_WITHOUT_POINTS
        }
    }
}
