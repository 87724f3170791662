/*
 * Gson model that groups accounts into personal, business and unknown lists; each list is nullable
 * and defaults to null.
 */
package app.accounts7

import com.google.gson.annotations.SerializedName

data class Accounts(
        @SerializedName("personal")
        var personal: List<Account>? = null,
        @SerializedName("business")
        var business: List<Account>? = null,
        @SerializedName("unknown")
        var unknown: List<Account>? = null
)
