/*
 * Holds the already formatted values for one pending transfer row: the presenter fills it in and
 * PendingTransferView reads it when binding. Instances have value semantics, because equals and
 * hashCode both cover all eight constructor values, including the private flag that isRecurring()
 * exposes.
 */
package app.factory4

class PendingTransferUiModel(
    val transferToAccountType: Int,
    val transferToDisplayName: String,
    val transferToShortAccountNumber: String?,
    val transferToShortAccountNumberAccessibility: String?,
    val transferDate: String?,
    val transferFrequency: String?,
    val transferAmount: String?,
    private val isRecurring: Boolean
) {
    fun isRecurring(): Boolean {
        return isRecurring
    }

    override fun toString(): String {
        return "UpcomingTransferUiModel(" +
                "transferToAccountType=" + transferToAccountType +
                ", transferToDisplayName=" + transferToDisplayName +
                ", transferToShortAccountNumber=" + transferToShortAccountNumber +
                ", transferToShortAccountNumberAccessibility=" + transferToShortAccountNumberAccessibility +
                ", transferDate=" + transferDate +
                ", transferFrequency=" + transferFrequency +
                ", transferAmount=" + transferAmount +
                ", isRecurring=" + isRecurring +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingTransferUiModel) return false
        if (transferToAccountType != other.transferToAccountType) return false
        if (transferToDisplayName != other.transferToDisplayName) return false
        if (transferToShortAccountNumber != other.transferToShortAccountNumber) return false
        if (transferToShortAccountNumberAccessibility != other.transferToShortAccountNumberAccessibility) return false
        if (transferDate != other.transferDate) return false
        if (transferFrequency != other.transferFrequency) return false
        if (transferAmount != other.transferAmount) return false
        return isRecurring == other.isRecurring
    }

    /**
     * Combines the same fields that equals compares, so equal models get equal hashes. A null
     * field adds 0 and the flag adds 1 or 0. For example, account type 7 starts the result at 7,
     * which is multiplied by 31 before the display name's hash is added.
     */
    override fun hashCode(): Int {
        var result = transferToAccountType.hashCode()
        result = 31 * result + transferToDisplayName.hashCode()
        result = 31 * result + (transferToShortAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (transferToShortAccountNumberAccessibility?.hashCode() ?: 0)
        result = 31 * result + (transferDate?.hashCode() ?: 0)
        result = 31 * result + (transferFrequency?.hashCode() ?: 0)
        result = 31 * result + (transferAmount?.hashCode() ?: 0)
        result = 31 * result + (if (isRecurring) 1 else 0)
        return result
    }
}
