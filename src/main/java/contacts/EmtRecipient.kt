/*
 * Carries one recipient through a Parcel. Because it is a plain class rather than a data class,
 * two instances compare equal only when they are the same object. The write and read orders must
 * match, and the boolean travels as 1 or 0.
 */
package contacts

import android.os.Parcel
import android.os.Parcelable

class EmtRecipient(
    val key: String?,
    val name: String?,
    val notifyMethod: String,
    val email: String?,
    val phoneNumber: String?,
    val question: String,
    val ownershipType: String?,
    val isImportedContact: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(notifyMethod)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(question)
        parcel.writeString(ownershipType)
        parcel.writeInt(if (isImportedContact) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EmtRecipient> {
        override fun createFromParcel(parcel: Parcel): EmtRecipient {
            // Fields come back in write order; notifyMethod and question use !! because their
            // properties are non-null, so a parcel holding null there throws on read.
            return EmtRecipient(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls for the Parcelable machinery to fill.
         */
        override fun newArray(size: Int): Array<EmtRecipient?> {
            return arrayOfNulls(size)
        }
    }
}
