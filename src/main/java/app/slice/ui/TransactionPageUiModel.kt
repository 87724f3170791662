/*
 * Carries one page of transactions plus the next-page cursor across a Parcel. The layout is the
 * list size as an int, then each transaction in its own parcel format, then the nullable cursor.
 * The creator reads back in that same order, because the Parcel holds only a sequence of values.
 */
package app.slice.ui

import android.os.Parcel
import android.os.Parcelable
import app.slice.ui.SliceUiModel.SliceTransactionUiModel

class TransactionPageUiModel(
    val transactions: List<SliceTransactionUiModel>,
    val nextCursor: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size must be written before the items, because the reader uses it to know where the
        // transactions end and the cursor begins.
        out.writeInt(transactions.size)
        transactions.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(nextCursor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionPageUiModel> = TransactionPageUiModelCreator()
    }

    class TransactionPageUiModelCreator : Parcelable.Creator<TransactionPageUiModel> {
        override fun createFromParcel(parcel: Parcel): TransactionPageUiModel {
            // The count sizes the list and drives the loop; a count of 0 yields an empty list, and
            // the cursor is read next.
            val count = parcel.readInt()
            val transactions = ArrayList<SliceTransactionUiModel>(count).apply {
                repeat(count) {
                    this += SliceTransactionUiModel.CREATOR.createFromParcel(parcel)
                }
            }
            return TransactionPageUiModel(
                transactions,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TransactionPageUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
