/*
 * Declares what a ScenePlus screen must provide: loading, error, empty and retry states, adapter
 * items, header, balance, points and description text, and reward, transaction and section models.
 * It also covers leaving the screen, either by dismissing it or by navigating to a titled URL.
 */
package app.rewards.sceneplus

import android.text.SpannableStringBuilder
import app.text.SpannableBuilder
import app.ui2.ErrorDialogView
import sb.OfferViewUiModel
import sb.PreviewViewUiModel
import sb.RewardViewUiModel

interface ScenePlusScreen : ErrorDialogView {
    fun clearError()
    fun showEmptyState()
    /**
     * onSuccess and onError default to empty lambdas, so callers may omit them.
     */
    fun navigateToScene(
        title: String,
        url: String?,
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = {},
    )
    fun showError(errorMsgString: String)
    fun showLoading()
    fun hideLoading()

    fun hideContent()
    fun showItems(list: List<ScenePlusAdapter.Item>)
    fun showHeader(title: String, amount: String)
    fun showBalance(amount: SpannableBuilder)
    fun showDescription(text: SpannableStringBuilder)
    fun showCloseButton()
    fun showAccountDetails(description: SpannableBuilder, title: String)
    fun showNotice(message: String, title: String)
    fun dismissScreen()
    fun showRewards(offers: List<PreviewViewUiModel>, isDarkTheme: Boolean)
    fun showTransactions(transactions: List<OfferViewUiModel>, showDetails: Boolean)
    fun showMessage(message: String)
    fun showSections(sections: List<RewardViewUiModel>, showDetails: Boolean)

    /**
     * contentDescription defaults to null when only the balance text is passed.
     */
    fun setPointsBalance(pointsBalance: String, contentDescription: String? = null)
    fun showRetryButton()
}
