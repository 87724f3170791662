/*
 * Declares the calls WuManagePresenter makes on its screen: offline and loading states, plus two
 * ways to set list rows.
 */
package app.wu.managecontacts

import app.bundle.ManageTransfersAdapter
import app.format.PhoneNumberFormatter
import app.ui2.ErrorDialogView

interface WuManageView : ErrorDialogView {
    fun showOfflineState()
    fun showLoading()
    fun hideLoading()
    fun showItems(newItems: List<ManageTransfersAdapter.ManageTransfersItem>)
    fun showManageItems(
        wuManageItems: List<ManageTransfersAdapter.ManageTransfersItem>,
        phoneNumberFormat: PhoneNumberFormatter
    )
}
