/*
 * Screen callbacks the manage-contacts presenter drives: loading on and off, full row lists with a
 * phone formatter, filtered rows and the offline state.
 */
package app.payments.di

import app.bundle.ManageTransfersAdapter.ManageTransfersItem
import app.format.PhoneNumberFormatter
import app.ui2.ErrorDialogView

interface EmtManageContactsView : ErrorDialogView {

    fun showLoading()

    fun showContacts(items: List<ManageTransfersItem>, phoneNumberFormat: PhoneNumberFormatter)

    fun hideLoading()

    fun showNoConnection()

    fun showFilteredContacts(items: List<ManageTransfersItem>)

    fun refreshContacts(isRefreshing: Boolean = true)
}
