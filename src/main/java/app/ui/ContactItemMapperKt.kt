/*
 * Maps a Describable to recipient-row parameters holding a name, main content and optional
 * secondary content, with the phone number formatted by the given formatter.
 */
package app.ui

import app.bundle.ManageTransfersContactUiModel
import app.format.PhoneNumberFormatter
import app.transactions2.Describable
import com.mivaria.nova.ui.components.transfers.BaseRecipientItemComponent
import gardavo.TorbeTiaContact

fun Describable.toContactItem(phoneNumberFormat: PhoneNumberFormatter): BaseRecipientItemComponent.BaseRecipientItemComponentParameters {
    val name = label
    var content: String?
    val contentOptional: String?
    if (this is ManageTransfersContactUiModel) {
        if (!country.isNullOrEmpty()) {
            content = country
            contentOptional = phoneNumberFormat.formatPhoneNumber(contactInfo)
        } else {
            content = phoneNumberFormat.formatPhoneNumber(contactInfo)
            contentOptional = null
        }
    } else {
        if (!description.isNullOrEmpty()) {
            content = description
            contentOptional = phoneNumberFormat.formatPhoneNumber(hint)
        } else {
            content = phoneNumberFormat.formatPhoneNumber(hint)
            contentOptional = null
        }
        // Western Union payees show their country as the main content
        if (this is TorbeTiaContact) {
            content = country?.name
        }
    }
    // A null label becomes an empty name.
    return BaseRecipientItemComponent.BaseRecipientItemComponentParameters(name.orEmpty(), content, contentOptional)
}
