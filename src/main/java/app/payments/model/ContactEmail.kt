/*
 * Holds one email address with its type label and passes it through an Android Parcel, where
 * writeToParcel writes both strings and the creator reads them back in that same order.
 */
package app.payments.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A class to store the contact detail such as email address and type
 *
 */
data class ContactEmail(val email: String, val type: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(type)
    }

    class ContactEmailCreator : Parcelable.Creator<ContactEmail> {
        override fun createFromParcel(parcel: Parcel): ContactEmail {
            // Each read uses !!, so a null string in the parcel throws here, and the reads must
            // stay in the order writeToParcel used.
            return ContactEmail(
                    email = parcel.readString()!!,
                    type = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ContactEmail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<ContactEmail> = ContactEmailCreator()
    }
}
