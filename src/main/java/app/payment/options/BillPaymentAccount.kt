/*
 * Models an account that bill payments are drawn from, with field names mapped from JSON by Gson,
 * and lets Android pass it between components as a Parcel. writeToParcel and
 * BillPaymentAccountCreator must handle the fields in the same order, and the optional balance is
 * preceded by an int flag.
 */
package app.payment.options

import android.os.Parcel
import android.os.Parcelable
import app.alsanex.Account
import app.payment.Amount
import com.google.gson.annotations.SerializedName

data class BillPaymentAccount(
    @SerializedName("key")
    override val key: String,
    @SerializedName("display_name")
    override val displayName: String,
    @SerializedName("display_type")
    override val displayType: String?,
    @SerializedName("short_account_number")
    val shortAccNumber: String,
    @SerializedName("primary_balance")
    override val balance: Amount?,
    @SerializedName("account_notice")
    val accountNotice: String?
) : Account, Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BillPaymentAccount> = BillPaymentAccountCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(displayName)
        out.writeString(displayType)
        out.writeString(shortAccNumber)
        // A 0 means no balance follows. A 1 means Amount's own parcel data follows, and the
        // creator reads that data only when the flag is nonzero.
        if (balance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            balance.writeToParcel(out, flags)
        }
        out.writeString(accountNotice)
    }

    class BillPaymentAccountCreator : Parcelable.Creator<BillPaymentAccount> {
        override fun createFromParcel(parcel: Parcel): BillPaymentAccount {
            // For the three non-null fields, orEmpty turns null strings into empty strings.
            // displayType and accountNotice keep null as it is.
            return BillPaymentAccount(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString(),
                parcel.readString().orEmpty(),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BillPaymentAccount?> {
            return arrayOfNulls(size)
        }

    }
}
