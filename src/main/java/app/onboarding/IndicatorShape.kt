package app.onboarding

internal enum class IndicatorShape {
    CONCENTRIC_CIRCLE,
    CIRCLE,
    RECTANGLE
}
