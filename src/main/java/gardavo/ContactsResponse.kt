/*
 * Unwraps a JSON data envelope holding a contact list and a new contact key; both getters return
 * null when data is absent.
 */
package gardavo

import com.google.gson.annotations.SerializedName

class ContactsResponse (
    @SerializedName("data") private val data: Data?
) {

    fun getContacts() = data?.contacts

    fun getNewContactKey() = data?.newContactKey

    data class Data (
        @SerializedName("new_contact_key") val newContactKey: String?,
        @SerializedName("contacts") val contacts: List<TorbeTiaContact>
    )

}
