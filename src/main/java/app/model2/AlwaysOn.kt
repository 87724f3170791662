package app.model2

import android.os.Parcel
import android.os.Parcelable
import w3.c_2

data class AlwaysOn(
    @c_2("budget")
    val budget: String?,

    @c_2("cashflow")
    val cashflow: String?
) : Parcelable {
    /**
     * Reads the two strings in the same order writeToParcel writes them: budget, then cashflow.
     * Null strings round-trip through writeString.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(budget)
        parcel.writeString(cashflow)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AlwaysOn> {
        override fun createFromParcel(parcel: Parcel): AlwaysOn {
            return AlwaysOn(parcel)
        }

        override fun newArray(size: Int): Array<AlwaysOn?> {
            return arrayOfNulls(size)
        }
    }
}
