/*
 * Pairs a label with a value, both kept as strings, for a box inside a block. It parcels them as
 * two strings, written and read in the same order, so a null in either one stays null.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Boxes(
    @SerializedName("label")
    val label: String?,

    @SerializedName("value")
    val value: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Boxes> {
        override fun createFromParcel(parcel: Parcel): Boxes {
            return Boxes(parcel)
        }

        override fun newArray(size: Int): Array<Boxes?> {
            return arrayOfNulls(size)
        }
    }
}
