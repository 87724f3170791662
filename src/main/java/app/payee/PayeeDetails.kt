/*
 * Holds a payee's name, title and description, which Gson fills by reflection. The setters are
 * private, so other code can only read the fields.
 */
package app.payee

import com.google.gson.annotations.SerializedName

open class PayeeDetails {
    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set
}
