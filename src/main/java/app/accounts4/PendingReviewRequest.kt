/*
 * Holds a deferred review's flow and enable flags until it is resumed.
 */
package app.accounts4

internal class PendingReviewRequest(
    val appReviewFlow: AppReviewFlow,
    val isLegacyAppReviewEnabled: Boolean,
    val isGoogleInAppReviewEnabled: Boolean
)
