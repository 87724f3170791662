/*
 * Names three shapes a page indicator can take.
 */
package app.onboarding

enum class IndicatorShape {
    CONCENTRIC_CIRCLE,
    CIRCLE,
    RECTANGLE
}
