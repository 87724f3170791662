package rdc.sdk

import app.rdc.response.ClientConfig
import app.rdc.response.IqaSettingsResponse
import app.util.defaultIfNull
import com.mivaria.nova.transfers.rdc.errors.RdcClientSdkConfigurationResponseException
import com.zenrivik.intent.CaptureIntent.TISFlowUXType
import app.log.Logger2
import rdc.deposit.Deposits

/**
 * Always returns a configuration, even when clientConfig is null.
 */
fun Deposits.sdkConfiguration() = clientConfig.toClientSdkConfiguration()

private fun ClientConfig?.toClientSdkConfiguration(): ClientSdkConfiguration {
    val requiredFields = listOf(
        this?.enableManualCapture,
        this?.defaultToAutoCaptureInManualCaptureMode,
        this?.colorImageCompression,
        this?.grayscaleImageCompression,
        this?.enableSoftCapture,
        this?.outputOriginalImage,
        this?.outputBinarizedImage,
        this?.infoScreenInterval,
        this?.showInfoScreenMultipleTimes,
        this?.uxType,
        this?.tapToFocus,
        this?.enableIQA,
        this?.iqaSettings
    )
    // Only these thirteen fields trigger the log. videoFeedProcessing, showCountDown and both
    // aspect ratios fall back to defaults without logging.
    if (requiredFields.any { it == null }) {
        // This logs but never throws, so a null ClientConfig still yields a complete configuration
        // built from defaults.
        Logger2.e(
            RdcClientSdkConfigurationResponseException(
                "Missing required field in ClientSdkConfigurationResponse object " +
                        "(will use default values): $this"
            )
        )
    }
    // These fallbacks must match ClientSdkConfiguration's parameter defaults.
    return ClientSdkConfiguration(
        enableManualCapture = defaultIfNull(this?.enableManualCapture, true),
        defaultToAutoCaptureInManualCaptureMode =
        defaultIfNull(this?.defaultToAutoCaptureInManualCaptureMode, true),
        colorImageCompression = defaultIfNull(this?.colorImageCompression, 0.5f),
        grayscaleImageCompression = defaultIfNull(this?.grayscaleImageCompression, 0.92f),
        enableSoftCapture = defaultIfNull(this?.enableSoftCapture, true),
        outputOriginalImage = defaultIfNull(this?.outputOriginalImage, false),
        outputBinarizedImage = defaultIfNull(this?.outputBinarizedImage, false),
        infoScreenInterval = defaultIfNull(this?.infoScreenInterval, 20000),
        showInfoScreenMultipleTimes = defaultIfNull(this?.showInfoScreenMultipleTimes, true),
        uxType = this?.uxType.toUxType(),
        tapToFocus = defaultIfNull(this?.tapToFocus, true),
        enableIQA = defaultIfNull(this?.enableIQA, true),
        videoFeedProcessing = defaultIfNull(this?.videoFeedProcessing, true),
        showCountDown = defaultIfNull(this?.showCountDown, false),
        minHeightWidthAspectRatio = defaultIfNull(this?.minHeightWidthAspectRatio, 0.35f),
        maxHeightWidthAspectRatio = defaultIfNull(this?.maxHeightWidthAspectRatio, 0.52f),
        iqaSettings = this?.iqaSettings.toIqaSettings()
    )
}

/**
 * A null response or a null maxRotationSkew yields IqaSettings(4f), after logging.
 */
private fun IqaSettingsResponse?.toIqaSettings(): IqaSettings {
    if (this?.maxRotationSkew == null) {
        Logger2.e(
            RdcClientSdkConfigurationResponseException(
                "Missing required field in IqaSettingsResponse object " +
                        "(will default to empty string): $this"
            )
        )
    }
    return IqaSettings(
        maxRotationSkew = defaultIfNull(this?.maxRotationSkew, 4f)
    )
}

/**
 * Null or any unmatched UxType falls back to LIVE through defaultUxType.
 */
private fun ClientConfig.UxType?.toUxType() = when (this) {
    ClientConfig.UxType.Live -> TISFlowUXType.LIVE
    ClientConfig.UxType.Static -> TISFlowUXType.STATIC
    else -> ClientSdkConfiguration.defaultUxType
}
