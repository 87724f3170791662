package app.capture

import android.content.Context
import app.errors6.ErrorDictionary
import com.zenrivik.intent.CaptureIntent
import rdc.sdk.ClientSdkConfiguration

/**
 * The cheque-capture parameters for one side of a cheque: the bank's client configuration for the
 * capture SDK, the side the doc type names, and auto-capture only where the feature flag, the
 * configuration and the caller all allow it. The app holds no capture-SDK licence key, so the
 * parameters carry no licence and CaptureIntent.captureDocument refuses them.
 */
class CaptureParamsBuilder(
    private val context: Context,
    private val captureIntent: CaptureIntent,
    private val docType: String?,
    private val isAutoCaptureEnabled: Boolean,
    private val frontImageSize: IntArray?,
    private val shouldEnableAutoCapture: Boolean,
    private val errorDictionaryMapper: ErrorDictionary,
    private val configuration: ClientSdkConfiguration
) {

    fun buildCaptureParams(): CaptureIntent.checkCaptureParams {
        val params = captureIntent.getCaptureParams(CaptureIntent.TISDocumentType.CHECK) as CaptureIntent.checkCaptureParams
        params.scanFrontOnly = docType == FRONT
        params.scanBackOnly = docType == BACK
        params.frontImageSize = frontImageSize
        params.enableManualCapture = configuration.enableManualCapture
        params.enableAutoCaptureInManualMode = isAutoCaptureEnabled && shouldEnableAutoCapture &&
            configuration.defaultToAutoCaptureInManualCaptureMode
        params.colorImageCompression = configuration.colorImageCompression
        params.grayscaleImageCompression = configuration.grayscaleImageCompression
        params.enableSoftCapture = configuration.enableSoftCapture
        params.outputOriginalImage = configuration.outputOriginalImage
        params.outputBinarizedImage = configuration.outputBinarizedImage
        params.infoScreenInterval = configuration.infoScreenInterval
        params.showInfoScreenMultipleTimes = configuration.showInfoScreenMultipleTimes
        params.uxType = configuration.uxType
        params.tapToFocus = configuration.tapToFocus
        params.enableIQA = configuration.enableIQA
        params.videoFeedProcessing = configuration.videoFeedProcessing
        params.showCountDown = configuration.showCountDown
        params.minHeightWidthAspectRatio = configuration.minHeightWidthAspectRatio
        params.maxHeightWidthAspectRatio = configuration.maxHeightWidthAspectRatio
        params.IQASettings.maxSkew = configuration.iqaSettings.maxRotationSkew
        return params
    }

    private companion object {
        const val FRONT = "MobiFlowCheckFront"
        const val BACK = "MobiFlowCheckBack"
    }
}
