/*
 * Models the JSON reply that carries a deposit key, eligible accounts, a default account key,
 * transaction limits, notifications and client SDK configuration. The payload stays private under
 * a data envelope, and each public property reads through it with a safe call, so every getter
 * returns null when data is absent.
 */
package app.rdc.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RdcResponse(

    @SerializedName("data")
    private val data: RdcResponseData? = null

) {
    data class RdcResponseData(

        @SerializedName("deposit_key")
        val depositKey: String? = null,

        @SerializedName("eligible_accounts")
        val eligibleAccounts: List<DepositAccountResponse>? = null,

        @SerializedName("default_account")
        val defaultAccountKey: String? = null,

        @SerializedName("minimum_transaction_limit")
        val minimumTransactionLimit: BigDecimal? = null,

        @SerializedName("maximum_transaction_limit")
        val maximumTransactionLimit: BigDecimal? = null,

        @SerializedName("notifications")
        val notifications: List<NotificationResponse>? = null,

        @SerializedName("sdk_configuration")
        val clientSdkConfiguration: ClientConfig? = null
    )

    val sdkConfiguration: ClientConfig?
        get() = data?.clientSdkConfiguration

    /**
     * Returns the String read from the JSON field default_account, not a DepositAccountResponse
     * object.
     */
    val defaultAccount: String?
        get() = data?.defaultAccountKey

    val depositKey: String?
        get() = data?.depositKey

    val eligibleAccounts: List<DepositAccountResponse>?
        get() = data?.eligibleAccounts

    val maximumTransactionLimit: BigDecimal?
        get() = data?.maximumTransactionLimit

    val minimumTransactionLimit: BigDecimal?
        get() = data?.minimumTransactionLimit

    val notifications: List<NotificationResponse>?
        get() = data?.notifications
}
