/*
 * Base fragment implementing ErrorDialogView for transfer screens. Most methods build an
 * InfoDialogFragment or ConfirmDialog from string resources, a type value and the optional
 * ErrorEntry. They pass it to handleDialogFragment from the base class, then show it on the child
 * fragment manager under a class-name tag. showModalError instead hands off to a shared extension.
 * The only button wired to local code is the call-us button of the error-code dialog, which dials
 * a number from resources. Subclasses get openOnlineBanking, which opens a URL from resources, and
 * may override showContinueDialog.
 */
package app.di.factory

import androidx.viewbinding.ViewBinding
import app.dialog.ConfirmDialog
import app.dialog.InfoDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.ui.util.dialResource
import app.ui.util.openUrlResource
import app.ui2.BaseFragment
import app.ui2.BasePresenter
import com.mivaria.banking.R
import modalerror.ErrorEntry
import modalerror.ModalError

/**
 * T and VB are only passed through to BaseFragment; this class adds no fields.
 */
abstract class ErrorDialogHostFragment<T: BasePresenter<*>, VB: ViewBinding> : BaseFragment<T, VB>(), ErrorDialogView {
  protected fun openOnlineBanking() {
    openUrlResource(getContext(), R.string.uri_scotia_online)
  }

  /**
   * Private and reached only from the positive action set in showErrorWithCode.
   */
  private fun showNoAccountsError() {
    dialResource(getContext(), R.string.error_no_accounts_call)
  }

  /**
   * errorCode is formatted into the description resource; the title, call-us and cancel labels are
   * fixed.
   */
  override fun showErrorWithCode(errorCode: String?, errorEntry: ErrorEntry?) {
    val dialog = InfoDialogFragment.Builder()
      .setType(2)
      .setTitle(getString(R.string.error_message_with_error_code_title))
      .setMessage(getString(R.string.error_message_with_error_code_description, errorCode))
      .setPositiveButton(getString(R.string.call_us_title))
      .setPositiveAction { showNoAccountsError() }
      .setNegativeButton(getString(R.string.cancel))
      .setEntry(errorEntry)
      .build()
    // Every builder-based method here calls handleDialogFragment before show; keep that order when
    // adding a dialog.
    handleDialogFragment(dialog)
    dialog.show(getChildFragmentManager(), dialog.javaClass.canonicalName)
  }

  /**
   * Open, not declared in ErrorDialogView, and fed by a caller-supplied title and message; only
   * the continue and cancel labels come from resources.
   */
  open fun showContinueDialog(title: String?, message: String?) {
    val dialog = ConfirmDialog.InfoDialogBuilderStep()
      .setTitle(title)
      .setType(7)
      .setMessage(message)
      .setPositiveButton(getString(R.string.continue_string))
      .setNegativeButton(getString(R.string.cancel))
      .build()
    handleDialogFragment(dialog)
    dialog.show(getChildFragmentManager(), ConfirmDialog::class.java.canonicalName)
  }

  /**
   * Fixed message and OK label; only the ErrorEntry varies between calls.
   */
  override fun showGenericErrorDialog(errorEntry: ErrorEntry?) {
    val dialog = InfoDialogFragment.Builder()
      .setType(2)
      .setMessage(getString(R.string.error_generic_message))
      .setPositiveButton(getString(R.string.ok_all_uppercase))
      .setEntry(errorEntry)
      .build()
    handleDialogFragment(dialog)
    dialog.show(getChildFragmentManager(), dialog.javaClass.canonicalName)
  }

  /**
   * Shares its description and positive-button strings with the two other expired dialogs; the
   * three differ in title, negative label and type value.
   */
  override fun showSinExpiredErrorDialog(errorEntry: ErrorEntry?) {
    val errorDialog = InfoDialogFragment.Builder()
      .setTitle(getString(R.string.transfer_sin_expired_error_dialog_title))
      .setMessage(getString(R.string.transfer_sis_expired_error_dialog_description))
      .setPositiveButton(getString(R.string.transfer_sis_expired_error_dialog_positive_button_text))
      .setNegativeButton(getString(R.string.cancel))
      .setType(8)
      .setEntry(errorEntry)
      .build()
    handleDialogFragment(errorDialog)
    errorDialog.show(getChildFragmentManager(), InfoDialogFragment::class.java.canonicalName)
  }

  /**
   * The negative button reads close here, where the other two expired dialogs use cancel.
   */
  override fun showSisExpiredErrorDialog(errorEntry: ErrorEntry?) {
    val errorDialog = InfoDialogFragment.Builder()
      .setTitle(getString(R.string.transfer_sis_expired_error_dialog_title))
      .setMessage(getString(R.string.transfer_sis_expired_error_dialog_description))
      .setPositiveButton(getString(R.string.transfer_sis_expired_error_dialog_positive_button_text))
      .setNegativeButton(getString(R.string.close))
      .setType(5)
      .setEntry(errorEntry)
      .build()
    handleDialogFragment(errorDialog)
    errorDialog.show(getChildFragmentManager(), InfoDialogFragment::class.java.canonicalName)
  }

  /**
   * Takes no ErrorEntry, so nothing is attached with setEntry; the negative label is close.
   */
  override fun showEmptyAccountSelectorError() {
    val dialog = InfoDialogFragment.Builder()
      .setType(3)
      .setMessage(getString(R.string.transfer_error_account_selector_empty))
      .setPositiveButton(getString(R.string.transfer_error_account_selector_call))
      .setNegativeButton(getString(R.string.close))
      .build()
    handleDialogFragment(dialog)
    dialog.show(getChildFragmentManager(), InfoDialogFragment::class.java.canonicalName)
  }

  /**
   * A single OK button; no negative button is set.
   */
  override fun showSisCallFailedError(errorEntry: ErrorEntry?) {
    val errorDialog = InfoDialogFragment.Builder()
      .setTitle(getString(R.string.transfer_sis_call_failed_error_dialog_title))
      .setMessage(getString(R.string.transfer_sis_call_failed_error_dialog_description))
      .setPositiveButton(getString(R.string.ok_all_uppercase))
      .setType(6)
      .setEntry(errorEntry)
      .build()
    handleDialogFragment(errorDialog)
    errorDialog.show(getChildFragmentManager(), InfoDialogFragment::class.java.canonicalName)
  }

  /**
   * Same one-OK-button layout as the country and TFSA limit dialogs; those three differ only in
   * title, message and type value.
   */
  override fun showPersonalPhoneMissingError(errorEntry: ErrorEntry?) {
    val errorDialog = InfoDialogFragment.Builder()
      .setTitle(getString(R.string.error_transfer_personal_phone_missing_exception_title))
      .setType(10)
      .setMessage(getString(R.string.error_transfer_personal_phone_missing_exception))
      .setPositiveButton(getString(R.string.ok_all_uppercase))
      .setEntry(errorEntry)
      .build()
    handleDialogFragment(errorDialog)
    errorDialog.show(getChildFragmentManager(), ConfirmDialog::class.java.canonicalName)
  }

  /**
   * No builder or handleDialogFragment call here: the showErrorDialogInFragment extension handles
   * display, with this fragment as receiver.
   */
  override fun showModalError(modalError: ModalError) {
    this@ErrorDialogHostFragment.showErrorDialogInFragment(modalError)
  }

  /**
   * Takes no ErrorEntry; retry is the positive button and OK the negative one, the reverse of the
   * OK-positive dialogs in this class.
   */
  override fun showRetryErrorDialog() {

    val retryFragment = InfoDialogFragment.Builder()
      .setType(1)
      .setTitle(getString(R.string.error_dialog_title))
      .setMessage(getString(R.string.error_dialog_generic))
      .setNegativeButton(getString(R.string.ok_all_uppercase))
      .setPositiveButton(getString(R.string.retry))
      .build()

    handleDialogFragment(retryFragment)
    retryFragment.show(
      getChildFragmentManager(),
      retryFragment.javaClass.canonicalName
    )
  }

  /**
   * Built like showPersonalPhoneMissingError, with its own title, message and type value.
   */
  override fun showCountryNotCanadaError(errorEntry: ErrorEntry?) {
    val errorDialog = InfoDialogFragment.Builder()
      .setTitle(getString(R.string.error_transfer_country_not_canada_exception_title))
      .setType(11)
      .setMessage(getString(R.string.error_transfer_country_not_canada_exception))
      .setPositiveButton(getString(R.string.ok_all_uppercase))
      .setEntry(errorEntry)
      .build()
    handleDialogFragment(errorDialog)
    errorDialog.show(getChildFragmentManager(), ConfirmDialog::class.java.canonicalName)
  }

  /**
   * Third expired dialog: its own title, cancel as the negative label and its own type value.
   */
  override fun showSisSinExpiredError(errorEntry: ErrorEntry?) {
    val errorDialog = InfoDialogFragment.Builder()
      .setTitle(getString(R.string.transfer_sis_sin_expired_error_dialog_title))
      .setMessage(getString(R.string.transfer_sis_expired_error_dialog_description))
      .setPositiveButton(getString(R.string.transfer_sis_expired_error_dialog_positive_button_text))
      .setNegativeButton(getString(R.string.cancel))
      .setType(9)
      .setEntry(errorEntry)
      .build()
    handleDialogFragment(errorDialog)
    errorDialog.show(getChildFragmentManager(), InfoDialogFragment::class.java.canonicalName)
  }

  /**
   * Same single-OK layout again, with the TFSA daily withdraw limit title and message.
   */
  override fun showTfsaWithdrawLimitError(errorEntry: ErrorEntry?) {
    val errorDialog = InfoDialogFragment.Builder()
      .setTitle(getString(R.string.error_transfer_tfsa_daily_withdraw_limit_title))
      .setType(12)
      .setMessage(getString(R.string.error_transfer_tfsa_daily_withdraw_limit))
      .setPositiveButton(getString(R.string.ok_all_uppercase))
      .setEntry(errorEntry)
      .build()
    handleDialogFragment(errorDialog)
    errorDialog.show(getChildFragmentManager(), ConfirmDialog::class.java.canonicalName)
  }

  companion object {
  }
}
