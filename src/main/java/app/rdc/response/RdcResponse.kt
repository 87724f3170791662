package app.rdc.response

import w3.c_2
import java.math.BigDecimal

/**
 * Fields live inside a private data wrapper. The getters below expose them and return null
 * whenever the wrapper itself is absent.
 */
data class RdcResponse(

    @c_2("data")
    private val data: RdcResponseData? = null

) {
    /**
     * Limits are BigDecimal so amounts stay exact. The default account comes only as a key string,
     * not as an account object.
     */
    data class RdcResponseData(

        @c_2("deposit_key")
        val depositKey: String? = null,

        @c_2("eligible_accounts")
        val eligibleAccounts: List<DepositAccountResponse>? = null,

        @c_2("default_account")
        val defaultAccountKey: String? = null,

        @c_2("minimum_transaction_limit")
        val minimumTransactionLimit: BigDecimal? = null,

        @c_2("maximum_transaction_limit")
        val maximumTransactionLimit: BigDecimal? = null,

        @c_2("notifications")
        val notifications: List<NotificationResponse>? = null,

        @c_2("sdk_configuration")
        val clientSdkConfiguration: ClientConfig? = null
    )

    val sdkConfiguration: ClientConfig?
        get() = data?.clientSdkConfiguration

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
