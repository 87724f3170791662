/*
 * Turns the deposits object's ClientConfig, which may be null or partly filled, into a complete
 * ClientSdkConfiguration. The public extension hands clientConfig to a private converter. That
 * converter logs one error when any of thirteen checked fields is null and then builds the result
 * field by field. Nested IQA settings and the UX type each go through their own converter. Each
 * plain field passes through defaultIfNull with the same literal the data class uses as its
 * default. Fields outside the checked list, such as videoFeedProcessing, showCountDown and the two
 * aspect ratios, get their fallback without any log entry.
 */
package rdc.sdk

import app.rdc.response.ClientConfig
import app.rdc.response.IqaSettingsResponse
import app.util.defaultIfNull
import com.mivaria.nova.transfers.rdc.errors.RdcClientSdkConfigurationResponseException
import com.zenrivik.intent.CaptureIntent.TISFlowUXType
import app.log.Logger2
import rdc.deposit.RdcDeposits as Deposits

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
    // A null receiver makes every entry null, so a missing ClientConfig also logs exactly once.
    // Logging never stops construction of the result.
    if (requiredFields.any { it == null }) {
        Logger2.e(
            RdcClientSdkConfigurationResponseException(
                "Missing required field in ClientSdkConfigurationResponse object " +
                        "(will use default values): $this"
            )
        )
    }
    // uxType and iqaSettings are not passed to defaultIfNull. Their converters already return
    // non-null values for null input.
    return ClientSdkConfiguration(
        enableManualCapture = this?.enableManualCapture defaultIfNull true,
        defaultToAutoCaptureInManualCaptureMode =
        this?.defaultToAutoCaptureInManualCaptureMode defaultIfNull true,
        colorImageCompression = this?.colorImageCompression defaultIfNull 0.5f,
        grayscaleImageCompression = this?.grayscaleImageCompression defaultIfNull 0.92f,
        enableSoftCapture = this?.enableSoftCapture defaultIfNull true,
        outputOriginalImage = this?.outputOriginalImage defaultIfNull false,
        outputBinarizedImage = this?.outputBinarizedImage defaultIfNull false,
        infoScreenInterval = this?.infoScreenInterval defaultIfNull 20000,
        showInfoScreenMultipleTimes = this?.showInfoScreenMultipleTimes defaultIfNull true,
        uxType = this?.uxType.toUxType(),
        tapToFocus = this?.tapToFocus defaultIfNull true,
        enableIQA = this?.enableIQA defaultIfNull true,
        videoFeedProcessing = this?.videoFeedProcessing defaultIfNull true,
        showCountDown = this?.showCountDown defaultIfNull false,
        minHeightWidthAspectRatio = this?.minHeightWidthAspectRatio defaultIfNull 0.35f,
        maxHeightWidthAspectRatio = this?.maxHeightWidthAspectRatio defaultIfNull 0.52f,
        iqaSettings = this?.iqaSettings.toIqaSettings()
    )
}

/**
 * Builds IqaSettings from the response, where a null response and a null maxRotationSkew are
 * handled the same way.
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
    // The fallback 4f matches defaultIqaSettings, so a missing response gives the same skew as an
    // unconfigured ClientSdkConfiguration.
    return IqaSettings(
        maxRotationSkew = this?.maxRotationSkew defaultIfNull 4f
    )
}

/**
 * Live maps to LIVE and Static maps to STATIC. Null, or any other UxType value, takes the else
 * branch and falls back to defaultUxType.
 */
private fun ClientConfig.UxType?.toUxType() = when (this) {
    ClientConfig.UxType.Live -> TISFlowUXType.LIVE
    ClientConfig.UxType.Static -> TISFlowUXType.STATIC
    else -> ClientSdkConfiguration.defaultUxType
}
