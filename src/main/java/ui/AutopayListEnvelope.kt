/*
 * Maps an autopay list response: Gson fills the private data holder from "data". The outer getters
 * expose its key, candidate source accounts, single destination account and notifications. Each
 * getter uses a safe call, so all of them yield null when "data" is absent.
 */
package ui

import app.payment.Receipt
import com.google.gson.annotations.SerializedName

class AutopayListEnvelope {
    @SerializedName("data")
    private var data: AutopayListData? = null
    val fromAccounts:List<AutopayFromAccount>? get() = data?.fromAccounts
    val toAccount: AutopayToAccount? get() = data?.toAccount
    val key: String? get() = data?.key
    val notifications: List<Receipt>? get() = data?.notifications

    class AutopayListData {

        @SerializedName("key")
        val key: String? = null

        @SerializedName("from_accounts")
        val fromAccounts: List<AutopayFromAccount>? = null

        @SerializedName("to_account")
        val toAccount: AutopayToAccount? = null

        @SerializedName("notifications")
        val notifications:List<Receipt>? = null

        /**
         * fromAccounts is compared element by element in order through AutopayFromAccount.equals.
         * The same accounts in a different order make the objects unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AutopayListData) return false

            if (key != other.key) return false
            if (fromAccounts != other.fromAccounts) return false
            if (toAccount != other.toAccount) return false
            if (notifications != other.notifications) return false

            return true
        }

        /**
         * Starts from key and multiplies by 31 before adding each later field, so all-null data
         * hashes to 0.
         */
        override fun hashCode(): Int {
            var result = key?.hashCode() ?: 0
            result = 31 * result + (fromAccounts?.hashCode() ?: 0)
            result = 31 * result + (toAccount?.hashCode() ?: 0)
            result = 31 * result + (notifications?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(key=$key, fromAccounts=$fromAccounts, toAccounts=$toAccount, notification=$notifications)"
        }

    }
}
