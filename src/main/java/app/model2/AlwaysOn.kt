/*
 * Carries the budget and cashflow strings of the always_on JSON object as a Parcelable.
 * writeToParcel and the private Parcel constructor handle the two strings in the same order, and
 * Parcel's writeString and readString keep a null as null.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AlwaysOn(
    @SerializedName("budget")
    val budget: String?,

    @SerializedName("cashflow")
    val cashflow: String?
) : Parcelable {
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
