/*
 * Display operations that the payee presenter drives: search states, merchant results, add-payee
 * progress and outcome, inline account-number errors and key verification, on top of
 * ErrorDialogView.
 */
package app.payee2

import androidx.annotation.StringRes
import app.ui2.ErrorDialogView
import com.mivaria.nova.sharedmodels.models.bills.managepayee.ManagePayeeResponse as AddPayeeResponse
import com.mivaria.nova.sharedmodels.models.bills.managepayee.Merchant

internal interface PayeeView : ErrorDialogView {

  fun hideBusy()

  fun showNetworkError()

  fun showPayeeNotFound(payee: String)

  fun showMerchants(merchants: List<Merchant>)

  fun showMerchantCount(size: Int)

  fun showPayeeAdded(response: AddPayeeResponse)

  fun hideMerchants()

  /**
   * isError defaults to true; the presenter passes false for the live invalid-characters check.
   */
  fun showAccountNumberInlineError(
      @StringRes messageRes: Int,
      isError: Boolean = true
  )

  fun showSearchingMerchants()

  fun hideAddingPayee()

  fun showAddingPayee()

  fun showKeyVerification(key: String, cancelable: Boolean)

  fun showEmptyMerchants()

  fun showServiceUnavailable()

  fun showAddingFailed()

  fun showRetry()

  fun showSearching()

}
