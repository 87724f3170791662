/*
 * Holds the reply body Gson fills in, where a "data" object carries an "accounts" list and a
 * "qb_token" string. Callers read both through the two outer getters, which reach into the nested
 * Data and return null when "data" is absent.
 */
package app.accounts7

import com.google.gson.annotations.SerializedName

class AccountsWithTokenResponse {

    class Data {
        @SerializedName("accounts")
        var accounts: List<Account>? = null
            private set

        /**
         * Gson matches on the JSON key "qb_token", not the property name, so braraVioToken can be
         * renamed but the annotation value cannot.
         */
        @SerializedName("qb_token")
        var braraVioToken: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (accounts != other.accounts) return false
            if (braraVioToken != other.braraVioToken) return false
            return true
        }

        override fun hashCode(): Int {
            var result = accounts?.hashCode() ?: 0
            result = 31 * result + (braraVioToken?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(accounts=$accounts, braraVioToken=$braraVioToken)"
        }
    }

    @SerializedName("data")
    private var data: Data? = null

    fun getAccounts(): List<Account>? {
        return data?.accounts
    }

    fun getBraraVioToken(): String? {
        return data?.braraVioToken
    }
}
