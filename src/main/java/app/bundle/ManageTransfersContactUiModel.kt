/*
 * Holds one contact for the manage-transfers flow as a Parcelable value that can be passed between
 * screens. It is built by one of two companion factories: one from a Recipient and one from a
 * contacts UI model. Through Describable it exposes only the display name as its label.
 */
package app.bundle

import android.os.Parcelable
import app.transactions2.Describable
import app.transactions2.Recipient
import torbetia.contacts.TorbeTiaContactUiModel as ContactUiModel
import kotlinx.parcelize.Parcelize
import gardavo.TorbeTiaCountry
import gardavo.TorbeTiaCurrency

@Parcelize
data class ManageTransfersContactUiModel(
    val contactKey: String?,
    val displayName: String?,
    val country: String?,
    val contactInfo: String?,
    val isIdRequired: Boolean? = null,
    val wuCountry: TorbeTiaCountry? = null,
    val state: String? = null,
    val city: String? = null,
    val answer: String? = null,
    val question: String? = null,
    val currencies: List<TorbeTiaCurrency>? = null,
    val defaultCurrency: String? = null,
): Parcelable, Describable {
    /**
     * The getter swaps a null displayName for an empty string, so this label never returns null
     * even though its type allows it.
     */
    override val label: String?
        get() = displayName ?: ""

    /**
     * This is always null, so country is not shown through Describable even when fromRecipient
     * fills it from a recipient's description.
     */
    override val description: String?
        get() = null

    override val hint: String?
        get() = null

    companion object {
        /**
         * Maps Recipient's key, label, description and hint onto contactKey, displayName, country
         * and contactInfo. All other fields keep their null defaults.
         */
        fun fromRecipient(recipient: Recipient): ManageTransfersContactUiModel {
            return ManageTransfersContactUiModel(
                contactKey = recipient.key,
                displayName = recipient.label,
                country = recipient.description,
                contactInfo = recipient.hint,
            )
        }

        /**
         * The country comes from wuCountry's name and is null when wuCountry is null. The
         * contactInfo field is always null on this path.
         */
        fun fromContactUiModel(contactUiModel: ContactUiModel): ManageTransfersContactUiModel {
            return ManageTransfersContactUiModel(
                contactKey = contactUiModel.contactKey,
                displayName = contactUiModel.displayName,
                country = contactUiModel.wuCountry?.name,
                contactInfo = null,
                isIdRequired = contactUiModel.isIdRequired,
                wuCountry = contactUiModel.wuCountry,
                state = contactUiModel.state,
                city = contactUiModel.city,
                answer = contactUiModel.answer,
                question = contactUiModel.question,
                currencies = contactUiModel.currencies,
                defaultCurrency = contactUiModel.defaultCurrency,
            )
        }
    }
}
