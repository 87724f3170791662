/*
 * Wraps a Gson-parsed reply whose "data.accounts" object splits accounts into business and
 * personal lists. getAccounts returns the business list and getLinkedAccounts the personal one,
 * and each yields null if any level of that chain is missing. Equality, hashing and toString pass
 * through Data down to the Accounts object, so two responses are equal exactly when their parsed
 * Accounts values are equal.
 */
package app.accounts7

import com.google.gson.annotations.SerializedName

class BraraVioAccountsResponse {

    fun getAccounts(): List<Account>? {
        return data?.accounts?.business
    }

    fun getLinkedAccounts(): List<Account>? {
        return data?.accounts?.personal
    }

    class Data {
        @SerializedName("accounts")
        var accounts: Accounts? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (accounts != other.accounts) return false
            return true
        }

        override fun hashCode(): Int {
            return accounts?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(accounts=$accounts)"
        }

    }

    @SerializedName("data")
    private var data: Data? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BraraVioAccountsResponse) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BraraVioAccountsResponse(data=$data)"
    }


}
