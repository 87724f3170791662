/*
 * Keeps canvas ruler and grid visibility in step with stored settings. Each toggle writes a
 * setting and updates the view, and onViewCreated resets the canvas and then replays both
 * settings. Rulers are stored through the haptics setting and the grid through the sound setting,
 * so those settings and these toggles share state.
 */
package app.canvas

import app.ui2.ViewPresenter
import app.ui3.AppSettings

class CanvasPresenter(
    private val canvasConfiguration: AppSettings
) : ViewPresenter<CanvasView>() {

    fun setRulersEnabled(isChecked: Boolean) {
        if (isChecked) {
            canvasConfiguration.enableHaptics()
            withView {
                view.showRulers()
            }
        } else {
            canvasConfiguration.disableHaptics()
            withView {
                view.hideRulers()
            }
        }
    }

    fun setGridEnabled(isChecked: Boolean) {
        if (isChecked) {
            canvasConfiguration.enableSound()
            withView {
                view.showGrid()
            }
        } else {
            canvasConfiguration.disableSound()
            withView {
                view.hideGrid()
            }
        }
    }

    /**
     * The canvas is refreshed, its zoom reset and it is cleared before visibility is restored from
     * the stored settings.
     */
    fun onViewCreated() {
        withView {
            view.refreshCanvas()
        }
        withView {
            view.resetZoom()
        }
        withView {
            view.clearCanvas()
        }
        if (canvasConfiguration.isHapticsEnabled()) {
            withView {
                view.showRulers()
            }
        } else {
            withView {
                view.hideRulers()
            }
        }
        if (canvasConfiguration.isSoundEnabled()) {
            withView {
                view.showGrid()
            }
        } else {
            withView {
                view.hideGrid()
            }
        }
    }
}
