/*
 * Holds the capture and image-quality settings as one immutable value, with a default for every
 * field so a configuration can be built even when nothing is supplied.
 */
package rdc.sdk

import com.zenrivik.intent.CaptureIntent.TISFlowUXType

data class ClientSdkConfiguration(
    val enableManualCapture: Boolean = true,
    val defaultToAutoCaptureInManualCaptureMode: Boolean = true,
    val colorImageCompression: Float = 0.5f,
    val grayscaleImageCompression: Float = 0.92f,
    val enableSoftCapture: Boolean = true,
    val outputOriginalImage: Boolean = false,
    val outputBinarizedImage: Boolean = false,
    val infoScreenInterval: Long = 20000,
    val showInfoScreenMultipleTimes: Boolean = true,
    val uxType: TISFlowUXType = defaultUxType,
    val tapToFocus: Boolean = true,
    val enableIQA: Boolean = true,
    val videoFeedProcessing: Boolean = true,
    val showCountDown: Boolean = false,
    val minHeightWidthAspectRatio: Float = 0.35f,
    val maxHeightWidthAspectRatio: Float = 0.52f,
    val iqaSettings: IqaSettings = defaultIqaSettings
) {
    /**
     * defaultUxType is public because the mapper reuses it for null or unrecognised UX types,
     * while defaultIqaSettings sets a maxRotationSkew of 4.
     */
    companion object {
        val defaultUxType: TISFlowUXType = TISFlowUXType.LIVE
        private val defaultIqaSettings = IqaSettings(4f)
    }
}
