/*
 * Adds loading, error, empty-state and consent-toggle calls to BaseView. setConsentGiven receives
 * either isTermsAccepted or false after a revoke.
 */
package service.factories

import app.ui2.BaseView

/**
 * Screen contract driven by MeldeDorUserScoreStandingPresenter.
 */
interface MeldeDorUserScoreStandingView : BaseView {
    fun showEmptyState()
    fun showLoading()
    fun setConsentGiven(isTermsAccepted: Boolean)
    fun hideLoading()
    fun showErrorView()
}
