/*
 * Drives the cheque capture screen. It builds capture parameters from a feature flag and the
 * cached session SDK configuration, tracks the first-time instruction state, and filters capture
 * errors before analytics. An upload checks its inputs and maps the doc type to a cheque side,
 * shows processing, and sends the Base64 grayscale image on the io scheduler. On success it hands
 * both images to the view and navigates on. View calls go through runOnUiThread, and each upload
 * subscription is kept in a composite that onDestroy disposes.
 */
package rdc.cheque

import android.content.Context
import android.util.Base64
import analytics.FirebaseEventLogger
import app.capture.CaptureParamsBuilder
import app.capture.RdcAnalytics
import app.config3.FeatureFlags
import app.errors6.ErrorDictionary
import app.log.Logger2
import app.scheduler.MainThreadScheduler
import app.ui2.BasePresenter2
import app.ui2.LifecycleObserver
import app.webview.WebViewUtils
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.transfers.rdc.errors.RdcImageDimensionsException
import com.mivaria.nova.transfers.rdc.errors.RdcUnexpectedDocTypeException
import com.zenrivik.controllers.imageanalyze.CameraTypes.TISFlowErrorMessage
import com.zenrivik.intent.CaptureIntent
import errorhandling.ErrorViewModel
import rdc.DepositRepository
import rdc.sdk.ClientSdkConfiguration
import rdc.sdk.sdkConfiguration
import rdc2.RdcRepository.ChequeSide
import rdc2.RdcSessionCache

class RdcCapturePresenter constructor(
    private val rdcRepository: DepositRepository,
    private val rdcAnalytics: RdcAnalytics,
    val handleRdcErrorsUseCase: ErrorViewModel,
    private val featureFlags: FeatureFlags,
    private val rdcMobiFlowFirstTimeInstructionState: RdcFirstTimeInstructionState,
    private val errorDictionaryMapper: ErrorDictionary,
    keepAliveHelper: LifecycleObserver,
    webViewUtils: WebViewUtils,
    private val firebaseAnalyticsTracker: FirebaseEventLogger
) : BasePresenter2<RdcCaptureView>(keepAliveHelper, webViewUtils) {

    /**
     * Holds every upload subscription until onDestroy. After it is disposed, RxJava disposes
     * anything added to it at once.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    fun getErrorDictionaryText(): String? {
        return errorDictionaryMapper.rdcTisAccessibilityHelpButton
    }

    // Takes width and height from indexes 2 and 3 of the capture result
    fun sanitizeFrontImageSize(frontSideDimensions: IntArray?): IntArray {
        // Default to 0 for both width and height if unable to retrieve values
        val defaultWidth = 0
        val defaultHeight = 0

        // For example, [0, 0, 1200, 540] gives [1200, 540], and a three-element array gives [its
        // third value, 0] with the missing height logged. Null gives [0, 0].
        if (frontSideDimensions != null) {
            // Reading past the end throws ArrayIndexOutOfBoundsException, a subclass of
            // IndexOutOfBoundsException, so width and height are each caught and logged on their
            // own.
            val width = try {
                frontSideDimensions[2]
            } catch (e: IndexOutOfBoundsException) {
                Logger2.e(RdcImageDimensionsException("No value found for front image width; defaulting to $defaultWidth"))
                defaultWidth
            }

            val height = try {
                frontSideDimensions[3]
            } catch (e: IndexOutOfBoundsException) {
                Logger2.e(RdcImageDimensionsException("No value found for front image height; defaulting to $defaultHeight"))
                defaultHeight
            }

            return intArrayOf(width, height)
        } else {
            Logger2.e(RdcImageDimensionsException("Null front side dimensions returned: defaulting to [$defaultWidth, $defaultHeight]"))
            return intArrayOf(defaultWidth, defaultHeight)
        }
    }

    fun createCaptureParams(
        context: Context, captureIntent: CaptureIntent, docType: String?,
        frontImageSize: IntArray?, shouldEnableAutoCapture: Boolean
    ): CaptureIntent.checkCaptureParams {
        val isAutoCaptureEnabled = isAutoCaptureEnabled
        val errorDictionaryMapper = errorDictionaryMapper
        // Uses the SDK configuration from the cached session response when one exists, otherwise a
        // default ClientSdkConfiguration.
        val clientSdkConfiguration =
            RdcSessionCache.rdcResponse?.let {
                it.sdkConfiguration()
            } ?: ClientSdkConfiguration()
        // The feature-flag value and the caller's shouldEnableAutoCapture go to the builder as
        // separate arguments.
        return CaptureParamsBuilder(
            context, captureIntent,
            docType, isAutoCaptureEnabled, frontImageSize, shouldEnableAutoCapture, errorDictionaryMapper,
            clientSdkConfiguration
        ).buildCaptureParams()
    }

    fun onCaptureStarted() {
        // On a first run the instruction is marked seen, then the instructions are hidden and
        // capture restarts. Otherwise the capture screen is closed.
        if (isFirstTimeInstruction) {
            rdcMobiFlowFirstTimeInstructionState.markFirstTimeInstructionSeen()
            runOnUiThread {
                view.hideInstructions()
                view.restartCapture()
            }
        } else {
            runOnUiThread { view.closeCapture() }
        }
    }

    private val isFirstTimeInstruction: Boolean
        // whether the first time instruction modality applies
        get() = rdcMobiFlowFirstTimeInstructionState.isFirstTime

    val isAutoCaptureEnabled: Boolean
        get() = featureFlags.isRdcAutoCaptureEnabled

    fun reportCaptureError(
        errorCode: TISFlowErrorMessage?,
        isTorchOn: Boolean?,
        isAutoCaptureOn: Boolean?
    ) {
        // A null code is never in the suppressed list, so it is reported with a null error string.
        if (shouldReportError(errorCode)) {
            firebaseAnalyticsTracker.logSdkError(
                errorCode?.toString(),
                isTorchOn,
                isAutoCaptureOn
            )
        }
    }

    fun trackAutoCapture(autoCapture: Boolean) {
        rdcAnalytics.trackAutocapture(autoCapture)
    }

    fun uploadCheque(
        depositKey: String?, accountKey: String?, docType: String?,
        rawImageGrayscale: ByteArray?, rawImageOriginal: ByteArray?, autoCaptured: Boolean
    ) {
        // Any missing argument stops the upload before analytics or network work, and the view
        // shows the generic capture error.
        if (depositKey == null || accountKey == null || docType == null || rawImageGrayscale == null || rawImageOriginal == null) {
            Logger2.e(IllegalArgumentException("Missing required fields for cheque upload"))
            runOnUiThread { view.showCaptureError() }
            return
        }

        val chequeSide: ChequeSide
        // Only these two doc type strings map to a side. Any other value is logged and ends as a
        // capture error.
        if (docType == "MobiFlowCheckFront") {
            chequeSide = ChequeSide.FRONT
        } else if (docType == "MobiFlowCheckBack") {
            chequeSide = ChequeSide.BACK
        } else {
            val errorMsg = "Unexpected value for docType: $docType"
            Logger2.e(RdcUnexpectedDocTypeException(errorMsg))
            runOnUiThread { view.showCaptureError() }
            return
        }

        // Records whether the image was auto captured and whether it is the front, before the
        // upload begins.
        rdcAnalytics.trackUseImage(autoCaptured, chequeSide == ChequeSide.FRONT)
        runOnUiThread { view.showChequeProcessing() }

        // Only the grayscale image is sent, encoded with NO_WRAP so the string has no line breaks.
        // The original bytes are only passed to the view on success.
        val disposable = rdcRepository.uploadChequeImage(
            depositKey,
            Base64.encodeToString(rawImageGrayscale, Base64.NO_WRAP),
            chequeSide
        )
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                {
                    // On success both images reach the view before it shows the sent state and
                    // navigates next.
                    forwardImages(docType, rawImageGrayscale, rawImageOriginal)
                    runOnUiThread {
                        view.showChequeSent()
                        view.navigateNext()
                    }
                },
                { throwable -> handleUploadError(docType, throwable) }
            )

        disposables.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels pending uploads, so their success and error callbacks no longer reach
        // the view.
        disposables.dispose()
    }

    private fun handleUploadError(docType: String, e: Throwable) {
        // Every failure shows the doc type again. Only dictionary errors also display an error and
        // record its analytics code, and other throwables get nothing more.
        runOnUiThread { view.showDocType(docType) }

        if (e is NovaErrorFromDictionaryException) {
            handleRdcErrorsUseCase.showError(e)
            val error = e.error

            rdcAnalytics.trackStartWith(error?.analyticsCode)
        }
    }

    private fun forwardImages(docType: String, rawImageGrayscale: ByteArray, rawImageOriginal: ByteArray) {
        runOnUiThread {
            view.displayCapturedImages(
                docType, rawImageGrayscale,
                rawImageOriginal
            )
        }
    }

    private fun shouldReportError(errorCode: TISFlowErrorMessage?): Boolean {
        // Returns false only for the nine codes in suppressedErrorMessages.
        return !suppressedErrorMessages.contains(errorCode)
    }

    companion object {
        private val suppressedErrorMessages = mutableListOf<TISFlowErrorMessage>(
            TISFlowErrorMessage.ERROR_IMAGE_CONTRAST,
            TISFlowErrorMessage.ERROR_BLUR_DETECTED,
            TISFlowErrorMessage.ERROR_NO_VALID_BOUNDING_BOX,
            TISFlowErrorMessage.ERROR_MICR_READING_CHECK,
            TISFlowErrorMessage.UNSUPPORTED_CAMERA,
            TISFlowErrorMessage.ERROR_GENERAL_FAIL,
            TISFlowErrorMessage.ERROR_MAX_RETRIES,
            TISFlowErrorMessage.UNSPORTTED_AUTO_FOCUS,
            TISFlowErrorMessage.UNSPORTTED_CPU
        )
    }
}
