/*
 * Models a named group of DetailItem entries. It is parcelled as the section name, an item count,
 * then each item's own parcel data in list order. createFromParcel relies on that count to know
 * how many items to rebuild, so the two methods must agree.
 */
package app.transactions2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class DetailSection(
    @SerializedName(value = "section") val section: String?,
    @SerializedName(value = "items") val items: List<DetailItem>

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(section)
        // The size prefix tells the reader where the items end. For example, three items write 3
        // followed by three item blocks.
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DetailSection> {
        override fun createFromParcel(source: Parcel): DetailSection {

            val section = source.readString()
            val sz = source.readInt()
            // Capacity is preset to the stored count. A count of 0 gives back an empty list.
            val list: MutableList<DetailItem> = ArrayList(sz)
            for (i in 0 until sz) {
                list.add(DetailItem.CREATOR.createFromParcel(source))
            }
            return DetailSection(
                section, list
            )
        }

        override fun newArray(size: Int): Array<DetailSection?> {
            return arrayOfNulls(size)
        }
    }
}
