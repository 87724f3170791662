/*
 * Carries one account's display data and amounts between Android components by flattening it into
 * a Parcel and rebuilding it through CREATOR. A Parcel is a flat stream with no field names, so
 * writeToParcel and createFromParcel must visit the fields in the same order. Any added, removed
 * or reordered field needs the same change on both sides. Strings and the TextPayload notice rely
 * on the Parcel's own null handling, while each DoubleAmount is written inline behind a presence
 * flag.
 */
package app.transfer.model

import android.os.Parcel
import android.os.Parcelable

import app.payments.model.DoubleAmount
import app.alsanex.TextPayload

class TransferAccountSummary(
    val accountKey: String?,
    val displayName: String?,
    val shortAccountNumber: String?,
    val balance: DoubleAmount?,
    val amount: DoubleAmount?,
    val investmentOptionDisplayName: String?,
    val investmentOptionNotice: TextPayload?,
    val investmentOptionBalance: DoubleAmount?,
    val notice: String?,
    val respBeneficiaryName: String?,
): Parcelable {
    // Each nullable amount is preceded by an int flag: 0 for null, 1 when the value follows.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountKey)
        out.writeString(displayName)
        out.writeString(shortAccountNumber)
        // Example: a null balance writes only 0, so the reader sees 0 and moves straight on to the
        // amount flag without reading a DoubleAmount.
        if (balance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            balance.writeToParcel(out, flags)
        }
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            amount.writeToParcel(out, flags)
        }
        out.writeString(investmentOptionDisplayName)
        // writeParcelable also records the class, so readParcelable can rebuild the TextPayload
        // using the class loader that the reader passes in.
        out.writeParcelable(investmentOptionNotice, flags)
        if (investmentOptionBalance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            investmentOptionBalance.writeToParcel(out, flags)
        }
        out.writeString(notice)
        out.writeString(respBeneficiaryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferAccountSummary> {
            // Reads in exactly the write order. A 0 flag yields null and skips
            // DoubleAmount.CREATOR, and any other flag reads the amount inline.
            override fun createFromParcel(parcel: Parcel) = TransferAccountSummary(
                accountKey = parcel.readString(),
                displayName = parcel.readString(),
                shortAccountNumber = parcel.readString(),
                balance = if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(
                    parcel
                ),
                amount = if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(
                    parcel
                ),
                investmentOptionDisplayName = parcel.readString(),
                investmentOptionNotice = parcel.readParcelable(TransferAccountSummary::class.java.classLoader),
                investmentOptionBalance = if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(
                    parcel
                ),
                notice = parcel.readString(),
                respBeneficiaryName = parcel.readString()
            )

            override fun newArray(size: Int): Array<TransferAccountSummary?> {
                return arrayOfNulls(size)
            }
        }
    }

}
