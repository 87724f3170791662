/*
 * Holds the result of a transfer update for display: the transaction key, a nonce, the fee, and
 * lists of purposes and recipient details. Equality and hashing cover all five fields, comparing
 * the two lists element by element in order.
 */
package ui.model

import androidx.compose.runtime.internal.StabilityInferred

import app.payments.model.MoneyAmount
import app.remit.RecipientDetails

@StabilityInferred(parameters = 0)
class UpdateTransferUiModel(
    val transactionKey: String?,
    val nonce: String?,
    val fee: MoneyAmount?,
    val purposes: List<PurposeUiModel>?,
    val recipientDetails: List<RecipientDetails>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateTransferUiModel) return false

        if (transactionKey != other.transactionKey) return false
        if (nonce != other.nonce) return false
        if (fee != other.fee) return false
        // Two models with the same purposes in a different order are unequal, and a null list
        // differs from an empty one; their hashes also differ, 0 against 1.
        if (purposes != other.purposes) return false
        if (recipientDetails != other.recipientDetails) return false

        return true
    }

    override fun hashCode(): Int {
        var result = transactionKey?.hashCode() ?: 0
        result = 31 * result + (nonce?.hashCode() ?: 0)
        result = 31 * result + (fee?.hashCode() ?: 0)
        result = 31 * result + (purposes?.hashCode() ?: 0)
        result = 31 * result + (recipientDetails?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImmUpdateTransferUiModel(transactionKey=$transactionKey, nonce=$nonce, fee=$fee, purposes=$purposes, recipientDetails=$recipientDetails)"
    }
}
