/*
 * Routes a failed insights load to a screen or card. handleDmmError gives the error to
 * InsightsErrorHandler with one lambda per outcome, and each lambda tracks the shown state before
 * calling a UI callback supplied by the caller. Codes 002 and 045 depend on the SSM flag; with SSM
 * off, 002 falls back to navigateByState, which reads two stored flags. Other failures end in
 * showSsmErrorCard with dictionary or generic text.
 */
package app.caltevio.insights

import app.config3.FeatureFlags
import app.dmm2.DmmErrorCode
import app.errors6.ErrorDictionary
import app.insights.ZalroNoKey
import app.service2.CalteVioDismissTracker
import app.preferences.PreferenceStore
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.dmm.DmmCalteVioNavigationType

class DmmCalteVioNavigator constructor(
    private val storage: PreferenceStore,
    private val featureFlags: FeatureFlags,
    private val trackShownInsightUseCase: TrackShownInsightUseCase,
    private val trackInsightsErrorUseCase: TrackInsightsErrorUseCase,
    private val handleInsightsErrorUseCase: InsightsErrorHandler,
    private val trackDmmMyAccountsToOnboardingNavigatedUseCase: CalteVioDismissTracker,
    private val errorDictionaryMapper: ErrorDictionary,
    private val stringResourceProvider: ResourceStringProvider
) {

    fun handleDmmError(
        dmmCalteVioNavigationType: DmmCalteVioNavigationType,
        error: Throwable,
        showInEligible: () -> Unit,
        showDisplayOut: () -> Unit,
        navigateToDmmConsent: () -> Unit,
        navigateToZalroNo: () -> Unit,
        showSsmGetStartedCard: (Boolean) -> Unit,
        showSsmErrorCard: (title: String, message: String) -> Unit
    ) {
        // The four lambdas are passed by position and must stay in the order handleError expects:
        // 001, 002, 045, then the catch-all.
        handleInsightsErrorUseCase.handleError(
            error,
            {
                //handleDmmErrorCode001
                trackShownInsightUseCase.track(DmmErrorCode.DMM_ERROR_CODE_001.errorCode)
                showInEligible()
            },
            {
                //handleDmmErrorCode002
                if (featureFlags.isSsmEnabled()) {
                    trackShownInsightUseCase.track(DmmErrorCode.DMM_ERROR_CODE_002.errorCode)
                    showSsmGetStartedCard(true)
                } else {
                    // With SSM off, code 002 is not tracked here; navigateByState tracks it only
                    // on its opted-in branch.
                    navigateByState(
                        dmmCalteVioNavigationType,
                        showDisplayOut,
                        navigateToDmmConsent,
                        navigateToZalroNo
                    )
                }
            },
            {
                //handleDmmErrorCode045
                if (featureFlags.isSsmEnabled()) {
                    // Only reached with SSM on; with it off, code 045 produces no tracking and no
                    // UI.
                    trackShownInsightUseCase.track(DmmErrorCode.DMM_ERROR_CODE_045.errorCode)
                    showSsmGetStartedCard(false)
                }
            },
            {
                //handleError
                if (it == null) {
                    // Null arrives when the error is not a DmmException or its code is not a known
                    // DmmErrorCode, so nothing is tracked and generic text is shown.
                    showSsmErrorCard(
                        stringResourceProvider.getString(R.string.error_generic_title),
                        stringResourceProvider.getString(R.string.error_generic_message)
                    )
                } else {
                    // Every non-null error is tracked before the card is shown; codes other than
                    // 001, 002 and 045 are labelled "dmm down".
                    trackShownInsightUseCase.track(it.errorCode)

                    if (DmmErrorCode.containsCode(it.errorCode)) {
                        if (featureFlags.isSsmEnabled()) {
                            // The analytics code is sent only with SSM on, and only when the
                            // exception carries an entry with such a code.
                            it.errorEntry?.analyticsCode?.let { analyticsCode ->
                                trackInsightsErrorUseCase.trackError(
                                    analyticsCode
                                )
                            }
                        }

                        // Title and message fall back to generic text independently, so an entry
                        // with a title but no message shows its own title with the generic
                        // message.
                        val title =
                            errorDictionaryMapper.getErrorEntry(it.errorCode)?.title
                                ?: stringResourceProvider.getString(R.string.error_generic_title)
                        val message =
                            errorDictionaryMapper.getErrorEntry(it.errorCode)?.message
                                ?: stringResourceProvider.getString(R.string.error_generic_message)

                        showSsmErrorCard(title, message)
                    } else {
                        showSsmErrorCard(
                            stringResourceProvider.getString(R.string.error_generic_title),
                            stringResourceProvider.getString(R.string.error_generic_message)
                        )
                    }
                }

            }
        )
    }


    private fun navigateByState(
        type: DmmCalteVioNavigationType,
        showDisplayOut: () -> Unit,
        navigateToDmmConsent: () -> Unit,
        navigateToZalroNo: () -> Unit
    ) {
        // Both reads default to true, so with neither key stored the first branch runs: track 002,
        // then showDisplayOut.
        val dmmOptedInBefore = storage.getBoolean(ZalroNoKey.DMM_OPTED_IN_BEFORE.value, true)
        val seenZalroNo = storage.getBoolean(ZalroNoKey.DMM_ONBOARDING_SEEN.value, true)
        // Order matters: a stored opt-in wins over the onboarding-seen flag, which wins over the
        // onboarding path.
        when {
            dmmOptedInBefore -> {
                trackShownInsightUseCase.track(DmmErrorCode.DMM_ERROR_CODE_002.errorCode)
                showDisplayOut()
            }
            seenZalroNo -> {
                trackDmmMyAccountsToOnboardingNavigatedUseCase.dismiss()
                navigateToDmmConsent()
            }
            else -> {
                // Deep-link entries reach onboarding without the dismiss call; every other
                // navigation type makes it first.
                if (type != DmmCalteVioNavigationType.FROM_DEEPLINK) {
                    trackDmmMyAccountsToOnboardingNavigatedUseCase.dismiss()
                }
                navigateToZalroNo()
            }
        }
    }
}
