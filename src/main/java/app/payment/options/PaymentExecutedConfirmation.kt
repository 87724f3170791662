/*
 * Carries the confirmation of an executed bill payment: the source account, the payee, the amount,
 * any notifications and optional recurrence details. writeToParcel embeds the nested
 * BillPaymentAccount, PayeeAccount and Amount directly by calling their own writeToParcel. The
 * creator reads them back through their CREATORs at the same positions, so any change to a nested
 * class's layout shifts every field after it.
 */
package app.payment.options

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class PaymentExecutedConfirmation(
    @SerializedName("key")
    val key: String,
    @SerializedName("confirmation_number")
    val confirmationNumber: String,
    @SerializedName("effective_date")
    val effectiveDate: String,
    @SerializedName("from_account")
    val fromAccount: BillPaymentAccount,
    @SerializedName("payee")
    val payee: PayeeAccount,
    @SerializedName("amount")
    val amount: Amount,
    @SerializedName("notifications")
    val notifications: List<Notifications>?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("frequency")
    val frequency: String?,
    @SerializedName("number_of_payments")
    val numberOfPayments: Int?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentExecutedConfirmation> =
            PaymentExecutedConfirmationCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(confirmationNumber)
        out.writeString(effectiveDate)
        // These nested objects are non-null, so they are written without a presence flag and the
        // creator reads them unconditionally.
        fromAccount.writeToParcel(out, flags)
        payee.writeToParcel(out, flags)
        amount.writeToParcel(out, flags)
        // Notifications are encoded as a presence flag, then a count, then each item. For example,
        // two items give 1, then 2, then two Notifications blocks, while null gives a single 0.
        if (notifications == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(notifications.size)
            notifications.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(startDate)
        out.writeString(frequency)
        // An Int? needs a flag because a single int cannot tell null apart from a value. Null is
        // written as 0, and 12 is written as 1 followed by 12.
        if (numberOfPayments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(numberOfPayments)
        }
    }

    class PaymentExecutedConfirmationCreator : Parcelable.Creator<PaymentExecutedConfirmation> {
        override fun createFromParcel(parcel: Parcel) : PaymentExecutedConfirmation {
            return PaymentExecutedConfirmation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                BillPaymentAccount.CREATOR.createFromParcel(parcel),
                PayeeAccount.CREATOR.createFromParcel(parcel),
                Amount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) { null } else {
                    // Sizing the ArrayList by the count that was read avoids regrowth while the
                    // loop reads exactly that many Notifications in order.
                    val size = parcel.readInt()
                    val notificationList = ArrayList<Notifications>(size)
                    for (i in 0 until size) {
                        notificationList.add(Notifications.CREATOR.createFromParcel(parcel))
                    }
                    notificationList
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) { null } else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PaymentExecutedConfirmation?> {
            return arrayOfNulls(size)
        }
    }
}
