/*
 * Top of the account hierarchy, holding the personal, business and unknown sections as read from
 * JSON.
 */
package app.accounts2

import app.accounts2.AccountSection.BusinessSection
import app.accounts2.AccountSection.OtherSection
import app.accounts2.AccountSection.PersonalSection
import com.google.gson.annotations.SerializedName

class AccountSummary {
    @SerializedName("total")
    private val total: Int = 0

    @SerializedName("personal")
    val personal: PersonalSection? = null

    @SerializedName("business")
    val business: BusinessSection? = null

    @SerializedName("unknown")
    val unknown: OtherSection? = null

    /**
     * Always three entries in the order personal, business, unknown, with nulls kept, so callers
     * must null-check each one.
     */
    val sections: List<AccountSection?>
        get() = arrayListOf<AccountSection?>().apply {
            add(personal)
            add(business)
            add(unknown)
        }
}
