package emt.register

import androidx.annotation.StringRes
import app.dialog.BaseDialogFragment.Listener as ErrorDialogListener
import app.di.pricing.FormValidator.ErrorCode
import app.ui2.BaseView
import com.mivaria.nova.navigator.params.MoveMoneyFlow

/**
 * The registration screen as EmtRegisterFragment implements it; the presenter drives it through these.
 */
interface EmtRegisterView : BaseView {
     fun hideLoading()
     fun showNameErrors(violations: List<ErrorCode>)
     fun showEmailErrors(violations: List<ErrorCode>)
     fun showConfirmEmailErrors(violations: List<ErrorCode>)
     /**
      * listener may be null; the presenter's generic error passes null with a string resource.
      */
     fun showError(@StringRes messageRes: Int, listener: ErrorDialogListener?)
     fun showRegistrationError()
     fun showRegisterSuccessMessage()
     fun showCustomerInfo()
     fun navigateBack()
     fun exitRegistration()
     fun navigateToMoveMoney(emtTab: MoveMoneyFlow)
     fun navigateToOpenBankAccount()
     fun navigateToAddBankingAccount()
     fun navigateToTorviDex()
     /**
      * The third argument receives the web action's text from the presenter, shown on the button.
      */
     fun showInfoMessage(title: String, message: String, ctaText: String)
}
