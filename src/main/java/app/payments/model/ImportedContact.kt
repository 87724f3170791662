/*
 * Holds one contact chosen for import, with its id, name, an email-checked flag, optional email
 * and phone lists and a phone flag, and passes it through an Android Parcel. writeToParcel writes
 * the fields in a fixed order, writing each list as a presence int, then a count, then each
 * entry's own parcel form. The creator reads everything back in exactly that order, using the
 * ContactEmail and ContactPhone creators for the entries.
 */
package app.payments.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ImportedContact(
        val contactId: String,
        val contactName: String,
        val isEmailChecked: Boolean,
        val emails: ArrayList<ContactEmail>?,
        var containsPhoneNumber: Boolean,
        val phoneNumbers: ArrayList<ContactPhone>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout example: an email list with two entries writes 1, then 2, then the email and type
     * strings of each entry. A null list writes only 0, which the reader turns back into null
     * rather than an empty list.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contactId)
        out.writeString(contactName)
        out.writeInt(if (isEmailChecked) 1 else 0)
        if (emails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(emails.size)
            emails.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeInt(if (containsPhoneNumber) 1 else 0)
        if (phoneNumbers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(phoneNumbers.size)
            phoneNumbers.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    class ImportedContactCreator : Parcelable.Creator<ImportedContact> {
        override fun createFromParcel(parcel: Parcel): ImportedContact {
            val contactId = parcel.readString()!!
            val contactName = parcel.readString()!!
            // Booleans travel as ints, with 1 for true; on reading, any non-zero value counts as
            // true.
            val isEmailChecked = parcel.readInt() != 0
            var emails: ArrayList<ContactEmail>? = null
            if (parcel.readInt() != 0) {
                // The count sizes the list up front. The loop then consumes exactly that many
                // entry records, so the phone fields that follow start at the right position.
                val emailCount = parcel.readInt()
                val emailList = ArrayList<ContactEmail>(emailCount)
                repeat(emailCount) {
                    emailList.add(ContactEmail.CREATOR.createFromParcel(parcel))
                }
                emails = emailList
            }
            val containsPhoneNumber = parcel.readInt() != 0
            var phoneNumbers: ArrayList<ContactPhone>? = null
            if (parcel.readInt() != 0) {
                val phoneCount = parcel.readInt()
                val phoneList = ArrayList<ContactPhone>(phoneCount)
                repeat(phoneCount) {
                    phoneList.add(ContactPhone.CREATOR.createFromParcel(parcel))
                }
                phoneNumbers = phoneList
            }
            return ImportedContact(
                    contactId = contactId,
                    contactName = contactName,
                    isEmailChecked = isEmailChecked,
                    emails = emails,
                    containsPhoneNumber = containsPhoneNumber,
                    phoneNumbers = phoneNumbers
            )
        }

        override fun newArray(size: Int): Array<ImportedContact?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<ImportedContact> = ImportedContactCreator()
    }
}
