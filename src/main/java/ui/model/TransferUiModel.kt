/*
 * Gathers what a transfer needs up front as one value: a transaction key, a nonce, the selectable
 * accounts and contacts, a default account key, and daily and weekly limits. Unlike the account
 * and contact models it holds, it does not implement Parcelable. Equality and hashing cover all
 * ten fields, including the private dailyUsedLimit.
 */
package ui.model

import androidx.compose.runtime.internal.StabilityInferred

import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class TransferUiModel(
    val transactionKey: String?,
    val nonce: String?,
    val accounts: List<AccountUiModel>?,
    val defaultAccountKey: String?,
    val contacts: List<ContactUiModel>?,
    val dailyAvailableLimit: BigDecimal?,
    private val dailyUsedLimit: BigDecimal?,
    val weeklyAvailableLimit: BigDecimal?,
    val dailyDefaultLimit: BigDecimal?,
    val weeklyDefaultLimit: BigDecimal?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransferUiModel) return false

        if (transactionKey != other.transactionKey) return false
        if (nonce != other.nonce) return false
        // Lists compare element by element in order through AccountUiModel.equals, so the same
        // accounts in a different order make two models unequal.
        if (accounts != other.accounts) return false
        if (defaultAccountKey != other.defaultAccountKey) return false
        if (contacts != other.contacts) return false
        // BigDecimal equality counts scale, so a limit of 100.0 and one of 100.00 make two models
        // unequal even though the amounts match.
        if (dailyAvailableLimit != other.dailyAvailableLimit) return false
        if (dailyUsedLimit != other.dailyUsedLimit) return false
        if (weeklyAvailableLimit != other.weeklyAvailableLimit) return false
        if (dailyDefaultLimit != other.dailyDefaultLimit) return false
        if (weeklyDefaultLimit != other.weeklyDefaultLimit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = transactionKey?.hashCode() ?: 0
        result = 31 * result + (nonce?.hashCode() ?: 0)
        result = 31 * result + (accounts?.hashCode() ?: 0)
        result = 31 * result + (defaultAccountKey?.hashCode() ?: 0)
        result = 31 * result + (contacts?.hashCode() ?: 0)
        result = 31 * result + (dailyAvailableLimit?.hashCode() ?: 0)
        result = 31 * result + (dailyUsedLimit?.hashCode() ?: 0)
        result = 31 * result + (weeklyAvailableLimit?.hashCode() ?: 0)
        result = 31 * result + (dailyDefaultLimit?.hashCode() ?: 0)
        result = 31 * result + (weeklyDefaultLimit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImmTransferUiModel(transactionKey=$transactionKey, nonce=$nonce, accounts=$accounts, defaultAccountKey=$defaultAccountKey, contacts=$contacts, dailyAvailableLimit=$dailyAvailableLimit, dailyUsedLimit=$dailyUsedLimit, weeklyAvailableLimit=$weeklyAvailableLimit, dailyDefaultLimit=$dailyDefaultLimit, weeklyDefaultLimit=$weeklyDefaultLimit)"
    }
}
