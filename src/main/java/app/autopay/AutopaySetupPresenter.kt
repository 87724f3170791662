/*
 * Drives the bank-account form for autopay setup. It records analytics per card product type,
 * validates the transit, institution and account fields, then sends an initiate request and routes
 * the result. submitAutopaySetup is the entry point. When offline, it gives the view a
 * SubmitRetryAction that replays the call, and on valid input it shows loading, subscribes on the
 * io scheduler and observes on the main-thread scheduler. There, ResponseHandler builds the
 * amount-setup model, and ErrorHandler sends dictionary errors to errorHandler or shows a generic
 * error; both hide loading first.
 */
package app.autopay

import account.details.CardProductType
import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import app.factory.plain.ErrorDictionaryViewModel
import app.network.ConnectivityChecker
import app.ui2.ViewPresenter
import autopay.AutopayInitiateRequest
import autopay.AutopayInitiateUiModel
import autopay.SetupOfiAutopayUiModel
import autopay.OfiAutoPayAmountSetupUiModel
import autopay2.AutopayRepository
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.schedulers.Schedulers
import app.scheduler.MainThreadScheduler

@StabilityInferred(parameters = 0)
class AutopaySetupPresenter(
  private val autopayRepository: AutopayRepository,
  private val connectivityChecker: ConnectivityChecker,
  private val autopayValidator: AccountNumberValidator,
  private val autopayAnalytics: AutopayTracker,
  private val autopayErrorHandler: ErrorDictionaryViewModel,
) : ViewPresenter<AutopayOfiSetupView>() {

  /**
   * Captures the form values at the moment the device is found offline, so a retry re-runs
   * submitAutopaySetup, connectivity check included, with exactly those inputs.
   */
  private inner class SubmitRetryAction(
    private val transitNumber: String?,
    private val institutionNumber: String?,
    private val accountNumber: String?,
    private val accountNumberConfirmation: String?,
    private val navArgs: SetupOfiAutopayUiModel?
  ) : () -> Unit {
    override fun invoke() {
      submitAutopaySetup(transitNumber, institutionNumber, accountNumber, accountNumberConfirmation, navArgs)
    }
  }

  fun trackFormStart(navArgs: SetupOfiAutopayUiModel?) {
    navArgs?.let {
      // Only the four listed product types send an event; a null navArgs or any other type sends
      // nothing.
      when (it.productType) {
        CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackOfiSetupDetailsCreditCardPersonal()
        CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackOfiSetupDetailsCreditCardBusiness()
        CardProductType.LOC_PERSONAL -> autopayAnalytics.trackOfiSetupDetailsLineOfCreditPersonal()
        CardProductType.LOC_BUSINESS -> autopayAnalytics.trackOfiSetupDetailsLineOfCreditBusiness()
        else -> {}
      }
    }
  }

  fun trackFormEnd(navArgs: SetupOfiAutopayUiModel?) {
    navArgs?.let {
      // Same dispatch as trackFormStart, but it sends the buddy-tip event for the four product
      // types.
      when (it.productType) {
        CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackOfiSetupBuddyTipCreditCardPersonal()
        CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackOfiSetupBuddyTipCreditCardBusiness()
        CardProductType.LOC_PERSONAL -> autopayAnalytics.trackOfiSetupBuddyTipLineOfCreditPersonal()
        CardProductType.LOC_BUSINESS -> autopayAnalytics.trackOfiSetupBuddyTipLineOfCreditBusiness()
        else -> {}
      }
    }
  }

  /**
   * Trigger only if all field validations are passing
   *
   * This will submit an autopay setup with the account provided
   */
  @SuppressLint("CheckResult")
  fun submitAutopaySetup(
    transitNumber: String?,
    institutionNumber: String?,
    accountNumber: String?,
    accountNumberConfirmation: String?,
    navArgs: SetupOfiAutopayUiModel?
  ) {
    // Connectivity is checked before validation, so an offline user sees the retry prompt and no
    // field errors are shown or cleared.
    if (!connectivityChecker.isConnected) {
      post {
        view.showOfflineRetry(
          SubmitRetryAction(transitNumber, institutionNumber, accountNumber, accountNumberConfirmation, navArgs)
        )
      }
      return
    }

    // The continue event, the loading state and the request all happen only when every field
    // passes validation.
    if (validateAccountFields(transitNumber, institutionNumber, accountNumber, accountNumberConfirmation)) {
      trackProductType(navArgs?.productType)

      post {
        view.showLoadingState()
      }
      // accountKey is null whenever navArgs or its toAccount is null; the request carries the
      // three entered numbers but not the confirmation.
      autopayRepository.postInitiateAutoPay(
        accountKey = navArgs?.toAccount?.key,
        autopayInitiateRequest = AutopayInitiateRequest(institutionNumber, transitNumber, accountNumber)
      )
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.mainThread())
        .subscribe(ResponseHandler(navArgs), ErrorHandler(navArgs))
    }
  }

  private fun validateAccountFields(
    transitNumber: String?,
    institutionNumber: String?,
    accountNumber: String?,
    accountNumberConfirmation: String?
  ): Boolean {
    // Every check runs rather than stopping at the first failure, so each field's error is shown
    // or cleared in one pass; isValid only ever moves from true to false.
    var isValid = true

    if (autopayValidator.isInvalidTransitNumber(transitNumber)) {
      view.showTransitError()
      isValid = false
    } else {
      view.clearTransitError()
    }

    if (autopayValidator.isInvalidInstitutionNumber(institutionNumber)) {
      view.showInstitutionError()
      isValid = false
    } else {
      view.clearInstitutionError()
    }

    if (autopayValidator.isInvalidAccountNumber(accountNumber)) {
      view.showAccountNumberError()
      isValid = false
    } else {
      view.clearAccountNumberError()
    }

    // The confirmation's own format is checked first, and the mismatch check runs only if that
    // passes, so a malformed confirmation shows the format error instead of the mismatch error.
    if (autopayValidator.isInvalidAccountNumber(accountNumberConfirmation)) {
      view.showConfirmationValidError()
      isValid = false
    } else if (autopayValidator.isAccountNumberMismatch(accountNumber, accountNumberConfirmation)) {
      view.showConfirmationMismatchError()
      isValid = false
    } else {
      view.clearConfirmationError()
    }

    return isValid
  }

  /**
   * Sends the continue event for the four product types; null or any other type sends nothing.
   */
  private fun trackProductType(productType: CardProductType?) {
    when (productType) {
      CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackOfiSetupDetailsContinueCreditCardPersonal()
      CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackOfiSetupDetailsContinueCreditCardBusiness()
      CardProductType.LOC_PERSONAL -> autopayAnalytics.trackOfiSetupDetailsContinueLineOfCreditPersonal()
      CardProductType.LOC_BUSINESS -> autopayAnalytics.trackOfiSetupDetailsContinueLineOfCreditBusiness()
      else -> {}
    }
  }

  private inner class ResponseHandler(private val navArgs: SetupOfiAutopayUiModel?) :
    (AutopayInitiateUiModel) -> Unit {
    override fun invoke(response: AutopayInitiateUiModel) {
      post { view.hideLoadingState() }
      // transactionKey comes from the response key, and fromAccountKey is the key of the first
      // from-account, or null when that list is null or empty.
      val ofiAutopayAmountSetupUiModel = OfiAutoPayAmountSetupUiModel(
        productType = navArgs?.productType,
        toAccount = navArgs?.toAccount,
        transactionKey = response.key,
        fromAccountKey = response.fromAccounts?.firstOrNull()?.key
      )
      // Unlike the loading calls, navigation is called directly inside the handler, which runs on
      // the main-thread scheduler chosen by observeOn.
      view.navigateToAmountSetup(ofiAutopayAmountSetupUiModel)
    }
  }

  private inner class ErrorHandler(private val navArgs: SetupOfiAutopayUiModel?) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
      post { view.hideLoadingState() }
      if (throwable is NovaErrorFromDictionaryException) {
        // Dictionary errors are tracked under a page name built from the product type and this
        // template, together with the error's analytics code, which may be null, before being
        // handed to errorHandler.
        autopayAnalytics.trackAction(
          AutopayTracker.formatPageName(
            navArgs?.productType,
            "account details-%s-manage-%s-autopay-ofi-setup-details"
          ),
          throwable.error?.analyticsCode
        )
        errorHandler.handleException(throwable)
      } else {
        // Any throwable that is not a dictionary exception gets the generic error.
        post { view.showGenericError() }
      }
    }
  }

  /**
   * Exposes the injected ErrorDictionaryViewModel; ErrorHandler reaches it through this getter.
   */
  val errorHandler: ErrorDictionaryViewModel
    get() = autopayErrorHandler
}
