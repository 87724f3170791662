/*
 * Contract a manage-account screen implements for a presenter. It covers loading, the details and
 * card-details models, error text, deeplink and flow navigation, and campaign-driven category,
 * message, title, subtitle and warning text. Through ErrorDialogView it also takes on that type's
 * error-dialog members.
 */
package accountdetails2

import app.fundaccount.FundAccountFragmentUiModel as FundAccountUiModel
import app.fundaccount.ui.FundAccountCardDetailsComponentUiModel as FundAccountCardDetailsUiModel
import app.model.campaign.CampaignContent
import app.promotions.model.Campaign
import app.ui2.ErrorDialogView
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import sb.ScenePlusRewardUiModel

interface ManageAccountView : ErrorDialogView {
    fun showLoading()
    fun showDetails(fundAccountUiModel: FundAccountUiModel)
    fun showUiModel(fundAccountCardDetailsUiModel: FundAccountCardDetailsUiModel)
    fun showError(errorDisplayText: String?)
    /**
     * openDeeplink and navigateToFlow take the same arguments, and the flow may be null.
     */
    fun openDeeplink(cardStatusUiModel: ScenePlusRewardUiModel, deeplinkFlow: DeeplinkFlow?)
    fun navigateToFlow(cardStatusUiModel: ScenePlusRewardUiModel, deeplinkFlow: DeeplinkFlow?)
    fun showCategory(campaignContent: CampaignContent?)
    /**
     * Accepts null, as showSubtitle does.
     */
    fun showWarning(warning: String?)
    fun showMessage(campaign: Campaign?)
    fun showTitle(title: String?)
    fun showSubtitle(subtitle: String?)

}
