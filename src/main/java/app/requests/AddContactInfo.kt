/*
 * Contact details for adding a contact; notificationType is the only required text field.
 */
package app.requests

data class AddContactInfo(
    val ownershipType: String?,
    val alias: String?,
    val legalName: String?,
    val email: String?,
    val phone: String?,
    val notificationType: String,
    val isImportedContact: Boolean,
    val isFromSendFragment: Boolean
)
