/*
 * Declares the screen contract for adding a contact, extending ErrorDialogView with calls for
 * loading and progress, editable fields, lists, confirmation and alerts, country selection and
 * navigation. An implementing view only renders what a caller requests, and each field call
 * carries a field id, label, optional current value and optional FieldValidator.
 */
package app.lanvedex

import app.ui2.ErrorDialogView
import com.mivaria.nova.transfers.torbetia.addcontact.ui.FieldValidator
import com.mivaria.nova.transfers.torbetia.addcontact.ui.WuAddContactListField
import tortabex.ContactRequestUiModel

interface AddContactView: ErrorDialogView {
    fun showLoading()
    fun dismissDialog()
    fun showErrorMessage(message: String?)
    fun showProgress()
    fun hideProgress()
    fun showNameField()
    fun showConfirmDialog(onConfirm: () -> Unit)
    fun showAlert(title: String?, message: String?)
    /**
     * showContactField, showContactFieldDialog and showAddressField share this parameter shape.
     * The value may be null for an empty field, and the validator may be null when no check
     * applies.
     */
    fun showContactField(
        fieldId: Int,
        label: String,
        value: String?,
        validator: FieldValidator?
    )
    fun navigateBack()
    fun showContactFieldDialog(fieldId: Int, label: String, value: String?, validator: FieldValidator?)
    fun clearFields()
    fun hideKeyboard()
    fun hideError()
    /**
     * The list methods take ready-built ListFieldItem entries together with a title to show above
     * them.
     */
    fun showContactFields(fields: List<WuAddContactListField.ListFieldItem>, title: String)
    fun showCountrySelector(request: ContactRequestUiModel?)
    fun showSuccess()
    fun showAddressField(
        fieldId: Int,
        label: String,
        value: String?,
        validator: FieldValidator?
    )
    fun showFieldList(fields: List<WuAddContactListField.ListFieldItem>, title: String)
    fun showOptionList(options: List<WuAddContactListField.ListFieldItem>, title: String)
}
