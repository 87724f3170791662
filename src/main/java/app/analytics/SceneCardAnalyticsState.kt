/*
 * Holds the suffix each scene card state appends to page names and tags; UNKNOWN adds nothing.
 */
package app.analytics

enum class SceneCardAnalyticsState(val tag: String) {
    WITH_POINTS("-scene with points"),
    WITHOUT_POINTS("-scene without points"),
    ERROR("-scene error"),
    NO_ELIGIBLE_CARD("-scene no eligible card"),
    NO_SCENE_CARD("-no scene card"),
    UNKNOWN("")
}
