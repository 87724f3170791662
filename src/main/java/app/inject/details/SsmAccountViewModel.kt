/*
 * Presents one account's opt-in screen. loadAccount asks the display mapper for a title and
 * features, then builds the account item and publishes opt-in list items through accounts.
 * Toggling an item on updates the account directly. Toggling it off only asks the view to show an
 * opt-out message carrying the account key and whether it is the last one. Every remote call sets
 * uiState to StabilityMarkerTwo, and the success or error handlers set it back to
 * StabilityMarkerOne. trackAccountTap, optInAccount and the toggles all read ssmAccountItem, so
 * loadAccount's callback must have run first.
 */
package app.inject.details

import app.ui2.BasePresenter
import app.config3.FeatureFlags
import app.mimevan.InsightsPrefetchStore
import app.dmm.DmmErrorHandler
import app.dmm.DmmOptInPresenter
import app.di.network.AccountDisplayMapper
import app.di.network.AccountOptInViewModel
import app.insights.InsightsTracker
import app.log.Logger2
import app.optin.OptInErrorHandler
import app.optin.OptInItemFactory
import app.ui.layout.StabilityMarkers
import com.mivaria.banking.R
import com.mivaria.nova.dmm.model.SsmAccountItem
import snackbar.SnackBarInfo
import snackbar.SnackBarState
import compose.item.ComposeItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SsmAccountViewModel(

  private val createSsmAccountItemsUseCase: OptInItemFactory,
  private val handleAccountsUseCase: AccountDisplayMapper,
  private val updateAccountUseCase: AccountOptInViewModel,
  private val enrollToDmmUseCase: DmmOptInPresenter,
  private val storeEnrollmentStatusUseCase: InsightsPrefetchStore,
  private val handleOptInFailureUseCase: DmmErrorHandler,
  private val handleUpdateAccountErrorUseCase: OptInErrorHandler,
  private val featureFlags: FeatureFlags,
  private val calteVioAnalytics: InsightsTracker


) : BasePresenter<SsmAccountView>() {



  /**
   * Assigned only inside loadAccount's mapper callback, so reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var ssmAccountItem: SsmAccountItem

  /**
   * Handed to the item factory with every rebuild, and updateAccount writes it before rebuilding.
   */
  private val accountLinkedStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

  private val uiStateFlow: MutableStateFlow<StabilityMarkers> = MutableStateFlow(StabilityMarkers.StabilityMarkerOne)
  val uiState: StateFlow<StabilityMarkers> = uiStateFlow

  private val _accounts = MutableStateFlow<List<ComposeItem>>(emptyList())
  val accounts: StateFlow<List<ComposeItem>> = _accounts

  val snackBarState: SnackBarInfo = SnackBarInfo()

  /**
   * Cleared only after a successful enrollment in optInAccount, and read through isInitialState().
   */
  private var isInitialState = true

  // Shared by all instances; filled once by the first loaded account.
  companion object {
    private var features: String = ""
    private var title: String = ""
  }

  /**
   * Calls clear and dispose, after the base cleanup, on the two use cases that receive this
   * class's success and error callbacks.
   */
  override fun onCleared() {
    super.onCleared()
    updateAccountUseCase.clear()
    enrollToDmmUseCase.dispose()
  }


  fun trackAccountTap(){
    calteVioAnalytics.trackAccountCancelRemove(ssmAccountItem.accountName)
  }


  fun optInAccount(accountKey: String, enable: Boolean){

    // Set before either branch, and each success and error callback below sets it back to
    // StabilityMarkerOne.
    uiStateFlow.value = StabilityMarkers.StabilityMarkerTwo

    calteVioAnalytics.trackAccountRemoveConfirm(ssmAccountItem.accountName)

    if (enable) {
      // On success, enrollment tracks the event, sets the prefetch indicator and rebuilds the
      // items as unlinked, so no snackbar shows. It then clears isInitialState and navigates back.
      // A failure goes to showEnrollError.
      enrollToDmmUseCase.optIn(false, {
        calteVioAnalytics.trackRemoveLastAccountConfirm(ssmAccountItem.accountName)
        storeEnrollmentStatusUseCase.setPrefetchIndicator(true)
        updateAccount(false, SnackBarState.IconTextState())
        isInitialState = false
        runOnView { view.navigateBack() }
      }, ::showEnrollError)
    }
    else {
      // Opting out passes false, and the use case reports back through updateAccount or
      // showUpdateAccountError.
      updateAccountUseCase.updateAccount(accountKey, false, ::updateAccount, ::showUpdateAccountError)
    }
  }

  /**
   * Turning an item on updates the account at once. Turning it off only shows a confirmation
   * message, using the last-account text when isLast is true.
   */
  private fun onAccountToggled(accountKey: String, isEnabled: Boolean, isLast: Boolean) {
    if (isEnabled) {
      uiStateFlow.value = StabilityMarkers.StabilityMarkerTwo
      updateAccountUseCase.updateAccount(accountKey, true, ::updateAccount, ::showUpdateAccountError)
    } else {
      runOnView {
        view.showOptOutMessage(
          if (isLast) R.string.ssm_last_account_opt_out_description else R.string.ssm_account_opt_out_description,
          accountKey,
          isLast
        )
      }
    }
  }

  /**
   * Success callback for account updates. It stores the link state and rebuilds the list from
   * ssmAccountItem, and only a linked result is tracked and shows the given snackbar.
   */
  private fun updateAccount(isLinked: Boolean, snackState: SnackBarState) {

    uiStateFlow.value = StabilityMarkers.StabilityMarkerOne
    accountLinkedStateFlow.value = isLinked


    _accounts.value = createSsmAccountItemsUseCase.createOptInItems(accountLinkedStateFlow, {isEnabled: Boolean ->
      onAccountToggled(ssmAccountItem.accountKey, isEnabled, ssmAccountItem.isLast)
    }, ssmAccountItem.title, ssmAccountItem.features)

    if(isLinked){
      calteVioAnalytics.trackAccountLinked(ssmAccountItem.accountName)
      snackBarState.show(snackState)
    }
  }

  private fun showUpdateAccountError(throwable: Throwable, enable: Boolean) {

    uiStateFlow.value = StabilityMarkers.StabilityMarkerOne

    // The handler is given both a modal-error callback and an update-success callback, so it picks
    // which one the view sees. The throwable is logged either way.
    handleUpdateAccountErrorUseCase.handleError(enable, throwable,{
      runOnView { view.showModalError(it) }
    }) {
      runOnView { view.showUpdateAccountSuccess() }
    }
    Logger2.e(throwable)
  }

  private fun showEnrollError(throwable: Throwable) {

    uiStateFlow.value = StabilityMarkers.StabilityMarkerOne

    handleOptInFailureUseCase.showError(throwable) {
      runOnView { view.showModalError(it) }
    }

    Logger2.e(throwable)
  }

  fun loadAccount(accountKey: String, accountName: String, isLast: Boolean, isLinked: Boolean) {
    accountLinkedStateFlow.value = isLast

    // The item and the list are built only inside this callback, so accounts stays empty until the
    // mapper calls back.
    handleAccountsUseCase.populateAccountView(accountKey, isLast) { title, features ->

      if (SsmAccountViewModel.title.isEmpty() && SsmAccountViewModel.features.isEmpty()) {
        // The shared pair is written only while both are empty. Once it is set, later callbacks
        // keep the stored values and ignore their own.
        SsmAccountViewModel.title = title
        SsmAccountViewModel.features = features
      }

      ssmAccountItem =
        SsmAccountItem(
          accountKey,
          accountName,
          isLast,
          isLinked,
          features = SsmAccountViewModel.features,
          title = SsmAccountViewModel.title
        )

      _accounts.value = createSsmAccountItemsUseCase.createOptInItems(
        accountLinkedStateFlow,
        { isEnabled ->
          onAccountToggled(accountKey, isEnabled, isLinked)
        },
        SsmAccountViewModel.title,
        SsmAccountViewModel.features
      )
    }
  }

  fun isInitialState(): Boolean = isInitialState

  /**
   * Returns a callback only when the dismiss flag is on, and that callback shows the
   * enroll-success message. Otherwise it returns null.
   */
  fun getOnDismissCallback(): (() -> Unit)? {
    return if (featureFlags.isDismissCallbackEnabled()) {
      { runOnView { view.showEnrollSuccess() } }
    } else null
  }


}
