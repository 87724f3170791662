/*
 * Holds the details for adding a contact and copies them through an Android Parcel by hand.
 * writeToParcel writes the seven fields in a fixed order, and the nested creator reads them back
 * in exactly that order. Any field that is added, removed or moved must be changed on both sides
 * together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class EmtAddContactData(
    val ownershipType: String?,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val notifyMethod: String? = null,
    val isTorviDexEnabled: Boolean = false,
    val legalName: String? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ownershipType)
        out.writeString(name)
        out.writeString(email)
        out.writeString(phone)
        out.writeString(notifyMethod)
        // The flag travels as an Int: true is written as 1 and false as 0. The reader treats any
        // non-zero value as true.
        out.writeInt(if (isTorviDexEnabled) 1 else 0)
        out.writeString(legalName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmtAddContactData> = EmtAddContactDataCreator()
    }

    class EmtAddContactDataCreator : Parcelable.Creator<EmtAddContactData> {
        override fun createFromParcel(inParcel: Parcel) = EmtAddContactData(
            ownershipType = inParcel.readString(),
            name = inParcel.readString(),
            email = inParcel.readString(),
            phone = inParcel.readString(),
            notifyMethod = inParcel.readString(),
            isTorviDexEnabled = inParcel.readInt() != 0,
            legalName = inParcel.readString()
        )

        override fun newArray(size: Int): Array<EmtAddContactData?> = arrayOfNulls(size)
    }
}
