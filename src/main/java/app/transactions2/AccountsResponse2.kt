/*
 * Holds a Gson-parsed response whose single "data" object carries a key, a nonce, a profile,
 * accounts, recipients and a default account id. Each getter reads through the nullable data
 * field: scalar getters yield null when data or the value is absent, and list getters yield an
 * empty list instead. AccountsData adds field-by-field equality, a matching hash and a readable
 * text form.
 */
package app.transactions2

import java.util.Objects
import com.google.gson.annotations.SerializedName

class AccountsResponse2 {

    fun getDefaultAccount(): String? {
        return data?.defaultAccount
    }

    /**
     * Both list getters never return null: a missing data object or a missing list both give
     * emptyList, so callers can iterate directly.
     */
    fun getAccounts(): List<Account> {
        return data?.accounts ?: emptyList()
    }

    fun getKey(): String? {
        return data?.key
    }

    fun getNonce(): String? {
        return data?.nonce
    }

    fun getProfile(): Profile? {
        return data?.profile
    }

    fun getRecipients(): List<Recipient> {
        return data?.recipients ?: emptyList()
    }

    class AccountsData constructor(

        @SerializedName("key")
        val key: String?,

        @SerializedName("nonce")
        val nonce: String?,

        @SerializedName("profile")
        val profile: Profile?,

        @SerializedName("accounts")
        val accounts: List<Account>?,

        @SerializedName("recipients")
        val recipients: List<Recipient>?,

        @SerializedName("default_account")
        val defaultAccount: String?,

    ) {

        /**
         * Compares all six fields with Objects.equals, so two null values count as equal and a
         * null never equals a non-null value.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }

            if (o !is AccountsData) {
                return false
            }
            if (!Objects.equals(this.key, o.key)) {
                return false
            }
            if (!Objects.equals(this.nonce, o.nonce)) {
                return false
            }
            if (!Objects.equals(this.profile, o.profile)) {
                return false
            }
            if (!Objects.equals(this.accounts, o.accounts)) {
                return false
            }
            if (!Objects.equals(this.recipients, o.recipients)) {
                return false
            }
            if (!Objects.equals(this.defaultAccount, o.defaultAccount)) {
                return false
            }
            return true
        }

        /**
         * Kotlin's hashCode on a nullable receiver gives 0 for null, so absent fields add 0; for
         * example, with every field null the result is 0. Uses the same six fields as equals, so
         * equal objects hash alike.
         */
        override fun hashCode(): Int {
            val key: Int = this.key.hashCode()
            val nonce: Int = this.nonce.hashCode()
            val profile: Int = this.profile.hashCode()
            val accounts: Int = this.accounts.hashCode()
            val recipients: Int = this.recipients.hashCode()
            val defaultAccount: Int =
                this.defaultAccount.hashCode()
            return ((((key * 31 + nonce) * 31 + profile) * 31 + accounts) *
                    31 + recipients) * 31 + defaultAccount
        }

        /**
         * The labels differ from the property names: accounts prints as fromAccounts and
         * defaultAccount as defaultAccountId.
         */
        override fun toString(): String {
            return ("Data(" +
                    "key=" + this.key + ", " +
                    "nonce=" + this.nonce + ", " +
                    "profile=" + this.profile + ", " +
                    "fromAccounts=" + this.accounts + ", " +
                    "recipients=" + this.recipients + ", " +
                    "defaultAccountId=" + this.defaultAccount + ")")
        }
    }

    /**
     * Has no setter, so it is filled only when Gson writes the private field during
     * deserialization; until then every getter takes its null or empty branch.
     */
    @SerializedName("data")
    private var data: AccountsData? = null
}
