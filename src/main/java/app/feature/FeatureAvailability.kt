/*
 * Sealed result with three outcomes: a supported feature name, an unsupported message, or unknown.
 */
package app.feature

sealed class FeatureAvailability {
    data class Success(val featureName: String) : FeatureAvailability()
    data class NotSupported(val unSupportedMsg: String) : FeatureAvailability()
    object Unknown : FeatureAvailability()
}
