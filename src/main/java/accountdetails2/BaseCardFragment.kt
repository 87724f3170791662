/*
 * Turns the presenter's ManageAccountView callbacks into UI changes, dialogs and navigation for
 * account card screens. Before navigating, models meant for the next screen are put into
 * FlowRegistry, keyed by their class. Subclasses must call bindPriorityCard before showCategory or
 * showLoading run, and may register a fund-account component through setFundAccountCardDetails.
 * Links take different paths: showSubtitle checks for close URLs and resolves through
 * DeepLinkRouter, showWarning starts the intent directly, and showError tries a custom tab with a
 * web-view fallback.
 */
package accountdetails2

import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.deeplink.DeepLinkRouter
import app.dialog.DialogPayload
import app.dialog.ParcelableDialogFragment
import app.fundaccount.FundAccountFragmentUiModel as FundAccountUiModel
import app.fundaccount.ui.FundAccountCardDetailsComponentUiModel as FundAccountCardDetailsUiModel
import app.mfa.Directions
import app.mfa.ScenePlusNavDirections
import app.model.campaign.CampaignContent
import app.navigation3.FlowFragment
import app.navigation3.FlowRegistry
import app.navigator.destination.NavigationTarget
import app.promotions.model.Campaign
import app.ui2.BaseFragment
import callbacks.AccountCallback
import com.mivaria.banking.R
import com.mivaria.nova.fundaccount.ui.FundAccountCardDetailsComponent
import com.mivaria.nova.home.myaccounts.PriorityCardComponent
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import com.mivaria.nova.navigator.params.ValdeVex
import intents.IntentFactory
import app.log.Logger2
import sb.ScenePlusRewardUiModel as ScenePlusSceneUiModel

abstract class BaseCardFragment<T: BasePresenter<V>, V: ManageAccountView,VB: ViewBinding> : BaseFragment<T,VB>(), ManageAccountView {

    companion object

    /**
     * lateinit: reading it before bindPriorityCard assigns it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var priorityCardComponent: PriorityCardComponent
    /**
     * Optional; while null, showUiModel does nothing.
     */
    private var fundAccountCardDetails: FundAccountCardDetailsComponent? = null

    /**
     * Only these two exact strings count; any other value, including null or a different letter
     * case, is treated as a link to open.
     */
    private fun isCloseUrl(url: String?): Boolean = (url == "examplebank://nova/close" || url == "examplebank:///close")

    @JvmField
    var deeplinkHandler: AccountCallback? = null

    protected fun navigateToScenePlus(uiModel: ScenePlusSceneUiModel, isDeepLink: Boolean = true, flow: DeeplinkFlow? = null) {
        val scenePresenter = presenter
        // prepareScene is called on the presenter before loadScene receives the model; isDeepLink
        // defaults to true and flow to null.
        scenePresenter.prepareScene()
        scenePresenter.loadScene(uiModel, isDeepLink, flow)
    }

    protected fun setFundAccountCardDetails(fundAccountCardDetailsComponent: FundAccountCardDetailsComponent?) {
        fundAccountCardDetails = fundAccountCardDetailsComponent
    }

    protected fun bindPriorityCard(priorityMessageComponent: PriorityCardComponent, title: String?, subtitle: String?) {
        // The component is stored before the presenter is asked, so later showCategory or
        // showLoading calls find it set.
        priorityCardComponent = priorityMessageComponent
        presenter.showPriorityCard(title, subtitle)
    }


    private fun createCampaignListener(): IntentFactory.LinkActionCallback {
        return object : IntentFactory.LinkActionCallback {
            override fun onCampaignSelected(campaign: Campaign) {
                presenter.campaignSelected(campaign)
            }

            override fun onCampaignDismissed(campaign: Campaign, isCampaignsListEmpty: Boolean?) {
                presenter.campaignDismissed(campaign)
            }
        }
    }
    override fun showMessage(campaign: Campaign?) {
        // The campaign, possibly null, is put under Campaign's class key before navigating to the
        // campaign-detail destination.
        FlowRegistry.put(Campaign::class.java, campaign)
        navigateTo(NavigationTarget.PIGEON, Directions.factory.actionToPigeon(ValdeVex.PRIORITY_CAMPAIGN_DETAIL))
    }

    override fun showDetails(fundAccountFragmentUiModel: FundAccountUiModel) {
        FlowRegistry.put(FundAccountUiModel::class.java, fundAccountFragmentUiModel)
        navigateTo(NavigationTarget.FUND_ACCOUNT)
    }

    override fun showUiModel(uiModel: FundAccountCardDetailsUiModel) {
        val fundAccountCardDetails = fundAccountCardDetails
        if (fundAccountCardDetails != null) {
            fundAccountCardDetails.bindUiModel(uiModel)
            fundAccountCardDetails.visibility = View.VISIBLE
        }
    }

    override fun showCategory(content: CampaignContent?) {
        val component = priorityCardComponent
        component.visibility = View.VISIBLE
        component.bind(content)
        // A fresh listener is made on each call and forwards select and dismiss events to the
        // presenter, dropping the isCampaignsListEmpty flag.
        component.setPriorityCardPresenterCallback(createCampaignListener())
    }


    override fun showTitle(title: String?) {
        // The title string travels as the dialog payload; handleDialogFragment reads it back and
        // hands it to presenter.retryDeeplink.
        val parcelable = DialogPayload(title)

        // Type 4 is the email warning dialog
        val emailWarningDialog = ParcelableDialogFragment.Builder()
            .setDialogType(4)
            .setTitle(getString(R.string.email_warning_title))
            .setMessage(getString(R.string.email_warning_body))
            .setPositiveButtonText(getString(R.string.sign_in_continue))
            .setNegativeButtonText(getString(R.string.cancel))
            .setParcelable(parcelable)
            .build()

        // Must run before show so that handleDialogFragment's type-4 branch attaches the positive
        // action to this dialog.
        handleDialogFragment(emailWarningDialog)
        emailWarningDialog.show(childFragmentManager, emailWarningDialog.javaClass.canonicalName)
    }

    override fun showLoading() {
        priorityCardComponent.visibility = View.GONE
    }

    override fun navigateToFlow(uiModel: ScenePlusSceneUiModel, flow: DeeplinkFlow?) {
        FlowRegistry.put(ScenePlusSceneUiModel::class.java, uiModel)
        // The flag is true only when flow is SCENE_PLUS; a null or other flow gives false.
        navigateTo(NavigationTarget.SCENE_PLUS_ON_BOARDING, Directions.factory.actionToGalsaVel(flow == DeeplinkFlow.SCENE_PLUS))
    }

    override fun openDeeplink(uiModel: ScenePlusSceneUiModel, flow: DeeplinkFlow?) {
        FlowRegistry.put(ScenePlusSceneUiModel::class.java, uiModel)
        // Navigates to the home root first, then to the Scene+ destination, with the same
        // SCENE_PLUS-only flag as navigateToFlow.
        navigateTo(NavigationTarget.ROOT_HOME)
        navigateTo(NavigationTarget.SCENE_PLUS, ScenePlusNavDirections.toScenePlus(flow == DeeplinkFlow.SCENE_PLUS))
    }


    override fun showError(url: String?) {
        // Any exception while building or launching the custom tab, such as no app able to handle
        // it, sends the same url to the fallback web view.
        try {
            CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(requireContext(), R.color.BrandRed))
                .build()
                .launchUrl(requireContext(), Uri.parse(url))

        } catch (exception: Exception) {
            navigateTo(NavigationTarget.FALLBACK_WEB_VIEW, Directions.factory.actionToFallbackWebView(url))
        }

    }


    override fun showSubtitle(url: String?) {
        if (isCloseUrl(url)) {
            // Finishes the host activity; with no activity attached nothing is finished, and the
            // method still returns without opening a link.
            activity?.finish()
            return
        }
        val context = requireContext()
        val intentFactory: Intent = IntentFactory.getLinkActionIntent(url)
        // Unlike showWarning, the link intent is passed through DeepLinkRouter before starting.
        startActivity(DeepLinkRouter.resolveIntent(context, intentFactory, false))
    }

    override fun handleDialogFragment(fragment: DialogFragment) {
        super.handleDialogFragment(fragment)

        if (fragment is ParcelableDialogFragment) {
            val parcelableDialogFragment = fragment
            when (parcelableDialogFragment.dialogType) {
                // Type 4 is the dialog built by showTitle; a payload that is not a String becomes
                // null, and retryDeeplink then receives null.
                4 -> {
                    val parcelableData: DialogPayload? = parcelableDialogFragment.dialogParcelable
                    if (parcelableData != null) {
                        val parcelable = parcelableData.payload as? String
                        parcelableDialogFragment.setPositiveAction { presenter.retryDeeplink(parcelable) }
                    }
                }
            }

        }
    }

    override fun showWarning(url: String?) {
        val intent = IntentFactory.getLinkActionIntent(url)
        startActivity(intent)
    }

    fun isHighDensity(): Boolean {
        return try {
            // Strictly greater than DENSITY_HIGH (240 dpi): a 240 dpi screen returns false and 320
            // returns true.
            resources.displayMetrics.densityDpi > DisplayMetrics.DENSITY_HIGH
        } catch (e: NoSuchFieldError) {
            Logger2.e(e)
            false
        }
    }
}
