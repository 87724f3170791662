/*
 * Holds one account's key, names, short number, balance and notice in read-only fields, readable
 * through the Account interface and passable between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel handle the same six fields in the same order, so
 * adding or moving a field means changing both together. Equality and hashing use all six fields,
 * so two instances built from the same values compare equal.
 */
package ui.model

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import app.alsanex.Account
import app.payment.Amount

@StabilityInferred(parameters = 0)
class AccountUiModel(
    val accountKey: String?,
    override val displayName: String?,
    val accountDisplayType: String?,
    override val shortAccountNumber: String?,
    override val balance: Amount?,
    val accountNotice: String?
) : Parcelable, Account {

    override fun describeContents(): Int = 0

    /**
     * Writes the strings and the balance in constructor order; the balance goes through
     * writeParcelable, which also records its class so the reader can rebuild it.
     */
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(accountKey)
        dest.writeString(displayName)
        dest.writeString(accountDisplayType)
        dest.writeString(shortAccountNumber)
        dest.writeParcelable(balance, flag)
        dest.writeString(accountNotice)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountUiModel) return false

        if (accountKey != other.accountKey) return false
        if (displayName != other.displayName) return false
        if (accountDisplayType != other.accountDisplayType) return false
        if (shortAccountNumber != other.shortAccountNumber) return false
        if (balance != other.balance) return false
        if (accountNotice != other.accountNotice) return false

        return true
    }

    /**
     * Folds each field's hash as 31 * previous + next, with null counting as 0; if only
     * accountNotice is set the result equals accountNotice.hashCode(), and if every field is null
     * it is 0.
     */
    override fun hashCode(): Int {
        var result = accountKey?.hashCode() ?: 0
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (accountDisplayType?.hashCode() ?: 0)
        result = 31 * result + (shortAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + (accountNotice?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImmAccountUiModel(accountKey=$accountKey, displayName=$displayName, accountDisplayType=$accountDisplayType, shortAccountNumber=$shortAccountNumber, balance=$balance, accountNotice=$accountNotice)"
    }

    companion object CREATOR : Parcelable.Creator<AccountUiModel> {
        /**
         * Reads back in exactly the order writeToParcel wrote, rebuilding the balance with this
         * class's class loader.
         */
        override fun createFromParcel(source: Parcel): AccountUiModel = AccountUiModel(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable(AccountUiModel::class.java.classLoader),
            source.readString()
        )
        override fun newArray(size: Int): Array<AccountUiModel?> = arrayOfNulls(size)
    }
}
