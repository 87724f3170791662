/*
 * Drives PrineZaView: when the view is ready it sets up the screen, then starts loadAgreement. The
 * other methods forward to view calls through runOnView, and subclasses decide what loading and
 * Continue do.
 */
package app.velrotia

import app.ui2.ViewPresenter

abstract class PrineZaPresenter : ViewPresenter<PrineZaView>() {

    fun onViewReady() {
        // Setup is requested before loading starts.
        runOnView { view.setupPrineZa() }
        loadAgreement()
    }

    fun onEnableAgreement() {
        runOnView { view.enablePrineZaCheckbox() }
    }

    fun onHideLoading() {
        runOnView { view.hideLoading() }
    }

    fun onNavigateBack() {
        runOnView { view.navigateBack() }
    }

    fun onShowLoading() {
        runOnView { view.showLoading() }
    }

    abstract fun onContinueClicked()

    abstract fun loadAgreement()
}
