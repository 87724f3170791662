/*
 * Declares what ScenePlusPresenter asks of its view: retry, dismiss, navigating back, and showing
 * the summary card and offer details.
 */
package app.rewards.sceneplus

import app.scene.RewardCategory
import app.scene.SceneCard
import app.ui2.ErrorDialogView

interface ScenePlusPresenterView : ErrorDialogView {
    fun retry()
    fun dismiss()

    fun navigateBack()
    fun showSummaryCard(sceneCard: SceneCard?)
    fun showOfferDetails(rewardCategory: RewardCategory?)
}
