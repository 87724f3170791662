/*
 * Lists three onboarding screens with their analytics tag names and hierarchy paths, and maps a
 * zero-based page number to its screen.
 */
package app.insights

enum class OnboardingScreen private constructor(
    val analyticTagName: String,
    val analyticTagHierarchy: String
) {
    SSMONBOARDING_FIRST("ssm onboarding-first screen", "ssm onboarding|first screen"),
    SSMONBOARDING_SECOND("ssm onboarding-second screen", "ssm onboarding|second screen"),
    SSMONBOARDING_THIRD("ssm onboarding-third screen", "ssm onboarding|third screen");

    companion object {
        /**
         * Matches on ordinal, so 0 gives FIRST and 2 gives THIRD, while -1 or 3 fall back to
         * FIRST.
         */
        fun fromPageNumber(pageNumber: Int): OnboardingScreen {
            for (screen in entries) {
                if (screen.ordinal == pageNumber) {
                    return screen
                }
            }
            return SSMONBOARDING_FIRST
        }
    }
}
