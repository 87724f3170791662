/*
 * Holds a Gson-parsed limits response whose "data" object carries a key, a nonce, amount limits,
 * accounts, recipients, a default account id and a session id. Getters read through the nullable
 * data field: lists fall back to empty, and everything else falls back to null.
 */
package app.transactions2

import com.google.gson.annotations.SerializedName

class LimitsResponse {
    fun getDefaultAccount(): String? {
        return data?.defaultAccount
    }

    /**
     * Returns an empty list, never null, whether data or the list itself is absent.
     */
    fun getAccounts(): List<Account> {
        return data?.accounts ?: emptyList()
    }

    fun getKey(): String? {
        return data?.key
    }

    fun getLimits(): AmountLimits?

 {
        return data?.limits
    }

    fun getNonce(): String? {
        return data?.nonce
    }

    fun getRecipients(): List<Recipient> {
        return data?.recipients ?: emptyList()
    }

    fun getTmxSessionId(): String? {
        return data?.tmxSessionId
    }

    class LimitsData constructor(

        @SerializedName("key")
        val key: String?,

        @SerializedName("nonce")
        val nonce: String?,

        @SerializedName("limits")
        val limits: AmountLimits?,

        @SerializedName("accounts")
        val accounts: List<Account>?,

        @SerializedName("recipients")
        val recipients: List<Recipient>?,

        @SerializedName("default_account")
        val defaultAccount: String?,

        @SerializedName("tmx_session_id")
        val tmxSessionId: String?,

    )

    /**
     * Set only by Gson; while null, every getter takes its fallback branch.
     */
    @SerializedName("data")
    private var data: LimitsData? = null
}
