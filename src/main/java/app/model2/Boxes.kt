package app.model2

import android.os.Parcel
import android.os.Parcelable
import w3.c_2

data class Boxes(
    @c_2("label")
    val label: String?,

    @c_2("value")
    val value: String?
) : Parcelable {
    /**
     * Reads two strings back in write order, label then value. Swapping either side exchanges them
     * silently, since both are strings.
     */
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
