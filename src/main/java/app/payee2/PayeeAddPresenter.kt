/*
 * Drives the add-payee screen. It searches merchants by query text, validates the account number
 * and submits the new payee through BillsRepository, sending each outcome to PayeeView via
 * runOnView and logging it with PayeeAnalytics. Searches and submissions run as RxJava Singles
 * that are subscribed on the io scheduler and observed on the main thread. Their subscriptions
 * share one CompositeDisposable, which searchPayee clears before it starts, so a newer search
 * cancels a pending search or submission. A failed submission is routed by exception type to PIN
 * verification, the dictionary error handler or an info dialog.
 */
package app.payee2

import app.bills.errors.BillsErrorCode
import app.bills.errors.BillsErrorHandler
import app.bills.provider.BillsRepository
import app.config3.FeatureFlags
import app.contacts.support.nullToEmptyString
import app.errors6.ErrorDictionary
import app.errors6.NovaErrorMapper
import app.factory.transfers.PinExceptionHandler
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import io.reactivex.disposables.CompositeDisposable
import app.payee3.AddPayeeRequest
import app.ui2.ViewPresenter
import com.mivaria.banking.R
import com.mivaria.nova.bills.network.BillsPayeeAccountAlreadyAddedException
import com.mivaria.nova.bills.network.BillsPayeeInvalidAccountNumberException
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.domain.verify.PinException
import com.mivaria.nova.sharedmodels.models.bills.managepayee.ManagePayeeResponse as AddPayeeResponse
import com.mivaria.nova.sharedmodels.models.bills.managepayee.ManagePayeeResponse2
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException

internal class PayeeAddPresenter(
  private val billsRepository: BillsRepository,
  private val analytics: PayeeAnalytics,
  private val billsErrorHandler: BillsErrorHandler,
  private val errorDictionaryMapper: ErrorDictionary,
  private val verifyPinRequiredUseCase: PinExceptionHandler,
  private val featureFlags: FeatureFlags
) : ViewPresenter<PayeeView>() {

  /**
   * Holds the pending search and add-payee subscriptions. clear() disposes them but leaves the
   * container usable for later calls.
   */
  private val disposables = CompositeDisposable()

  /**
   * Exposes the injected BillsErrorHandler. The PIN flow's dictionary-error callback also goes
   * through it.
   */
  val errorHandler: BillsErrorHandler
    get() = billsErrorHandler

  /**
   * Tracks every search error. GenericServiceUnavailableException shows the service-unavailable
   * state; any other error shows a network error with a retry prompt.
   */
  private fun onGetMerchantsError(e: Throwable) {
    // The code comes from errorMessageOf, and an empty code sends no event because trackCode skips
    // empty strings.
    analytics.trackPayeeCode(errorMessageOf(e))
    when (e) {
      is GenericServiceUnavailableException -> {
        runOnView { view.showGenericError() }
        runOnView { view.hideBusy() }
        runOnView { view.showNetworkError() }
        runOnView { view.hideAddingPayee() }
        runOnView { view.hideMerchants() }
        runOnView { view.showServiceUnavailable() }
      }
      else -> {
        runOnView { view.hideBusy() }
        runOnView { view.hideAddingPayee() }
        runOnView { view.showNetworkError() }
        runOnView { view.showRetry() }
      }
    }

  }

  private fun errorMessageOf(throwable: Throwable): String {
    // Maps the throwable through NovaErrorMapper and takes the code of the first listed error. A
    // null at any step of that chain reaches nullToEmptyString as null.
    return nullToEmptyString(with(NovaErrorMapper) { throwable.novaError() }?.errors?.get(0)?.code)
  }

  /**
   * First tracks the failure: dictionary exceptions by their analyticsCode, all others by the
   * mapped Nova code. Then the exception type picks the response.
   */
  private fun handlePayeeAddFailure(throwable: Throwable) {
    if (throwable is NovaErrorFromDictionaryException) {
      analytics.trackErrorMessage(throwable.error?.analyticsCode.orEmpty())
    } else {
      analytics.trackErrorMessage(errorMessageOf(throwable))
    }
    when (throwable) {
      is PinException -> {
        // With PIN verification off, the PinException is tracked and then dropped. The only UI is
        // the showAddingFailed already triggered by doOnError.
        if (!featureFlags.isPinVerificationEnabled()) return
        // Hands the exception to PinExceptionHandler with two callbacks: one opens key
        // verification in the view, the other passes a dictionary error to errorHandler.
        verifyPinRequiredUseCase.handleException(
            throwable = throwable,
            navigateToPinVerification = { key, cancelable ->
              runOnView {
                view.showKeyVerification(key, cancelable)
              }
            },
            showNovaDictionaryError = { errorHandler.handle(it) }
        )
      }
      is NovaErrorFromDictionaryException -> {
        billsErrorHandler.handle(throwable)
      }
      is BillsPayeeInvalidAccountNumberException -> {
        // The info dialog gets an empty title and message plus a numeric selector: 2 here, 1 for
        // an account already added, 3 for any other failure.
        runOnView { view.showInfoDialog("", "", 2) }

        analytics.trackInvalidAccountNumber()
      }
      is BillsPayeeAccountAlreadyAddedException -> {
        runOnView { view.showInfoDialog("", "", 1) }

        analytics.trackAlreadyAdded()
      }
      else -> {
        runOnView { view.showInfoDialog("", "", 3) }
      }
    }

  }

  /**
   * Shows the added payee, resets the repository, then logs the selection and toast events.
   * loadPayeeByKey reuses this path.
   */
  private fun handlePayeeAddSuccess(newPayeeAdded: AddPayeeResponse) {

    runOnView {
      view.showPayeeAdded(newPayeeAdded)
    }
    billsRepository.reset()
    analytics.trackAddPayeeSelected()
    analytics.trackAddPayeeToast()
  }

  /**
   * A non-empty result shows the merchant count and list; an empty one shows not-found with the
   * query text. Both paths hide the adding progress and log the selection.
   */
  private fun handleMerchants(response: ManagePayeeResponse2, payee: String) {
    val merchants = response.merchants

    runOnView { view.hideMerchants() }

    if (merchants.isNotEmpty()) {
      runOnView { view.showMerchantCount(merchants.size) }
      runOnView { view.showMerchants(merchants) }
      runOnView { view.showEmptyMerchants() }
      runOnView { view.showNetworkError() }
    } else {
      runOnView { view.showPayeeNotFound(payee) }
      runOnView { view.hideBusy() }
    }

    runOnView {
      view.hideAddingPayee()
    }
    analytics.trackAddPayeeSelectedAdd()
  }

  fun disposeSubscriptions() {
    // Disposes pending requests without disposing the container, so later calls can still add
    // subscriptions.
    disposables.clear()
  }

  fun trackScreenView() {
    analytics.trackAddPayeeSearch()
  }

  fun trackCancel() {
    analytics.trackAddPayeeCancel()
  }

  fun loadPayeeByKey(key: String) {
    // This is a synchronous lookup. A hit is handled exactly like a fresh successful add, and a
    // miss does nothing.
    val response: AddPayeeResponse? = billsRepository.findPayee(key)
    if (response != null) {
      handlePayeeAddSuccess(response)
    }
  }

  /**
   * Live check while typing. Only invalid characters give feedback, passed with isError = false;
   * an empty field is left for submit time.
   */
  fun validateAccountNumber(accountNumber: CharSequence) {
    val status = AccountNumberValidator.validate(accountNumber)
    when (status) {
      AccountNumberValidation.INVALID_CHARACTERS -> {
        showInvalidCharsError(false)
      }
      else -> {}
    }
  }

  /**
   * Validates again on submit. Valid input is sent, an empty number gets the missing-number error,
   * and invalid characters get the inline error with isError true.
   */
  fun submitAddPayee(
    merchantId: String?,
    accountNumber: CharSequence,
    nickname: CharSequence?
  ) {
    val status = AccountNumberValidator.validate(accountNumber)
    when (status) {
      AccountNumberValidation.SUCCESS -> submitNewPayee(
          merchantId,
          accountNumber,
          nickname
      )
      AccountNumberValidation.EMPTY_ACCOUNT_NUMBER -> validateMissingAccountNumber()
      AccountNumberValidation.INVALID_CHARACTERS -> showInvalidCharsError()
    }
  }

  private fun submitNewPayee(
    merchantId: String?,
    accountNumber: CharSequence,
    nickname: CharSequence?
  ) {
    runOnView { view.showAddingPayee() }
    // Inputs are sent as strings; a null nickname stays null.
    val request = AddPayeeRequest(merchantId, accountNumber.toString(), nickname?.toString())

    val single = billsRepository.addPayee(request)
        .subscribeOn(AppSchedulers.io())
        .observeOn(MainThreadScheduler.get())
        .doOnError {
          runOnView {
            view.showAddingFailed()
          }
        }

    val disposable = single.subscribe(::handlePayeeAddSuccess, ::handlePayeeAddFailure)
    // Kept so that a later search, disposeSubscriptions or onDestroy cancels the pending request.
    disposables.add(disposable)
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.clear()
  }

  fun searchPayee(payee: String) {
    // Cancels any earlier search or pending add request, so only the latest query's result reaches
    // the view.
    disposables.clear()

    runOnView { view.showSearching() }

    // Queries under three characters are not sent. For example, "ab" shows the retry state instead
    // of searching.
    if (payee.length >= 3) {

      runOnView { view.showSearchingMerchants() }
      val single = billsRepository.searchMerchants(payee)
          .subscribeOn(AppSchedulers.io())
          .observeOn(MainThreadScheduler.get())

      val disposable = single.subscribe(
          { response: ManagePayeeResponse2 -> handleMerchants(response, payee) },
          ::onGetMerchantsError
      )

      disposables.add(disposable)

    } else {

      runOnView { view.hideAddingPayee() }
      runOnView { view.showNetworkError() }
      runOnView { view.hideBusy() }
      runOnView { view.showRetry() }

    }
  }

  /**
   * Prefers the dictionary entry for the missing-number code and raises it through
   * billsErrorHandler. Without an entry it falls back to the inline no_account_number_error
   * string. The details-view error is logged either way.
   */
  private fun validateMissingAccountNumber() {
    val billsErrorCode = BillsErrorCode.BILLADDPAYEE_VALIDATION_ACCOUNT_NUMBER_MISSING
    val errorEntry = errorDictionaryMapper.getErrorEntry(billsErrorCode.code)
    if (errorEntry != null) {
      billsErrorHandler.handle(
          NovaErrorFromDictionaryException(
              error = errorEntry,
              code = billsErrorCode.code
          )
      )
    } else {
      runOnView { view.showAccountNumberInlineError(R.string.no_account_number_error) }
    }

    analytics.trackDetailsView()
  }

  /**
   * isError defaults to true for submit; validateAccountNumber passes false.
   */
  private fun showInvalidCharsError(isError: Boolean = true) {
    runOnView { view.showAccountNumberInlineError(R.string.invalid_chars_in_payee_account_number, isError) }
  }
}
