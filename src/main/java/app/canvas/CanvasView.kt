/*
 * Canvas display operations driven by CanvasPresenter, plus the error dialogs from
 * ErrorDialogView.
 */
package app.canvas

import app.ui2.ErrorDialogView

interface CanvasView : ErrorDialogView {
    fun resetZoom()
    fun clearCanvas()
    fun refreshCanvas()
    fun showRulers()
    fun hideRulers()
    fun hideGrid()
    fun showGrid()
}
