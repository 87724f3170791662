/*
 * Describes one chart with a label, a sub-label, an optional series list and an optional icon,
 * parsed by Gson and parcelled to pass between components. The strings go first, then the series
 * list as flag, size and elements, then the icon as a flag and its own fields. The private
 * constructor reads them back in that same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Charts(
    @SerializedName("label")
    val label: String?,

    @SerializedName("sub_label")
    val subLabel: String?,

    @SerializedName("series")
    val series: List<Series>?,

    @SerializedName("icon")
    val icon: Icon?
) : Parcelable {
    /**
     * The series size is read only inside the flag check. With a flag of 0, nothing more is
     * consumed for series, and the next int read is the icon's flag.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Series.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(subLabel)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present); lists then carry their size.
        if (series == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(series.size)
            for (item in series) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Charts> {
        override fun createFromParcel(parcel: Parcel): Charts {
            return Charts(parcel)
        }

        override fun newArray(size: Int): Array<Charts?> {
            return arrayOfNulls(size)
        }
    }
}
