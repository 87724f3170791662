package app.accounts3

import app.config3.FeatureFlags
import app.contacts.support.sanitizedVersion
import app.errors6.ErrorDictionary
import app.session4.SessionState
import app.preferences.PreferenceStore
import app.ui2.BasePresenter
import app.ui2.ExpiryTimeCalculator
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.common.ui.FeatureOnboardingComponent
import onboarding.onboardingPages
import onboarding.OnboardingPageUiModel

/**
 * Presenter with business logic for the feature on boarding component
 *
 */
data class SliceOnboardingPresenter(
    private val errorDictionaryMapper: ErrorDictionary,
    private val featureFlags: FeatureFlags,
    private val persistentStorage: PreferenceStore,
    private val stringResourseProvider: ResourceStringProvider,
    private val timeUtils: ExpiryTimeCalculator
) : BasePresenter<SliceOnboardingView>() {

    /**
     * Load onboarding features
     */
    fun loadFeatures() {
        // Each load increments the dismiss counter and records the current time before any page is
        // resolved. A load that finds no pages still counts.
        persistentStorage.putInt(
            "PAYWISE_ONBOARDING_TIMES_DISMISSED",
            persistentStorage.getInt("PAYWISE_ONBOARDING_TIMES_DISMISSED") + 1
        )
        persistentStorage.putLong("PAYWISE_ONBOARDING_DATE_LAST_DISMISSED", timeUtils.nowMillis())

        val availableOnboardingEntries = mutableListOf<OnboardingPageUiModel>()
        val dictionary = errorDictionaryMapper.contentRoot
        // contentRoot may be null, and then a null page source is passed to the mapper.
        val onboardingPagesResponse = dictionary?.getPaywiseOnboardingPages().onboardingPages()

        onboardingPagesResponse.forEach {
            val entitlements = it.entitlements ?: listOf()
            // The user qualifies only by holding at least one of the page's entitlements. With no
            // session permissions, this is never true.
            val hasUserEntitlements = SessionState.permissions.isNotEmpty() &&
                    SessionState.permissions.intersect(entitlements.toSet()).isNotEmpty()

            if (entitlements.isEmpty() && it.featureFlag.isNullOrEmpty()) {
                // Treat this as the default case where no feature flag or entitlement is present for the item.
                // We will always add default items to the list of entries for onboarding pages.
                availableOnboardingEntries.add(it)
            } else if (entitlements.isNotEmpty() && it.featureFlag.isNullOrEmpty() && hasUserEntitlements) {
                // Treat this as the case where we only have entitlements and no feature flags.
                // If user has valid entitlements, we'll allow this item to appear.
                availableOnboardingEntries.add(it)
            } else if (entitlements.isEmpty() && !it.featureFlag.isNullOrEmpty()) {
                // Treat this as the case where we only have feature flags available and no entitlements.
                // We have to decide if the feature flag can be added to the valid list of items, just like
                // in the default case.
                val featureFlagContainsItem = featureFlags.isFeatureEnabled("android.${it.featureFlag}")

                // Flags are looked up with an "android." prefix, so a page flag "plans" is checked
                // as "android.plans".
                if (featureFlagContainsItem) {
                    availableOnboardingEntries.add(it)
                }
            } else {
                // Treat this as the case where we have both entitlements and feature flags.
                // If user has valid entitlements and feature flag is allowing it, we can allow this
                // item to appear.
                val featureFlagContainsItem = featureFlags.isFeatureEnabled("android.${it.featureFlag}")

                if (featureFlagContainsItem && hasUserEntitlements) {
                    availableOnboardingEntries.add(it)
                }
            }
        }

        // With no pages, onboarding ends as dismiss-only. The version is still stored and no
        // result reaches the parent.
        if (availableOnboardingEntries.isEmpty()) {
            finishOnboarding(true)
            return
        }
        val pageList: List<OnboardingPageUiModel> = availableOnboardingEntries.map {
            OnboardingPageUiModel(
                title = it.title,
                subtitle = it.subtitle,
                imageUrl = it.imageUrl,
                imageDark = it.imageDark,
                null,
                null,
                subtitleClickListener = {
                    val deepLink = it.deepLink
                    if (deepLink != null) {
                        // The subtitle link does nothing for pages without a deep link.
                        openUrl(deepLink)
                    }
                }
            )
        }
        // The page-change callback passes the total page count so the last page can be detected.
        // The finish callback only dismisses.
        val result = FeatureOnboardingComponent.FeatureOnboardingComponentUiModel(
            pageList,
            { page -> onPageChanged(page, availableOnboardingEntries.size) },
            { finishOnboarding(true) }
        )

        runOnView {
            view.renderModel(result)
        }
    }

    /**
     * Finishes the onboarding process, by exiting the component
     *
     * @param dismissOnly If flag is set to true, only the context will
     * be dismissed and no result will be delivered to the parent screen
     */
    fun finishOnboarding(dismissOnly: Boolean) {
        // The version is stored on every exit, whether or not a result is delivered.
        persistentStorage.putString(
            "PAYWISE_FEATURE_ON_BOARDING_VERSION_CODE_KEY",
            sanitizedVersion(),
            true
        )
        runOnView {
            view.dismiss()
        }
        // closeView runs after dismiss, and only when a result should reach the parent.
        if (!dismissOnly) {
            runOnView {
                view.closeView()
            }
        }
    }

    /**
     * Try to open a specific Url
     *
     * @param url The destination url
     */
    fun openUrl(url: String) {
        // Following a link stores the same version key as finishing does.
        persistentStorage.putString(
            "PAYWISE_FEATURE_ON_BOARDING_VERSION_CODE_KEY",
            sanitizedVersion(),
            true
        )
        view.openUrl(url)
    }

    /**
     * Sets the correct text on the button CTA based on the current page index
     *
     * @param position The current page index
     * @param length The length of the pager
     */
    fun onPageChanged(position: Int, length: Int) {
        runOnView {
            // Positions are zero-based. With 3 pages, position 2 shows the OK text and positions 0
            // and 1 show Next.
            val finalCtaText = if (position == length - 1) {
                stringResourseProvider.getString(R.string.ok_all_uppercase)
            } else {
                stringResourseProvider.getString(R.string.feature_on_boarding_cta_next)
            }

            view.setButtonText(finalCtaText)
        }
    }
}
