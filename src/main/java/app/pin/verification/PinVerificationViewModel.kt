/*
 * Drives a PIN entry screen through three StateFlows the UI collects: the item list, a single
 * button, and a screen state marker. startVerification either shows the failed layout, or builds
 * the entry items and configures pinFlowManager with the public key. The continue button submits
 * the entered PIN through pinFlowManager and sets StabilityMarkerTwo while loading. Success, or an
 * error passed through handleError, resets the marker to StabilityMarkerOne. Errors are classified
 * by verifyPinStatusUseCase. A validation failure swaps in the failed items and the return-home
 * button. Until startVerification runs, items are empty and pinFlow is UNKNOWN.
 */
package app.pin.verification

import app.errors6.ErrorDictionary
import app.factory.transfers.PinEntrySection
import app.factory.transfers.PinErrorHandler
import app.factory.transfers.PinErrorSection
import app.log.Logger2
import app.ui.layout.StabilityMarkers
import app.ui2.BasePresenter
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.PinVerificationFlow
import compose.item.ComposeItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pin.ui.PinButtonItem

class PinVerificationViewModel (
    private val pinFailedItemUseCase: PinErrorSection,
    private val pinVerificationItemUseCase: PinEntrySection,
    private val verifyPinStatusUseCase: PinErrorHandler,
    private val pinFlowManager: PinVerifyViewModel,
    private val errorDictionaryMapper: ErrorDictionary,
    private val pinVerificationAnalytics: PinVerifyAnalytics,
) : BasePresenter<PinVerificationView>() {

    // verify button
    private val continueButton = PinButtonItem(
        R.string.continue_string,
        onClick = ::onContinueClick
    )

    // return home button
    private val returnHomeButton = PinButtonItem(
        R.string.move_money_return_to_home_cta,
        onClick = ::onReturnHomeClick
    )

    //region MutableStateFlow
    private val buttonsState = MutableStateFlow<ComposeItem>(continueButton)
    /**
     * Starts as the continue button; only showPinFailedScenario changes it, to the return-home
     * button, and nothing here switches it back.
     */
    val buttons : StateFlow<ComposeItem> = buttonsState

    /**
     * StabilityMarkerOne is the idle value; showLoading in onContinueClick sets
     * StabilityMarkerTwo, and both onSuccess and handleError set it back.
     */
    private val screenState = MutableStateFlow<StabilityMarkers>(StabilityMarkers.StabilityMarkerOne)
    val screenStateFlow: StateFlow<StabilityMarkers> = screenState

    private val itemsState = MutableStateFlow<List<ComposeItem>>(emptyList())
    val itemsFlow: StateFlow<List<ComposeItem>> = itemsState
    //endregion

    val title by lazy {
        // Looks up the dictionary key with the string resource as fallback; being lazy, the lookup
        // happens on first read, not at construction.
        errorDictionaryMapper
            .getContentWithFallback("EMT.PIN.header", R.string.pin_verification_title)
    }

    /**
     * Cleared only in showPinFailedScenario, so it stays true while the normal entry layout is
     * shown.
     */
    var initialLoad = true
        private set

    /**
     * Stays UNKNOWN until startVerification stores the given flow, so analytics and error
     * handling before then receive UNKNOWN.
     */
    private var pinFlow = PinVerificationFlow.UNKNOWN

    private fun onContinueClick() {
        // pinFlowManager picks the reaction: an empty PIN clears the input, an unknown state
        // navigates back, and loading switches screenState to StabilityMarkerTwo.
        pinFlowManager.submitPin(
            pin = pinVerificationItemUseCase.pinText,
            showEmptyPin = { pinVerificationItemUseCase.clearPinInput() },
            showUnknown = { runOnView { view.navigateBack() } },
            showLoading = { screenState.value = StabilityMarkers.StabilityMarkerTwo }
        )
    }

    private fun onReturnHomeClick() {
        // The return-home button only appears through showPinFailedScenario, which is reached
        // after pinFlow has been stored, so the tracked flow is the one passed in.
        pinVerificationAnalytics.trackLockoutReturnHome(pinFlow)
        runOnView { view.showScreen() }
    }

    /**
     * Reached both from the showPinFailed path of startVerification and from the
     * validation-failure callback of handleError; it replaces both the item list and the button.
     */
    private fun showPinFailedScenario() {
        initialLoad = false
        itemsState.value = pinFailedItemUseCase.buildItems()
        buttonsState.value = returnHomeButton
    }

    private fun handleError(e: Throwable) {
        // allow for new button
        screenState.value = StabilityMarkers.StabilityMarkerOne

        // determine error
        verifyPinStatusUseCase.handleError(
            throwable = e,
            pinVerificationFlow = pinFlow,
            onPinValidationFailed = ::showPinFailedScenario,
            onNovaError = { error -> runOnView { view.showPinResult(error) }},
            showUnknownError = { runOnView { view.navigateBack() }}
        )
        // Logged after dispatch, whichever callback verifyPinStatusUseCase chose.
        Logger2.e(e)
    }

    fun onScreenExit() {
        pinVerificationAnalytics.trackPinBack(pinFlow)
    }

    override fun onCleared() {
        super.onCleared()
        // Base cleanup runs first, then pinFlowManager is cleared.
        pinFlowManager.clear()
    }

    /**
     * Either stores pinFlow and shows the failed layout, or stores it, fires trackPinRequired,
     * builds entry items and, given a non-empty publicKey, configures pinFlowManager; its
     * onSuccess resets screenState, fires trackPinContinue and passes the result to the view.
     */
    fun startVerification(
        publicKey: String,
        pinFlow: PinVerificationFlow,
        showPinFailed: Boolean
    ) {
        // Show "Failed" UI if flagged
        if (showPinFailed) {
            // Returns before the entry items are built, so only the failed
            // layout appears.
            this.pinFlow = pinFlow
            // trackPinRequired is skipped and pinFlowManager is never configured on this path.
            showPinFailedScenario()
            return
        }

        this.pinFlow = pinFlow
        pinVerificationAnalytics.trackPinRequired(pinFlow)

        // setup items
        itemsState.value = pinVerificationItemUseCase.buildItems()

        // verify public key exists
        if (publicKey.isEmpty()) {
            // Entry items are already shown, but configure is skipped, so pinFlowManager stays
            // unconfigured and only a debug log records it.
            Logger2.d("Invalid State!! Missing public key.")
            return
        }

        // configure verification
        pinFlowManager.configure(
            pinFlow = pinFlow,
            publicKey = publicKey,
            onSuccess = { result ->
                screenState.value = StabilityMarkers.StabilityMarkerOne // allow for new button
                pinVerificationAnalytics.trackPinContinue(pinFlow)
                runOnView { view.showPublicKeyResult(result) }
            },
            onError = ::handleError
        )
    }
}
