/*
 * Maps the JSON transfer response onto Gson-annotated fields. Its "data" object carries a
 * transaction key, a nonce, account and recipient lists, a default account key and several daily
 * and weekly limits. The outer class exposes each nested value through a null-safe getter, so
 * callers need not reach into data themselves. Its no-argument constructor fills data with ten
 * nulls instead of leaving it null.
 */
package app.remit

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import app.remit.ImmAccount as Account
import app.remit.VallaLor as Contact

/**
 * A data class for the transfer response, holding the transaction key, nonce, accounts,
 * recipients and limits.
 */
data class TransferResponse2(
    @SerializedName("data")
    val data: TransferData?

) {
    /**
     * A wrapper for the transfer data in the response.
     */
    data class TransferData(
        @SerializedName("key")
        val transactionKey: String?,

        @SerializedName("nonce")
        val nonce: String?,

        @SerializedName("accounts")
        val accounts: List<Account>?,

        @SerializedName("default_account_key")
        val defaultAccountKey: String?,

        @SerializedName("recipients")
        val recipients: List<Contact>?,

        @SerializedName("daily_available_limit")
        val dailyAvailableLimit: BigDecimal?,

        @SerializedName("daily_used_limit")
        val dailyUsedLimit: BigDecimal?,

        @SerializedName("weekly_available_limit")
        val weeklyAvailableLimit: BigDecimal?,

        @SerializedName("daily_default_limit")
        val dailyDefaultLimit: BigDecimal?,

        @SerializedName("weekly_default_limit")
        val weeklyDefaultLimit: BigDecimal?
    ) {
        override fun toString(): String {
            return "Data(transactionKey=$transactionKey, nonce=$nonce, accounts=$accounts" +
                ", defaultAccountKey=$defaultAccountKey, recipients=$recipients" +
                ", dailyAvailableLimit=$dailyAvailableLimit, dailyUsedLimit=$dailyUsedLimit" +
                ", weeklyAvailableLimit=$weeklyAvailableLimit, dailyDefaultLimit=$dailyDefaultLimit" +
                ", weeklyDefaultLimit=$weeklyDefaultLimit)"
        }
    }

    /**
     * The ten nulls line up in order with TransferData's ten constructor parameters. TransferData
     * declares no defaults, so every parameter must be passed.
     */
    constructor() : this(TransferData(null, null, null, null, null, null, null, null, null, null))

    /**
     * Each getter below returns null both when data is null and when the response left that field
     * out. A caller cannot tell these two cases apart from the getter alone.
     */
    val transactionKey: String?
        get() = data?.transactionKey

    val nonce: String?
        get() = data?.nonce

    val accounts: List<Account>?
        get() = data?.accounts

    val defaultAccountKey: String?
        get() = data?.defaultAccountKey

    val recipients: List<Contact>?
        get() = data?.recipients

    /**
     * The limits are passed through exactly as parsed, and no arithmetic relates the used,
     * available and default values here.
     */
    val dailyAvailableLimit: BigDecimal?
        get() = data?.dailyAvailableLimit

    val dailyUsedLimit: BigDecimal?
        get() = data?.dailyUsedLimit

    val weeklyAvailableLimit: BigDecimal?
        get() = data?.weeklyAvailableLimit

    val dailyDefaultLimit: BigDecimal?
        get() = data?.dailyDefaultLimit

    val weeklyDefaultLimit: BigDecimal?
        get() = data?.weeklyDefaultLimit

    override fun toString(): String {
        return "ImmTransferResponse(data=$data)"
    }
}
