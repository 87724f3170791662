/*
 * Lets a contact's name and optional recipient key travel through Android parcels, written and
 * read back in one fixed order: name, then key.
 */
package emt.contact

import android.os.Parcel
import android.os.Parcelable

data class EmtAddContact(
    val name: String,
    val recipientKey: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
        writeString(recipientKey)
    }

    companion object CREATOR : Parcelable.Creator<EmtAddContact> {
        /**
         * A null name in the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel): EmtAddContact = EmtAddContact(
            name = parcel.readString()!!,
            recipientKey = parcel.readString()
        )

        override fun newArray(size: Int): Array<EmtAddContact?> = arrayOfNulls(size)
    }
}
