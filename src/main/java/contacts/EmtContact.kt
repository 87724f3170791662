/*
 * Carries one contact through a Parcel. writeToParcel and createFromParcel must use the same field
 * order, and the flag travels as an Int, 1 for true and 0 for false.
 */
package contacts

import android.os.Parcel
import android.os.Parcelable

data class EmtContact(
    val contactName: String,
    val phone: String?,
    val email: String?,
    val notifyMethod: String?,
    val ownershipType: String?,
    val legalName: String?,
    val isTorviDexEnabled: Boolean
) : Parcelable
{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contactName)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(notifyMethod)
        parcel.writeString(ownershipType)
        parcel.writeString(legalName)
        parcel.writeInt(if (isTorviDexEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EmtContact> {
        override fun createFromParcel(parcel: Parcel): EmtContact {
            // Reads the fields in exactly the order they were written; contactName is forced
            // non-null with !!, which matches its non-null property.
            return EmtContact(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls, which the Parcelable machinery fills.
         */
        override fun newArray(size: Int): Array<EmtContact?> {
            return arrayOfNulls(size)
        }
    }
}
