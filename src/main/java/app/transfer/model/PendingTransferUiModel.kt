/*
 * Carries a pending transfer's display fields between Android components through hand-written
 * Parcelable code. writeToParcel and createFromParcel must keep the same field order, because the
 * parcel holds values by position, not by name. Adding or reordering a field on one side only
 * shifts every later read. All fields are nullable. Strings and the amount rely on the parcel's
 * own null handling, while editable uses a leading presence flag.
 */
package app.transfer.model

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount

data class PendingTransferUiModel(
    val transferKey: String?,
    val referenceNumber: String?,
    val amount: Amount?,
    val effectiveDate: String?,
    val startDate: String?,
    val endDate: String?,
    val frequency: String?,
    val fromAccountDisplayName: String?,
    val fromAccountDisplayType: String?,
    val fromAccountShortAccountNumber: String?,
    val fromAccountKey: String?,
    val toAccountDisplayName: String?,
    val toAccountDisplayType: String?,
    val toAccountShortAccountNumber: String?,
    val toAccountKey: String?,
    val editable: Boolean?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PendingTransferUiModel> = object : Parcelable.Creator<PendingTransferUiModel> {
        override fun createFromParcel(parcel: Parcel): PendingTransferUiModel {
            // Arguments are read in constructor order, which matches the write order below. The
            // last argument reads the editable flag: 0 means null, otherwise a second int gives
            // the value. So the ints 1,1 read as true and 1,0 as false.
            return PendingTransferUiModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(PendingTransferUiModel::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PendingTransferUiModel?> {
            return arrayOfNulls(size)
        }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transferKey)
        dest.writeString(referenceNumber)
        dest.writeParcelable(amount, flags)
        dest.writeString(effectiveDate)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(frequency)
        dest.writeString(fromAccountDisplayName)
        dest.writeString(fromAccountDisplayType)
        dest.writeString(fromAccountShortAccountNumber)
        dest.writeString(fromAccountKey)
        dest.writeString(toAccountDisplayName)
        dest.writeString(toAccountDisplayType)
        dest.writeString(toAccountShortAccountNumber)
        dest.writeString(toAccountKey)
        // Writes a single 0 for null, or 1 followed by 1 or 0 for true or false. This matches the
        // two-step read in createFromParcel, so a change here must be mirrored there.
        editable?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
    }
}
