package onboarding

import app.accounts2.CustomerAccounts
import app.config3.FeatureFlags
import app.contacts.support.HtmlTextFormatter
import app.errors6.ErrorDictionary
import app.factory.context.FlagChecker
import app.onboarding.DialogStyle
import app.onboarding.OnBoardingConfig
import app.session4.SessionState
import app.storage.JsonCache
import app.preferences.PreferenceStore

class OnboardingFlowLauncher(
    private val storage: PreferenceStore,
    private val featureFlags: FeatureFlags,
    private val markdownProcessor: HtmlTextFormatter,
    private val errorDictionaryMapper: ErrorDictionary,
    private val onBoardingFeatureCheck: FlagChecker,
) {
    /**
     * Computed once when the launcher is built, so later changes to the cached accounts or session
     * are not picked up.
     */
    private val dmmEntitled =
        isEntitled(
            DMM_ENTITLEMENT,
            SessionState.getHasDmmAccess(),
        )

    private val creditScoreEntitled =
        isEntitled(
            CREDIT_SCORE_ENTITLEMENT,
            SessionState.getCanViewCreditScore(),
        )

    /**
     * True if the cached accounts list this entitlement or the session flag is set. A missing
     * cache or entitlement list falls back to the session flag alone.
     */
    private fun isEntitled(
        cardEntitlement: String,
        cardEntitlementFromSessionResponse: Boolean,
    ): Boolean = JsonCache.load(CustomerAccounts::class.java)?.cardEntitlements?.contains(cardEntitlement) == true ||
        cardEntitlementFromSessionResponse

    /**
     * Both flags on: either entitlement qualifies. Only the Advice Plus flag on: only DMM
     * qualifies. Advice Plus flag off: always false.
     */
    private fun isAdvicePlusEnabled(): Boolean {
        return if (featureFlags.isAdvicePlusFeatureEnabled()) {
            if (featureFlags.isCreditScoreAdvicePlusEnabled()) {
                return dmmEntitled || creditScoreEntitled
            }

            dmmEntitled
        } else {
            false
        }
    }

    fun dispatchFlow(
        key: String,
        onModalFlow: (config: OnBoardingConfig) -> Unit,
        onTourFlow: (config: OnBoardingConfig) -> Unit,
    ) {
        // Optional tabs keep their fixed position. With every optional flag off the list is Home,
        // Move Money, More.
        val tabs = mutableListOf<String>().apply {
            add(NavAnchorTab.HOME_TAB.anchorName)
            add(NavAnchorTab.MOVE_MONEY_TAB.anchorName)
            if (isAdvicePlusEnabled()) {
                add(NavAnchorTab.ADVICE_PLUS_TAB.anchorName)
            }
            if (featureFlags.isScenePlusTabEnabled()) {
                add(NavAnchorTab.SCENE_PLUS_TAB.anchorName)
            }
            add(NavAnchorTab.MORE_TAB.anchorName)
            if (featureFlags.isUniversalSearchEnabled) add(NavAnchorTab.UNIVERSAL_SEARCH_ICON.anchorName)
        }

        errorDictionaryMapper.contentRoot?.contextualOnBoarding
            ?.get(key)?.let { contextHelpConfiguration ->
                val onboardingConfig =
                    contextHelpConfiguration.toOnBoardingConfig(
                        markdownProcessor,
                        onBoardingFeatureCheck,
                        tabs,
                    )

                // A null config or empty content dispatches nothing. Types other than modal, CTA
                // modal or tour are ignored.
                onboardingConfig?.takeUnless { it.content.isEmpty() }?.let {
                    when (it.type) {
                        DialogStyle.MODAL, DialogStyle.CTA_MODAL -> onModalFlow.invoke(it)
                        DialogStyle.TOUR -> onTourFlow.invoke(it)
                        else -> Unit
                    }
                }
            }
    }

    /**
     * Method to check and decide what contextual onboarding needs to be shown.
     * @param key Unique identifier which gives a mapping to the contextual onboarding loaded from
     * error dictionary.
     * @param onModalFlow Lambda function which receives OnBoardingConfig for the contextual onboarding to be shown.
     * @param onTourFlow Lambda function which receives OnBoardingConfig for the contextual onboarding to be shown.
     */
    fun showFlowIfNeeded(
        key: String?,
        onModalFlow: (config: OnBoardingConfig) -> Unit = {},
        onTourFlow: (config: OnBoardingConfig) -> Unit = {},
    ) {
        // Either onboarding flag version enables the check.
        if (featureFlags.isContextualOnboardingEnabled() || featureFlags.isContextualOnboardingV2Enabled()) {
            key?.let {
                // The second argument is addUID: the value is the customer's own, kept under the key
                // with their id, and true marks the flow seen. A key with no stored value reads as
                // false, so the flow is dispatched until it is marked seen.
                val shouldShow = storage.getBoolean(it, true)
                if (!shouldShow) {
                    dispatchFlow(key = it, onModalFlow = onModalFlow, onTourFlow = onTourFlow)
                }
            }
        }
    }

    companion object {
        private const val DMM_ENTITLEMENT = "DMM"
        private const val CREDIT_SCORE_ENTITLEMENT = "VIEW_CREDIT_SCORE"
    }
}
