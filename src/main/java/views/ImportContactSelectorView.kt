/*
 * Declares the screen's own callbacks and gives each add-contact form method shown here a default
 * body that forwards its arguments to one of them, so an implementing screen supplies only the
 * callbacks. The forwarding goes by position alone, so parameter names need not match. The only
 * change made on the way is in the server-error path, where null strings become empty ones.
 */
package views

import app.di.pricing.FormValidator.ErrorCode
import app.payments.model.ImportedContact
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.transfers.emt.manage.addcontact.AddContactInfoView
import modalerror.ErrorEntry

/**
 * The contact-import screen (EmtImportContactSelectorFragment) as AddContactPresenter drives it: the
 * device's contacts, a picked contact's field errors, loading, the bank's answer and the move to the
 * confirmation. The presenter speaks the add-contact form's contract; each of its calls reaches the
 * screen's own method of the same role.
 */
interface ImportContactSelectorView : AddContactInfoView {
    fun onContactsLoaded(importedContacts: List<ImportedContact>?)
    fun onRecentContactsLoaded(list: List<ErrorCode>)
    fun onFavouritesLoaded(list: List<ErrorCode>)
    fun onEmailsLoaded(list: List<ErrorCode>)
    fun onPhoneNumbersLoaded(list: List<ErrorCode>)
    fun onSearchCleared()
    fun onValidationError(tag: Int, error: ErrorEntry)
    fun showProgress()
    fun hideProgress()
    fun onAddContactConfirmed(legalName: String?, torviDexEnabled: Boolean?)
    fun onAddContactError(ownershipType: String, contactName: String, email: String, phone: String, autoTransfer: Boolean,
                          error: NovaErrorFromDictionaryException?)

    /**
     * A non-null contact list is passed to a callback that also accepts null, so this path never
     * delivers null.
     */
    override fun showContacts(contacts: List<ImportedContact>) = onContactsLoaded(contacts)
    override fun showNameErrors(errorCodes: List<ErrorCode>) = onRecentContactsLoaded(errorCodes)
    override fun showEmailErrors(errorCodes: List<ErrorCode>) = onFavouritesLoaded(errorCodes)
    override fun showContactMethodErrors(errorCodes: List<ErrorCode>) = onEmailsLoaded(errorCodes)
    override fun showPhoneErrors(errorCodes: List<ErrorCode>) = onPhoneNumbersLoaded(errorCodes)
    override fun prefillForm() = onSearchCleared()
    override fun showLoading() = showProgress()
    override fun hideLoading() = hideProgress()
    override fun showErrorMessage(messageId: Int, errorEntry: ErrorEntry) = onValidationError(messageId, errorEntry)
    override fun navigateToConfirm(legalName: String?, torviDexStatus: Boolean?) = onAddContactConfirmed(legalName, torviDexStatus)
    /**
     * Each nullable string becomes an empty string before forwarding, in order: contactId goes to
     * ownershipType, name to contactName, then email and phone, and remoteFeatureOverride goes to
     * autoTransfer. For example, (null, "A", null, null, false, e) forwards as ("", "A", "", "",
     * false, e).
     */
    override fun showServerError(contactId: String?, name: String?, email: String?, phone: String?, remoteFeatureOverride: Boolean,
                                 error: NovaErrorFromDictionaryException?) =
        onAddContactError(contactId.orEmpty(), name.orEmpty(), email.orEmpty(), phone.orEmpty(), remoteFeatureOverride, error)
}
