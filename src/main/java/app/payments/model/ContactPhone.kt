/*
 * Holds one phone number with its type label and passes it through an Android Parcel, where
 * writeToParcel writes both strings and the creator reads them back in that same order.
 */
package app.payments.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A class to store the contact detail such as phone number and type
 *
 */
data class ContactPhone(val number: String, val type: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(number)
        out.writeString(type)
    }

    class ContactPhoneCreator : Parcelable.Creator<ContactPhone> {
        override fun createFromParcel(parcel: Parcel): ContactPhone {
            // Each read uses !!, so a null string in the parcel throws here, and the reads must
            // stay in the order writeToParcel used.
            return ContactPhone(
                    number = parcel.readString()!!,
                    type = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ContactPhone?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<ContactPhone> = ContactPhoneCreator()
    }
}
