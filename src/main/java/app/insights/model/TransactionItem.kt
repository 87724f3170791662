/*
 * Parcels one transaction row as five strings, written and read back in the same order: title,
 * amount, currency, description, date.
 */
package app.insights.model

import android.os.Parcel
import android.os.Parcelable

class TransactionItem(
    val title: String,
    val amount: String,
    val currency: String,
    val description: String,
    val date: String
) : Parcelable {

    class TransactionItemCreator : Parcelable.Creator<TransactionItem> {

        override fun createFromParcel(parcel: Parcel): TransactionItem {
            // Each read uses !!, so a null string in the parcel throws NullPointerException
            // instead of building an item with a null field.
            return TransactionItem(
                title = parcel.readString()!!,
                amount = parcel.readString()!!,
                currency = parcel.readString()!!,
                description = parcel.readString()!!,
                date = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TransactionItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the item holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(amount)
        dest.writeString(currency)
        dest.writeString(description)
        dest.writeString(date)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionItem> = TransactionItemCreator()
    }
}
