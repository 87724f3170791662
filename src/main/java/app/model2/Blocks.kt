/*
 * Holds one content block that Gson decodes: text fields, an optional image and icon, and optional
 * lists of charts, boxes and transaction entries, each of which is a Parcelable. writeToParcel
 * writes the strings, then each nested value after its flag, and passes the nested values to their
 * own writeToParcel. The private constructor reads everything back in exactly that order through
 * each type's CREATOR. Adding or reordering a field means changing both sides together; otherwise
 * later reads consume the wrong bytes.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Blocks(
    @SerializedName("date")
    val date: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("text")
    val text: String?,

    @SerializedName("image")
    val image: Image?,

    @SerializedName("icon")
    val icon: Icon?,

    @SerializedName("charts")
    val charts: List<Charts>?,

    @SerializedName("boxes")
    val boxes: List<Boxes>?,

    @SerializedName("transaction_list")
    val transactionList: List<TransactionList>?
) : Parcelable {
    /**
     * Each list is rebuilt by reading the flag, then a size n, then calling the element CREATOR n
     * times. A flag of 1 with a size of 0 gives an empty list, which stays distinct from null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Charts.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Boxes.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { TransactionList.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(title)
        parcel.writeString(text)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present); lists then carry their size.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
        // An empty charts list still writes 1 and then 0, so it reads back as an empty list rather
        // than null.
        if (charts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(charts.size)
            for (chart in charts) {
                chart.writeToParcel(parcel, flags)
            }
        }
        if (boxes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(boxes.size)
            for (box in boxes) {
                box.writeToParcel(parcel, flags)
            }
        }
        if (transactionList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transactionList.size)
            for (transaction in transactionList) {
                transaction.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Blocks> {
        override fun createFromParcel(parcel: Parcel): Blocks {
            return Blocks(parcel)
        }

        override fun newArray(size: Int): Array<Blocks?> {
            return arrayOfNulls(size)
        }
    }
}
