/*
 * Drives a screen that switches DMM enrollment on and off. The section builder's toggle items call
 * back into handleOptInToggled, which shows onboarding content or an opt-out message. enrollInDmm
 * and optOutOfDmm send the request through the enrollment use case. A successful enrol passes
 * through handleOptInResult to the coordinator, which is handed getInsights; that method's success
 * turns the toggle on and shows the confirmation. optInState is set to StabilityMarkerTwo when a
 * request starts and back to StabilityMarkerOne by the success, error and failure paths, while
 * insightsState holds the section items the screen observes.
 */
package app.di.screen

import account.prefetch.InsightsRepository
import app.config3.FeatureFlags
import app.contacts.support.HtmlTextFormatter
import app.mimevan.ZalroNoStore
import app.mimevan.InsightsPrefetchStore
import app.di.network.ManageServicesSectionBuilder
import app.dmm.DmmAnalyticsTracker
import app.dmm.DmmOptInPresenter as DmmEnrollmentUseCase
import app.dmm.DmmErrorHandler
import app.dmm.DmmOptInCoordinator
import app.errors6.ErrorDictionary
import app.factory.context.FlagChecker
import app.caltevio.insights.DmmCalteVioNavigator
import app.caltevio.insights.InsightsLoader
import app.insights.InsightsTracker
import app.onboarding.OnBoardingConfirmationConfig
import app.ui.layout.StabilityMarkers
import app.ui2.BasePresenter
import app.util.ResourceStringProvider
import compose.item.ComposeItem
import com.mivaria.nova.dmm.model.DmmException
import com.mivaria.nova.navigator.params.dmm.DmmCalteVioNavigationType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.log.Logger2
import onboarding.toOnBoardingConfig
import onboarding2.OnboardingVariant

class DmmOptInPresenter(
    private val createSsmEnrolmentItemsUseCase: ManageServicesSectionBuilder,
    private val errorDictionaryMapper: ErrorDictionary,
    private val markdownProcessor: HtmlTextFormatter,
    private val stringResourceProvider: ResourceStringProvider,
    private val enrollToDmmUseCase: DmmEnrollmentUseCase,
    private val trackEnrolUseCase: DmmAnalyticsTracker,
    private val handleOptInSuccessUseCase: DmmOptInCoordinator,
    private val handleOptInFailureUseCase: DmmErrorHandler,
    private val getInsightsUseCase: InsightsLoader,
    private val storeEnrollmentStatusUseCase: InsightsPrefetchStore,
    private val saveZalroNoInteractedUseCase: ZalroNoStore,
    private val handleInsightsErrorForCalteVioUseCase: DmmCalteVioNavigator,
    private val featureFlags: FeatureFlags,
    private val onBoardingFeatureCheck: FlagChecker,
    private val calteVioAnalytics: InsightsTracker,
    private val dmmRepository: InsightsRepository,
) : BasePresenter<DmmOptInView>() {
    /**
     * Passed as switchState on each rebuild, so the built items get this flow rather than a copied
     * boolean.
     */
    private val optInToggleState = MutableStateFlow(false)
    /**
     * Starts at StabilityMarkerOne and only changes in the request, success and error paths below.
     */
    private val optInState = MutableStateFlow<StabilityMarkers>(StabilityMarkers.StabilityMarkerOne)
    /**
     * Typed as StateFlow so callers can observe the value but not assign it through this property.
     */
    val optInStateFlowProperty: StateFlow<StabilityMarkers> = optInState
    val isOptInEnabled: Boolean get() = optInEnabled
    /**
     * Starts true and is only set to false after a successful opt-out; nothing in this class sets
     * it back to true.
     */
    private var optInEnabled: Boolean = true

    /**
     * Stays empty until updateOptInState first runs, for example from refreshOptInState.
     */
    private val insightsState = MutableStateFlow<List<ComposeItem>>(emptyList())
    val insightsStateFlowProperty: StateFlow<List<ComposeItem>> = insightsState

    /**
     * Writes the toggle value before rebuilding, so the new items are built against the new value;
     * the whole list in insightsState is replaced each time.
     */
    private fun updateOptInState(enabled: Boolean) {
        optInToggleState.value = enabled
        insightsState.value = createSsmEnrolmentItemsUseCase.buildManageServicesSection(
            switchState = optInToggleState,
            onOptInToggled = ::handleOptInToggled
        )
    }

    private fun handleOptInError() {
        optInState.value = StabilityMarkers.StabilityMarkerOne
    }

    /**
     * Does not touch optInToggleState: the toggle value only moves once updateOptInState runs
     * after a request succeeds. On true, nothing is shown if the content root, the DMM_REDESIGN
     * entry or the converted config is missing.
     */
    private fun handleOptInToggled(enabled: Boolean) {
        Logger2.debug("Opt in toggled to $enabled")
        if (enabled) {
            val onBoardingRedesign = errorDictionaryMapper.getContentRoot()?.contextualOnBoarding?.get(OnboardingVariant.DMM_REDESIGN.key)
            onBoardingRedesign.toOnBoardingConfig(markdownProcessor, onBoardingFeatureCheck)?.let {
                runOnView {
                    showOnboardingConfig(it)
                }
            }
        } else {
            runOnView {
                showMessage(markdownProcessor.formatMarkdown(
                    stringResourceProvider.getString(com.mivaria.banking.R.string.ssm_opt_out_message)
                ))
            }
        }
    }

    /**
     * Used as the noInsight callback of getInsights; after delegating to the navigator it resets
     * the marker.
     */
    fun handleGetInsightsError(error: Throwable) {
        handleInsightsErrorForCalteVioUseCase.handleDmmError(
            dmmCalteVioNavigationType = DmmCalteVioNavigationType.FROM_MANAGE_FINANCIAL_HUB,
            error = error,
            showInEligible = {},
            showDisplayOut = {},
            navigateToDmmConsent = {},
            navigateToZalroNo = {},
            showSsmGetStartedCard = { },
            showSsmErrorCard = { _, _ -> },
        )
        optInState.value = StabilityMarkers.StabilityMarkerOne
    }

    /**
     * Shared by the opt-out and enrol failure paths: it shows the modal error through the view,
     * resets the marker and logs the error.
     */
    fun onDmmOptInOptOutFailure(error: Throwable) {
        handleOptInFailureUseCase.showError(error) { modalError ->
            runOnView {
                showModalError(modalError)
            }
        }
        optInState.value = StabilityMarkers.StabilityMarkerOne
        Logger2.error(error)
    }

    /**
     * Which callback runs, getInsights or handleOptInError, is decided by the coordinator from the
     * optedIn value.
     */
    fun handleOptInResult(enabled: Boolean) {
        handleOptInSuccessUseCase.handleOptIn(
            optedIn = enabled,
            getInsights = ::getInsights,
            handleOptInError = ::handleOptInError,
        )
    }

    /**
     * On success the prefetch indicator and optInEnabled go false whatever the result is, but the
     * section is only rebuilt with the toggle off when the result is true. For example, a false
     * result leaves the toggle items unchanged.
     */
    fun optOutOfDmm() {
        optInState.value = StabilityMarkers.StabilityMarkerTwo
        calteVioAnalytics.trackTurnOffConfirm()
        enrollToDmmUseCase.optIn(
            enable = false,
            onDmmOptInSuccess = { result ->
                optInState.value = StabilityMarkers.StabilityMarkerOne
                storeEnrollmentStatusUseCase.setPrefetchIndicator(false)
                optInEnabled = false
                if (result) {
                    updateOptInState(false)
                }
            },
            onDmmOptInFailure = ::onDmmOptInOptOutFailure
        )
    }

    fun trackOptInCancelled() {
        calteVioAnalytics.trackTurnOffCancel()
    }

    // Returns null when the dashboard shortcut is disabled.
    fun getDashboardNavigation(): (() -> Unit)? = if (featureFlags.isDashboardNavigationEnabled()) {
        {
            runOnView {
                navigateToDashboard()
            }
        }
    } else {
        null
    }

    /**
     * The toggle is on exactly when the repository holds cached insights; with null cached
     * insights it is rebuilt off.
     */
    fun refreshOptInState() {
        val hasCachedInsights = dmmRepository.cachedInsights != null
        updateOptInState(hasCachedInsights)
    }

    /**
     * grsAccountNumber is only used as the analytics code. Error analytics are sent only for a
     * DmmException whose errorEntry and analyticsCode are both non-null; any other failure still
     * shows the modal but is not tracked.
     */
    fun enrollInDmm(grsAccountNumber: Int) {
        optInState.value = StabilityMarkers.StabilityMarkerTwo
        calteVioAnalytics.trackToggleOnToReenroll()
        enrollToDmmUseCase.optIn(
            enable = true,
            onDmmOptInSuccess = { result ->
                handleOptInResult(result)
                trackEnrolUseCase.trackUseCase(
                    type = DmmAnalyticsTracker.UseCaseEvent.USECASE_ENROL,
                    code = grsAccountNumber
                )
            },
            onDmmOptInFailure = { error ->
                onDmmOptInOptOutFailure(error)
                (error as? DmmException)?.errorEntry?.analyticsCode?.let { analyticsCode ->
                    trackEnrolUseCase.trackUseCase(
                        type = DmmAnalyticsTracker.UseCaseEvent.USECASE_ENROL_ERROR,
                        code = grsAccountNumber,
                        errorId = analyticsCode
                    )
                }
            }
        )
    }

    fun showEnrollmentSuccess() {
        // Header and call-to-action are passed as resource ids, while the description is passed as
        // text already formatted from markdown.
        val confirmationConfig = OnBoardingConfirmationConfig(
            header = com.mivaria.banking.R.string.dmm_enrollment_success_header,
            desc = markdownProcessor.formatMarkdown(
                stringResourceProvider.getString(com.mivaria.banking.R.string.dmm_enrollment_success_description)
            ),
            cta = com.mivaria.banking.R.string.dmm_enrollment_success_go_to_dashboard
        )
        runOnView {
            showEnrollmentConfirmation(confirmationConfig)
        }
    }

    override fun onCleared() {
        // Calls super first, then releases the insights loader and the enrollment use case.
        super.onCleared()
        getInsightsUseCase.clear()
        enrollToDmmUseCase.dispose()
    }

    fun getInsights() {
        // Uses cached loading (forceRefresh false). On success it resets the marker, rebuilds the
        // section with the toggle on, sets the prefetch indicator, marks onboarding as interacted
        // and shows the confirmation.
        getInsightsUseCase.loadInsights(
            forceRefresh = false,
            showInsight = {
                optInState.value = StabilityMarkers.StabilityMarkerOne
                updateOptInState(true)
                storeEnrollmentStatusUseCase.setPrefetchIndicator(true)
                saveZalroNoInteractedUseCase.markOnboardingInteracted()
                showEnrollmentSuccess()
            },
            noInsight = ::handleGetInsightsError,
        )
    }
}
