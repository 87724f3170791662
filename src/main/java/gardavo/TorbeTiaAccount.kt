/*
 * Account model that Gson fills from JSON and that passes between Android components as a
 * Parcelable. writeToParcel and AccountCreator.createFromParcel must use the same field order:
 * key, short number, display name, balance, display type, notice. A null balance is written as int
 * 0. Otherwise it is written as 1, followed by the Amount's own fields, which the creator reads
 * back through Amount.CREATOR.
 */
package gardavo

import android.os.Parcel
import android.os.Parcelable
import app.alsanex.Account
import app.alsanex.TextPayload
import app.payment.Amount
import com.google.gson.annotations.SerializedName

data class TorbeTiaAccount (
    @SerializedName("key") override val key: String?,
    @SerializedName("short_acc_number") override val shortAccountNumber: String?,
    @SerializedName("display_name") override val displayName: String?,
    @SerializedName("balance") override val balance: Amount?,
    @SerializedName("display_type") val accountDisplayType: String?,
    @SerializedName("account_notice") val notice: TextPayload?
) : Parcelable, Account {

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(shortAccountNumber)
        out.writeString(displayName)
        // The balance is written as a presence flag followed by its own fields
        balance.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(accountDisplayType)
        // writeParcelable records the notice's class with it, so readParcelable can rebuild it
        // using this class's loader.
        out.writeParcelable(notice, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TorbeTiaAccount> = AccountCreator()
    }

    class AccountCreator : Parcelable.Creator<TorbeTiaAccount> {

        override fun createFromParcel(parcel: Parcel): TorbeTiaAccount {
            // Arguments are read in exactly the order writeToParcel wrote them; reordering either
            // side shifts every later read.
            return TorbeTiaAccount(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // A flag of 0 means no balance follows, so nothing more is read for it; any
                    // other value reads an Amount.
                    if (it == 0) null
                    else Amount.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readParcelable<TextPayload>(TorbeTiaAccount::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<TorbeTiaAccount?> {
            return arrayOfNulls(size)
        }

    }

}
