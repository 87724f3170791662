package app.accounts2

import app.accounts2.AccountSection.BusinessSection
import app.accounts2.AccountSection.OtherSection
import app.accounts2.AccountSection.PersonalSection
import w3.c_2

class AccountSummary {
    @c_2("total")
    private val total: Int = 0

    @c_2("personal")
    val personal: PersonalSection? = null

    @c_2("business")
    val business: BusinessSection? = null

    @c_2("unknown")
    val unknown: OtherSection? = null

    /**
     * Always holds three entries in the order personal, business, unknown, with nulls kept, so
     * callers must null-check each section.
     */
    val sections: List<AccountSection?>
        get() = arrayListOf<AccountSection?>().apply {
            add(personal)
            add(business)
            add(unknown)
        }
}
