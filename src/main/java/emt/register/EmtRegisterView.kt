package emt.register

import androidx.annotation.StringRes
import app.di.pricing.FormValidator.ErrorCode
import app.ui2.BaseView
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import modalerror.ErrorEntry

interface EmtRegisterView : BaseView {
     fun hideLoading()
     fun showContactNameErrors(violations: List<ErrorCode>)
     fun showEmailErrors(violations: List<ErrorCode>)
     fun showConfirmEmailErrors(violations: List<ErrorCode>)
     /**
      * errorEntry may be null; the presenter's generic error passes null with a string resource.
      */
     fun showErrorMessage(@StringRes message: Int, errorEntry: ErrorEntry?)
     fun showRegisterSuccessMessage()
     fun openDefaultFlow()
     fun showCustomerInfo()
     fun openMoveMoneyFlow(target: MoveMoneyFlow)
     fun openEmtFulfillment()
     fun openReceiveMoney()
     fun openTorvidex()
     fun openManageTorvidex()
     fun closeScreen()
     /**
      * The third argument receives the web action's text from the presenter, not a separate
      * address.
      */
     fun showEmtRequestDetails(title: String, message: String, url: String)
}
