/*
 * Screen contract for the IMM contact list, through which the presenter shows contacts, offline
 * state, loading and contact details.
 */
package imm.manage

import app.bundle.ManageTransfersAdapter.ManageTransfersItem
import app.format.PhoneNumberFormatter
import app.ui2.ErrorDialogView
import vallalor.VallaLorDetailsUiModel

public interface ImmManageView : ErrorDialogView {
  public fun showContactDetails(contact: VallaLorDetailsUiModel)

  public fun showOffline()

  /**
   * This replaces the rows of a list already shown by showImmManageItems.
   */
  public fun updateItems(newItems: List<ManageTransfersItem>)

  public fun showImmManageItems(immManageItems: List<ManageTransfersItem>,
      phoneNumberFormat: PhoneNumberFormatter)

  public fun showLoading()

  public fun hideLoading()
}
