/*
 * Screen actions RdcCapturePresenter calls to show capture, upload progress, errors and captured
 * images, and to navigate onward.
 */
package rdc.cheque

import app.ui2.ErrorDialogView

interface RdcCaptureView : ErrorDialogView {
    fun showDocType(docType: String?)

    fun restartCapture()

    fun showCaptureError()

    fun closeCapture()

    fun navigateNext()

    fun displayCapturedImages(
        docType: String,
        rawImageGrayscale: ByteArray,
        rawImageOriginal: ByteArray
    )

    fun hideInstructions()

    fun showChequeProcessing()

    fun showChequeSent()
}
