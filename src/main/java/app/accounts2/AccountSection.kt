/*
 * Personal, business and other sections share one shape: a reported total, categorised accounts
 * and combined balances, defaulting to zero or null.
 */
package app.accounts2

import com.google.gson.annotations.SerializedName

sealed class AccountSection {
    class PersonalSection : AccountSection()
    class BusinessSection : AccountSection()
    class OtherSection : AccountSection()

    @SerializedName("total")
    val total: Int = 0

    @SerializedName("accounts")
    val accounts: AccountCategories? = null

    @SerializedName("combined_balance")
    val combinedBalance: CombinedBalances? = null
}
