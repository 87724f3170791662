/*
 * Drives a paged onboarding screen by building the page model from the content root's onboarding
 * pages and wiring paging, completion and skip callbacks back into this presenter, with every view
 * update going through runOnView. Completion and skip share one path. That path first records the
 * onboarding as seen in GalsaVelState, then routes on its destination field, either to the
 * learn-more screen or to SceneFlowResolver, which gets both rewards-details callbacks.
 */
package app.galsavel

import app.accounts2.CustomerAccounts
import app.errors6.ErrorDictionary
import app.rewards.sceneplus.SceneFlowResolver
import app.storage.JsonCache
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.common.ui.FeatureOnboardingComponent
import onboarding.onboardingPages

class GalsaVelPresenter(
    private val stringResourceProvider: ResourceStringProvider,
    private val errorDictionaryMapper: ErrorDictionary,
    private val onBoardingState: GalsaVelState,
    private val scenePlusUseCase: SceneFlowResolver,
) : ViewPresenter<GalsaVelView>() {
    fun showOnboarding() {
        val sceneOnBoardingPages = errorDictionaryMapper.contentRoot?.getSceneOnboardingPages()
        // onboardingPages is called on a value that may be null, so its receiver type is nullable
        // and a missing content root still reaches it.
        sceneOnBoardingPages.onboardingPages().run {
            FeatureOnboardingComponent.FeatureOnboardingComponentUiModel(
                pageList = this,
                onPageSelectedListener = ::onPageSelected,
                onOnboardingCompletedListener = ::saveStateAndNavigate,
                onSkipCtaListener = ::onSkipCtaClicked
            )
        }.let { uiModel ->
            runOnView { setUiModel(uiModel) }
        }
    }

    private fun showNonScenePlusRewardsDetails() {
        runOnView { openNonSceneRewardsDetails() }
    }

    private fun showScenePlusRewardsDetails() {
        runOnView { openSceneRewardsDetails() }
    }

    private fun loadSceneFlow() {
        scenePlusUseCase.resolveScenePlus(
            customerAccounts = JsonCache.load(CustomerAccounts::class.java),
            showScenePlusFlow = ::showScenePlusRewardsDetails,
            showNonScenePlusFlow = ::showNonScenePlusRewardsDetails
        )
    }

    fun onPageSelected(pageNumber: Int) {
        val sceneOnBoardingPages = errorDictionaryMapper.contentRoot?.getSceneOnboardingPages()
        // lastPageIndex is null when the content root or its pages are missing, so no page number
        // matches it and the CTA always reads next and stays enabled; with three pages, index 2
        // gets the done text and a disabled button.
        val lastPageIndex = sceneOnBoardingPages?.lastIndex
        runOnView {
            val ctaTextId = if (pageNumber == lastPageIndex) {
                R.string.feature_on_boarding_cta_done
            } else {
                R.string.feature_on_boarding_cta_next
            }
            val ctaText = stringResourceProvider.getString(ctaTextId)
            setCtaText(ctaText)
        }
        runOnView {
            val ctaState = pageNumber != lastPageIndex
            setNextButtonEnabled(ctaState)
        }
    }

    /**
     * Marks the onboarding as seen. If the destination is SCENE_PLUS_LEARN_MORE, show the Scene+ learn more screen.
     * Otherwise, load the Scene+ flow.
     */
    fun saveStateAndNavigate() {
        onBoardingState.markOnboardingSeen()
        when (onBoardingState.destination) {
            OnboardingDestination.SCENE_PLUS_LEARN_MORE -> runOnView { openLearnMore() }
            else -> loadSceneFlow()
        }
    }

    private fun onSkipCtaClicked(pageNumber: Int) {
        saveStateAndNavigate()
    }
}
