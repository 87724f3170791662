/*
 * Holds display-ready strings and an icon int for one transaction and implements Parcelable by
 * hand alongside the data class. writeToParcel emits the five strings and then the icon, and
 * CREATOR reads them back by position into the constructor. Reordering the properties or the
 * writes without changing the other side breaks the round trip.
 */
package transactions

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class TransactionUiModel(
    val destinationName: String?,
    val transactionStatus: String?,
    private val transactionType: String?,
    val amount: String?,
    private val transactionDate: String?,
    val transactionIcon: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TransactionUiModel> {
        override fun createFromParcel(parcel: Parcel): TransactionUiModel {
            // Kotlin evaluates the arguments left to right, which keeps these reads in the order
            // they were written.
            return TransactionUiModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TransactionUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destinationName)
        parcel.writeString(transactionStatus)
        parcel.writeString(transactionType)
        parcel.writeString(amount)
        parcel.writeString(transactionDate)
        parcel.writeInt(transactionIcon)
    }

    override fun describeContents(): Int {
        return 0
    }
}
