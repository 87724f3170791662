package app.accounts2

import w3.c_2

sealed class AccountSection {
    class PersonalSection : AccountSection()
    class BusinessSection : AccountSection()
    class OtherSection : AccountSection()

    /**
     * All three section kinds share these fields. The subclasses add no data of their own.
     */
    @c_2("total")
    val total: Int = 0

    @c_2("accounts")
    val accounts: AccountCategories? = null

    @c_2("combined_balance")
    val combinedBalance: CombinedBalances? = null
}
