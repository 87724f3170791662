/*
 * Rewards landing screen for users without Scene+. Once the view is created, the presenter sets up
 * its actions and then fills the screen through the ScenePlusPresenterView callbacks. Summary
 * cards become InsightCardViews that deep-link into the product apps flow. An offer category
 * becomes a snapping horizontal carousel with chevrons and a position counter. Other callbacks
 * reveal the FAQ and Play Store sections and wire up the title bar. Back always pops to the home
 * root, and a one-time flag makes sure the screen view is tracked only once.
 */
package com.mivaria.nova.details.rewards.sceneplus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.ProdAppsFlow
import app.ui2.BaseFragment
import app.contacts.support.replaceWithBullet
import app.scene.RewardCategory
import app.scene.SceneCard
import app.ui.binding.EarnAndRedeemBinding
import app.ui.binding.NonSceneLandingBinding as FragmentNonSceneLandingBinding
import insights.InsightCardView
import app.rewards.sceneplus.ScenePlusPresenter
import app.rewards.sceneplus.ScenePlusPresenterView
import app.mfa.Directions
import app.mfa.FlowNavigator
import app.navigator.destination.NavigationTarget
import app.di4.BackPressHandler
import carousel2.CarouselItemDecoration
import carousel2.RewardCategoryUiModel
import carousel2.RewardsAdapter
import snapping.attachSnapHelper
import snapping.getNextSnapPosition
import snapping.getPreviousSnapPosition

class NonScenePlusFragment : BaseFragment<ScenePlusPresenter, FragmentNonSceneLandingBinding>(),
    ScenePlusPresenterView, BackPressHandler {

    /**
     * Set the first time the screen view is tracked and never reset here, so only one tracking
     * call happens per fragment instance.
     */
    private var initialLoadRequested = false

    override val bindingInflater: (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentNonSceneLandingBinding
        get() = { layoutInflater, parent, attachToParent ->
            FragmentNonSceneLandingBinding.inflate(layoutInflater, parent, attachToParent)
        }

    override val presenterClass: Class<ScenePlusPresenter>
        get() = ScenePlusPresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base class has handled view creation, because the presenter's callbacks
        // below write into binding views.
        presenter.setupActions()
    }

    /**
     * Returning true reports the back press as handled after popping to the home root.
     */
    override fun onBackPressed(): Boolean {
        popBackToFlow(NavigationTarget.ROOT_HOME)
        return true
    }

    /**
     * Reveals the questions section and wires the FAQ entry. A tap logs a close event, then opens
     * help search with the scene-reward folder and the rewards access point.
     */
    override fun dismiss() {
        binding.nonSceneContent.apply {
            sceneQuestions.visibility = View.VISIBLE
            nonSceneFaq.setOnClickListener {
                presenter.trackClose()
                FlowNavigator.navigate(
                    navController,
                    NavigationTarget.SEARCH_HELP,
                    Directions.searchHelpArgs(
                        folder = "nova/scene-reward",
                        accessPoint = "rewards"
                    )
                )
            }
        }
    }

    override fun navigateBack() {
        // Shows the logo as the left icon and gives the help icon the same help search as the FAQ.
        // The title is announced only after the bar is set up.
        binding.nonSceneTitleBar.apply {
            setLeftIconScotiaLogo(true)
            setHelpIcon {
                FlowNavigator.navigate(
                    navController,
                    NavigationTarget.SEARCH_HELP,
                    Directions.searchHelpArgs(
                        folder = "nova/scene-reward",
                        accessPoint = "rewards"
                    )
                )
            }
            announceTitle()
        }
    }

    /**
     * run yields the mapped list, or null when the category or its cards are null; null leaves the
     * carousel untouched. An empty card list still builds an empty carousel.
     */
    override fun showOfferDetails(category: RewardCategory?) {
        binding.nonSceneContent.run {
            earnAndRedeemTitle.text = category?.title
            earnAndRedeemSection.visibility = View.VISIBLE
            category?.cards?.map {
                RewardCategoryUiModel(
                    it.key,
                    imageUrl = it.image,
                    imageDarkUrl = it.imageDark,
                    title = it.title,
                    description = it.description
                )
            }
        }?.let {
            showInsights(it)
        }
    }

    /**
     * Reveals the app section and makes the Play Store button log a dismiss event before opening
     * the store.
     */
    override fun retry() {
        binding.nonSceneContent.apply {
            scenePlusApp.visibility = View.VISIBLE
            googlePlayButton.setOnClickListener {
                presenter.trackDismiss()
                openPlayStore()
            }
        }
    }

    /**
     * Sets the heading and description, then rebuilds the card list. Clearing first keeps repeated
     * calls from stacking duplicate cards, and a null card or card list leaves the container
     * empty.
     */
    override fun showSummaryCard(sceneCard: SceneCard?) {
        binding.nonSceneContent.apply {
            nonSceneHeading.text = sceneCard?.title
            nonSceneFromTravel.text = sceneCard?.description
            scenePlusCardsContainer.removeAllViews()
            sceneCard?.cards?.forEach { item ->
                val insightCardView = InsightCardView(requireContext())
                insightCardView.apply {
                    // The fallback resource is passed alongside the URL; pickImage returns an
                    // empty string when neither URL applies.
                    setIcon(
                        resourceValue = pickImage(
                            image = item.image,
                            imageDark = item.imageDark,
                            isDarkModeEnabled = presenter.isDarkTheme()
                        ),
                        fallbackResId = R.drawable.icon_scene_debit
                    )
                    setTitle(item.title)
                    // The presenter derives both the summary and the CTA label from the same
                    // description. The CTA label is taken from the bracketed text.
                    setDescription(
                        presenter.extractSummary(item.description).replaceWithBullet("- ")
                    )
                    setCta(presenter.extractBracketText(item.description))
                    // Tapping a card with no deep link does nothing. Otherwise the app navigates
                    // with the link, then logs the card key, which is empty when the key is null.
                    setOnClick {
                        item.deepLink?.also { deepLinkUrl ->
                            FlowNavigator.navigate(
                                navController = navController,
                                flowState = NavigationTarget.PROD_APPS,
                                directions = Directions.prodAppsArgs(
                                    flowType = ProdAppsFlow.FLOW_TYPE_DISCOVER_SCENE_CARD,
                                    deepLinkUrl = deepLinkUrl
                                ),
                            )

                            presenter.trackAction(item.key.orEmpty())
                        }
                    }
                }
                scenePlusCardsContainer.addView(insightCardView)
            }
        }
    }

    /**
     * Pins the VIEW intent to the package named in resources, so the store link opens only in that
     * app.
     */
    private fun openPlayStore() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.uri_playstore_link_scene_rewards))
        intent.setPackage(getString(R.string.update_app_link_package))
        startActivity(intent)
    }

    /**
     * Tracks the screen view only on the first call for this fragment instance.
     */
    private fun requestInitialLoad() {
        if (!initialLoadRequested) {
            initialLoadRequested = true
            presenter.trackScreenView()
        }
    }

    /**
     * The dark image is used only when dark mode is on and a dark URL exists; null becomes an
     * empty string. For example, with dark mode on, imageDark null and image "a", the result is
     * "a".
     */
    private fun pickImage(
        image: String?,
        imageDark: String?,
        isDarkModeEnabled: Boolean,
    ) = if (isDarkModeEnabled && imageDark != null) {
        imageDark
    } else {
        image
    }.orEmpty()

    /**
     * Replaces the adapter and layout manager, laying items out in a single non-wrapping row. On
     * tablets, a decoration sized from the reward width and gap dimensions spaces the items.
     */
    private fun showInsights(
        insights: List<RewardCategoryUiModel>
    ) {
        val nonSceneContent = binding.nonSceneContent
        nonSceneContent.apply {
            nonScenePager.adapter = RewardsAdapter(insights)
            nonScenePager.layoutManager =
                FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.NOWRAP)
            if (resources.getBoolean(R.bool.isTablet)) {
                nonScenePager.addItemDecoration(
                    CarouselItemDecoration(
                        size = resources.getDimension(R.dimen.reward_width).toInt(),
                        itemGapSize = resources.getDimension(R.dimen.earn_redeem_gap).toInt(),
                    )
                )
            }

            // One snap helper is shared by both chevrons and the snap listener, so they agree on
            // the current item.
            val snapHelper = LinearSnapHelper()
            leftChevron.setOnClickListener { scrollToPreviousInsight(snapHelper) }
            rightChevron.setOnClickListener { scrollToNextInsight(snapHelper) }
            // The counter starts at item 1 before any snap is reported.
            numberOfItems.text = getString(R.string.insights_number_of_insights, 1, insights.size)

            // positionSnap is treated as 1-based: 1 hides the left chevron and insights.size hides
            // the right. For example, with 4 items, snapping to 4 shows only the left chevron and
            // puts 4 and 4 in the counter. The first snap away from item 1 fires the one-time
            // tracking.
            nonScenePager.attachSnapHelper(snapHelper) { positionSnap ->
                leftChevron.visibility = if (positionSnap == 1) View.INVISIBLE else View.VISIBLE
                rightChevron.visibility =
                    if (positionSnap == insights.size) View.INVISIBLE else View.VISIBLE
                numberOfItems.text =
                    getString(R.string.insights_number_of_insights, positionSnap, insights.size)
                if (positionSnap != 1) requestInitialLoad()
            }
        }
    }

    /**
     * The target is the position the snap helper reports before the currently snapped view.
     */
    private fun EarnAndRedeemBinding.scrollToPreviousInsight(snapHelper: SnapHelper) {
        nonScenePager.smoothScrollToPosition(
            snapHelper.getPreviousSnapPosition(
                nonScenePager
            )
        )
    }

    /**
     * The target is the position the snap helper reports after the currently snapped view.
     */
    private fun EarnAndRedeemBinding.scrollToNextInsight(snapHelper: SnapHelper) {
        nonScenePager.smoothScrollToPosition(snapHelper.getNextSnapPosition(nonScenePager))
    }
}
