/*
 * Unwraps a JSON data envelope; getContacts returns null whenever the data object is absent.
 */
package gardavo

import com.google.gson.annotations.SerializedName

class ContactListResponse (
    @SerializedName("data") private val data: Data?
) {

    fun getContacts() = data?.contacts

    data class Data (
        @SerializedName("contacts") val contacts: List<TorbeTiaContact>
    )

}
