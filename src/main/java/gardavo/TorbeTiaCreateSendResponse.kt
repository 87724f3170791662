/*
 * Wraps the nested "data" object of a create-send response parsed by Gson. It exposes the
 * transaction key, nonce, accounts, contacts and default account key through getters that return
 * null when "data" itself is missing.
 */
package gardavo

import com.google.gson.annotations.SerializedName
import app.payment.Amount

data class TorbeTiaCreateSendResponse(
    @SerializedName("data")
    private var data: Data?
) {

    /**
     * @return the [transactionKey].
     */
    val transactionKey: String?
        get() = data?.transactionKey

    /**
     * @return the [nonce].
     */
    val nonce: String?
        get() = data?.nonce

    /**
     * @return the [accounts].
     */
    val accounts: List<TorbeTiaAccount>?
        get() = data?.accounts

    /**
     * @return the [contacts].
     */
    val contacts: List<TorbeTiaContact>?
        get() = data?.contacts

    /**
     * @return the [defaultAccountKey].
     */
    val defaultAccountKey: String?
        get() = data?.defaultAccountKey

    /**
     * Property names differ from some JSON keys: transactionKey comes from "key", and the two
     * limits come from "min_limit" and "max_limit". Gson matches on the SerializedName values, so
     * a property can be renamed without breaking parsing.
     */
    data class Data(
        @SerializedName("key")
        val transactionKey: String?,
        @SerializedName("nonce")
        val nonce: String?,
        @SerializedName("min_limit")
        val minimumTransactionLimit: Amount?,
        @SerializedName("max_limit")
        val maximumTransactionLimit: Amount?,
        @SerializedName("accounts")
        val accounts: List<TorbeTiaAccount>?,
        @SerializedName("contacts")
        val contacts: List<TorbeTiaContact>?,
        @SerializedName("default_account_key")
        val defaultAccountKey: String?
    )
}
