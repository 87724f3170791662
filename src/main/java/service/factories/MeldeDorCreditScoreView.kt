package service.factories

import app.ui2.BaseView

/**
 * Implemented by the screen that MeldeDorCreditScorePresenter drives through consent acceptance.
 */
interface MeldeDorCreditScoreView : BaseView {
    fun showScoreReady()
    fun showConsentServiceError(title: String, message: String)
    fun onConsentSaved()
    fun hideBlockingSpinner()
    fun showContent()
    fun showLoading()
}
