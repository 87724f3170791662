/*
 * Describes a payee along with its most recent payment, mapped from JSON by Gson and parcelable so
 * it can pass between Android components. It also serves as an AlsaNexNamed by answering
 * getBankName with its display name. Plain getters expose the key and the last amount.
 */
package app.payment.options

import android.os.Parcel
import android.os.Parcelable
import app.alsanex.AlsaNexNamed
import app.payment.Amount
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PayeeAccount(
    @SerializedName("key")
    val key: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("short_account_number")
    val shortBillingAccountNumber: String,
    @SerializedName("last_payment_amount")
    val lastPaidAmount: Amount?,
    @SerializedName("last_payment_date")
    val lastPaidDate: Date?
) : Parcelable, AlsaNexNamed {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PayeeAccount> = PayeeAccountCreator()
    }

    /**
     * For AlsaNexNamed, the payee's display name stands in as the bank name.
     */
    override fun getBankName(): String {
        return displayName
    }

    fun getPayeeKey(): String {
        return key
    }

    /**
     * Returns null when no last payment amount is known, and otherwise whatever getValue returns
     * for that amount.
     */
    fun getLastPaidAmountAsDouble(): Double? {
        return lastPaidAmount?.getValue()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(displayName)
        out.writeString(shortBillingAccountNumber)
        // A flag of 0 marks a missing amount, and a 1 is followed by Amount's parcel data. This
        // matches the readInt check in the creator.
        if (lastPaidAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lastPaidAmount.writeToParcel(out, flags)
        }
        // writeSerializable accepts null, so a missing date needs no separate flag. The creator
        // casts the result back to Date?.
        out.writeSerializable(lastPaidDate)
    }

    class PayeeAccountCreator : Parcelable.Creator<PayeeAccount> {
        override fun createFromParcel(parcel: Parcel): PayeeAccount {
            return PayeeAccount(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<PayeeAccount?> {
            return arrayOfNulls(size)
        }
    }
}
